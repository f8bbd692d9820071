package PrivaVel;

class DefaultTypeSpec extends TypeSpec {
  public DefaultTypeSpec() {
    // Fixed configuration for this type; mode is set after configure so configure cannot overwrite
    // it.
    configure(26, 1, false);
    mode = 3;
  }
}

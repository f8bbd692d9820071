package PrivaVel;

class GeneralizedTimeType extends TypeSpec {

  public GeneralizedTimeType() {

    // Sets this type's parameters and mode 3 on creation.
    configure(24, 1, false);
    mode = 3;
  }
}

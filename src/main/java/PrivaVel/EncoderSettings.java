package PrivaVel;

class EncoderSettings extends TypeSpec {

  public EncoderSettings() {

    // Sets this type's parameters and mode 3 on creation.
    configure(24, 1, false);
    mode = 3;
  }
}

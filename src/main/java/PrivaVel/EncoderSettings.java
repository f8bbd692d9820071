package PrivaVel;

class EncoderSettings extends TypeSpec {

  public EncoderSettings() {

    // Sets this type's parameters and kind 3 on creation.
    define(24, 1, false);
    kind = 3;
  }
}

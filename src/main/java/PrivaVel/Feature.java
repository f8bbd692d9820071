package PrivaVel;

/* Behaviours a connection may switch on by a setting of the same name. */
public enum Feature {
  SupportsNegativePrecisionScale
}

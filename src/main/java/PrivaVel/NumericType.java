package PrivaVel;

/* The kinds of value a Numeric holds. */
public enum NumericType {
  NULL, INTEGER, DECIMAL, DOUBLE, STRING, BOOLEAN, DATE, TIMESTAMP, BINARY
}

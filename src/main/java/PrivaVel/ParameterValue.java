package PrivaVel;

/* A value the source gives a parameter (e.g. the THEN of a CASE) in place of the expression. */
public class ParameterValue {
  private final Object value;

  public ParameterValue(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }
}

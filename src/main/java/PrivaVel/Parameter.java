package PrivaVel;

/* A named parameter of a statement or procedure call, with its bound value. */
public class Parameter {
  private final String name;
  private Object value;

  public Parameter(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}

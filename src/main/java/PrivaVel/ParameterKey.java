package PrivaVel;

/* The name a row value is bound under; names compare ignoring case. */
public class ParameterKey {
  private final String name;

  public ParameterKey(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ParameterKey && name.equalsIgnoreCase(((ParameterKey) o).name);
  }

  @Override
  public int hashCode() {
    return name.toLowerCase().hashCode();
  }
}

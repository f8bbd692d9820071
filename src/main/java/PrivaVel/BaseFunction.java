package PrivaVel;

/* The base of the value formatters: a formatter is named by its class, TextFunction being TEXT. */
public abstract class BaseFunction implements Function {
  protected BaseFunction() {
  }

  public String getName() {
    return getClass().getSimpleName().replaceFirst("Function$", "").toUpperCase();
  }
}

package PrivaVel;

/* A parameter: '?' (named by its position, from 1) or '@name'. */
public class Placeholder extends Expression {
  private final String name;
  private boolean bound;
  private Object value;

  public Placeholder(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void bind(Object value) {
    this.value = value;
    this.bound = true;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    if (!bound) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("No value is bound to the parameter {0}.", new Object[] {name}));
    }
    return value;
  }
}

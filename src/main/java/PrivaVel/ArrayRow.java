package PrivaVel;

/* A row held in an array. */
public class ArrayRow implements Row {
  private final Object[] values;
  private final EvalContext context;

  public ArrayRow(Object[] values, EvalContext context) {
    this.values = values;
    this.context = context;
  }

  @Override
  public Object valueAt(int index) {
    return values[index];
  }

  @Override
  public EvalContext getContext() {
    return context;
  }
}

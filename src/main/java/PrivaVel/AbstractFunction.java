package PrivaVel;

/* A scalar SQL function: its name, result type (a java.sql.Types code, -99 for any) and argument count. */
public abstract class AbstractFunction {
  private final String name;
  private final int sqlType;
  private final int minArgs;
  private final int maxArgs;

  protected AbstractFunction(String name, int sqlType, int minArgs, int maxArgs) {
    this.name = name;
    this.sqlType = sqlType;
    this.minArgs = minArgs;
    this.maxArgs = maxArgs;
  }

  public abstract Object evaluate(EvalContext context, Object[] args) throws Exception;

  public String getName() {
    return name;
  }

  public int getSqlType() {
    return sqlType;
  }

  /* Whether the function is called even when an argument is NULL. */
  public boolean isNullSafe() {
    return false;
  }

  protected void checkArguments(Object[] args) throws Exception {
    int n = args == null ? 0 : args.length;
    if (n < minArgs || n > maxArgs) {
      throw ErrorFactory.create("Function", ErrorFactory.format(minArgs == maxArgs
          ? "The function {0} takes {1} argument(s), not {3}." : "The function {0} takes {1} to {2} arguments, not {3}.",
          new Object[] {name, minArgs, maxArgs, n}));
    }
  }

  /* Checks the count; false when nullYieldsNull and an argument is NULL, so the result is NULL. */
  protected boolean checkArguments(Object[] args, boolean nullYieldsNull) throws Exception {
    checkArguments(args);
    if (nullYieldsNull) {
      for (Object a : args) {
        if (isNull(a)) {
          return false;
        }
      }
    }
    return true;
  }

  protected static boolean isNull(Object value) {
    return value == null || value instanceof Numeric && ((Numeric) value).getType() == NumericType.NULL;
  }

  protected static Object toResult(double value) {
    return value;
  }
}

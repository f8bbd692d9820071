package PrivaVel;

/* An expression of a parsed statement. */
public abstract class Expression extends SqlElement {
  private static final EvalContext DEFAULT_CONTEXT = new EvalContext(false, null);

  /* The value for a row; a constant expression takes a null row. */
  public abstract Object evaluate(Row row) throws Exception;

  /* Whether this is the PARTITION BY (or ORDER BY) key of a window. */
  public boolean isPartitionKey() {
    return false;
  }

  public boolean isOrderKey() {
    return false;
  }

  public static Expression parse(String text) throws ExpressionParseException {
    return new SqlParser(text).parseStandaloneExpression();
  }

  static EvalContext context(Row row) {
    return row == null ? DEFAULT_CONTEXT : row.getContext();
  }

  /* SQL's truth of a value: NULL stays null. */
  static Boolean truth(Object v) throws Exception {
    return v == null ? null : (Boolean) ResultSetImpl.convert(v, Boolean.class);
  }
}

package PrivaVel;

/* left op right: arithmetic, concatenation, comparison, LIKE, AND, OR. */
public class BinaryExpression extends Expression {
  private final Expression left;
  private final Operator operator;
  private final Expression right;

  public BinaryExpression(Expression left, Operator operator, Expression right) {
    this.left = left;
    this.operator = operator;
    this.right = right;
  }

  public Expression getLeft() {
    return left;
  }

  public Operator getOperator() {
    return operator;
  }

  public Expression getRight() {
    return right;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    if (operator == Operator.AND || operator == Operator.OR) {
      Boolean a = truth(left.evaluate(row));
      boolean decided = operator == Operator.OR;
      if (a != null && a == decided) {
        return decided;
      }
      Boolean b = truth(right.evaluate(row));
      if (b != null && b == decided) {
        return decided;
      }
      return a == null || b == null ? null : !decided;
    }
    Object a = left.evaluate(row);
    Object b = right.evaluate(row);
    switch (operator) {
      case EQUAL:
      case NOT_EQUAL:
      case LESS:
      case LESS_EQUAL:
      case GREATER:
      case GREATER_EQUAL:
        return a == null || b == null ? null : compare(ValueUtil.compare(a, b, context(row).isCaseSensitive()));
      case LIKE:
        return a == null || b == null ? null : like(ValueUtil.asString(a, ""), ValueUtil.asString(b, ""), context(row).isCaseSensitive());
      default:
        Numeric n = Arithmetic.apply(operator, NumericConverter.toNumeric(a), NumericConverter.toNumeric(b));
        return n.getValue();
    }
  }

  private boolean compare(int c) {
    switch (operator) {
      case EQUAL:
        return c == 0;
      case NOT_EQUAL:
        return c != 0;
      case LESS:
        return c < 0;
      case LESS_EQUAL:
        return c <= 0;
      case GREATER:
        return c > 0;
      default:
        return c >= 0;
    }
  }

  /* SQL LIKE: % is any run of characters, _ any one character. */
  static boolean like(String text, String pattern, boolean caseSensitive) {
    StringBuilder regex = new StringBuilder();
    for (char c : pattern.toCharArray()) {
      if (c == '%') {
        regex.append(".*");
      } else if (c == '_') {
        regex.append('.');
      } else {
        regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
      }
    }
    int flags = java.util.regex.Pattern.DOTALL | (caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE);
    return java.util.regex.Pattern.compile(regex.toString(), flags).matcher(text).matches();
  }
}

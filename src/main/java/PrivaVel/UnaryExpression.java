package PrivaVel;

/* NOT, unary minus, IS NULL and IS NOT NULL. */
public class UnaryExpression extends Expression {
  public enum Kind {
    NOT, NEGATE, IS_NULL, IS_NOT_NULL
  }

  private final Kind kind;
  private final Expression operand;

  public UnaryExpression(Kind kind, Expression operand) {
    this.kind = kind;
    this.operand = operand;
  }

  public Kind getKind() {
    return kind;
  }

  public Expression getOperand() {
    return operand;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    Object v = operand.evaluate(row);
    switch (kind) {
      case IS_NULL:
        return v == null;
      case IS_NOT_NULL:
        return v != null;
      case NOT:
        Boolean b = truth(v);
        return b == null ? null : !b;
      default:
        return v == null ? null : Arithmetic.apply(Operator.MINUS, NumericConverter.toNumeric(0L), NumericConverter.toNumeric(v)).getValue();
    }
  }
}

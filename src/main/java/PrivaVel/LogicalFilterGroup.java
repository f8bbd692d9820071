package PrivaVel;

/* left AND right, left OR right. */
public class LogicalFilterGroup extends BinaryExpression {
  public LogicalFilterGroup(Expression left, Operator operator, Expression right) {
    super(left, operator, right);
  }
}

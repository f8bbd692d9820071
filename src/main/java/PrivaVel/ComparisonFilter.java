package PrivaVel;

/* A comparison (=, <>, <, <=, >, >=, LIKE); a source can take it when a column stands on the left. */
public class ComparisonFilter extends BinaryExpression {
  public ComparisonFilter(Expression left, Operator operator, Expression right) {
    super(left, operator, right);
  }

  public Expression getRightOperand() {
    return getRight();
  }

  /* The column on the left, or null when the left is no column. */
  public String getColumnName() {
    return getLeft() instanceof ColumnReference ? ((ColumnReference) getLeft()).getName() : null;
  }
}

package PrivaVel;

/* An ORDER BY item. NULLs sort first ascending, last descending. */
public class OrderItem extends SqlElement {
  private final Expression expression;
  private final boolean descending;

  public OrderItem(Expression expression, boolean descending) {
    this.expression = expression;
    this.descending = descending;
  }

  public Expression getExpression() {
    return expression;
  }

  public boolean isDescending() {
    return descending;
  }
}

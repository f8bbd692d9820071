package PrivaVel;

/* An item of the select list: an expression with an optional alias. */
public class Entry extends Expression {
  private final Expression expression;
  private final String alias;
  private final String text;

  /* text is how the item was written, which names it when it has no alias. */
  public Entry(Expression expression, String alias, String text) {
    this.expression = expression;
    this.alias = alias;
    this.text = text;
  }

  public Expression getExpression() {
    return expression;
  }

  public boolean hasAlias() {
    return alias != null;
  }

  public String getAlias() {
    return alias;
  }

  /* The column's name for a plain column, else the item's text. */
  public String getName() {
    return text;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    return expression.evaluate(row);
  }
}

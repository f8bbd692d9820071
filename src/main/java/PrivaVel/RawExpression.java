package PrivaVel;

/* An expression kept with the text it was written as, to be sent to the source as written. */
public class RawExpression extends Expression {
  private final Expression expression;
  private final String text;

  public RawExpression(Expression expression, String text) {
    this.expression = expression;
    this.text = text;
  }

  public Expression getExpression() {
    return expression;
  }

  public String getText() {
    return text;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    return expression.evaluate(row);
  }
}

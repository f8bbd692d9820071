package PrivaVel;

/* One WHEN ... THEN ... branch of a CASE. */
public class CaseExpression extends Expression {
  private final Expression when;
  private final Expression then;

  public CaseExpression(Expression when, Expression then) {
    this.when = when;
    this.then = then;
  }

  public Expression getWhen() {
    return when;
  }

  public Expression getThen() {
    return then;
  }

  /* The branch's THEN value; only the CASE that holds the branch decides whether it applies. */
  @Override
  public Object evaluate(Row row) throws Exception {
    return then.evaluate(row);
  }
}

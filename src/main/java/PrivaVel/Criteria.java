package PrivaVel;

/* The search condition of a table statement: its WHERE, or null when it has none. */
public class Criteria {
  private final Expression condition;

  public Criteria(Expression condition) {
    this.condition = condition;
  }

  public Expression getCondition() {
    return condition;
  }
}

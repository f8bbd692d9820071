package PrivaVel;

/* The rows of a VALUES statement, row by row. */
public class ValuesRowQuery extends PageQuery {
  private final PushdownPlan plan;

  public ValuesRowQuery(Session session, TableEntry table, PushdownPlan plan) {
    super(session, table);
    this.plan = plan;
  }

  protected boolean applies() {
    return plan.getStatement() instanceof ValuesQuery;
  }
}

package PrivaVel;

/* The rows of a VALUES statement with parameters, taken as one page. */
public class ValuesPageQuery extends PageQuery {
  private final PushdownPlan plan;

  public ValuesPageQuery(Session session, TableEntry table, PushdownPlan plan) {
    super(session, table);
    this.plan = plan;
  }

  protected boolean applies() {
    return plan.getStatement() instanceof ValuesQuery;
  }
}

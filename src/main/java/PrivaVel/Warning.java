package PrivaVel;

/* Part of a statement the source did not (fully) do, which the driver must still do itself: a node, or ALL of a clause. */
public class Warning {
  private final Object node;
  private final QueryClause clause;

  public Warning(ReturnType all, QueryClause clause) {
    this.node = all;
    this.clause = clause;
  }

  public Warning(Object node, QueryClause clause) {
    this.node = node;
    this.clause = clause;
  }

  /* The node left to the driver, or ReturnType.ALL. */
  public Object getNode() {
    return node;
  }

  public QueryClause getClause() {
    return clause;
  }
}

package PrivaVel;

/* The source's operation runs the part the plan pushes; the driver does the rest on its rows. */
public class RemotePageQuery extends PageQuery {
  private final PlanResolver resolver;

  public RemotePageQuery(PlanResolver resolver, Session session, TableEntry table) {
    super(session, table);
    this.resolver = resolver;
  }

  /* A provider table whose source reported what it leaves. */
  protected boolean applies() {
    return table != null && resolver.getPlan().hasClauses();
  }
}

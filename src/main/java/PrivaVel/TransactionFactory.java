package PrivaVel;

/* The context a page load of a session runs in. */
public final class TransactionFactory {
  private TransactionFactory() {
  }

  public static QueryContext create(Session session) {
    return new QueryContext(session.getConnection(), session.getQuery().getProperties());
  }
}

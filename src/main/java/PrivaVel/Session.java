package PrivaVel;

/* One statement's run on a connection: the query's context and the connection's named row sources. */
public class Session {
  private final CoreConnection connection;
  private final QueryContext query;

  public Session(CoreConnection connection, QueryContext query) {
    this.connection = connection;
    this.query = query;
  }

  public CoreConnection getConnection() {
    return connection;
  }

  public QueryContext getQuery() {
    return query;
  }
}

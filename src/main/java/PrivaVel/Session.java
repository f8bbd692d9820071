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

  /* The most rows a reader takes in one batch when its result has no limit (MaxRows); zero or less for no limit. */
  public int getMaxRows() {
    return connection.getInt("MaxRows", -1);
  }

  /* Opens the rows of a loaded page (key names them) as a RowSource; a pending one while the page is not loaded. */
  public RowSource openRowSource(String key, Context page) {
    if (page == null) {
      return new PendingRowSource(this);
    }
    return new RowBatchReader(0, page, new ResultMetaData(page.getColumns()), this);
  }
}

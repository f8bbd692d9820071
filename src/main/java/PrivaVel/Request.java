package PrivaVel;

/**
 * One call of an operation: the connection, the statement it serves, the script's properties
 * (its rsb:set and api:set values and the call's inputs, by name ignoring case), the RowContext
 * its rows go to, the sink for follow-up keys, and the key or page token of this call (null for
 * the first).
 */
public class Request {
  private final CoreConnection connection;
  private final ParsedStatement statement;
  private final ValueMap properties;
  private final RowContext rowContext;
  private final RequestSink sink;
  private final String pageToken;

  public Request(CoreConnection connection, ParsedStatement statement, ValueMap properties, RowContext rowContext, RequestSink sink, String pageToken) {
    this.connection = connection;
    this.statement = statement;
    this.properties = properties;
    this.rowContext = rowContext;
    this.sink = sink;
    this.pageToken = pageToken;
  }

  public CoreConnection getConnection() {
    return connection;
  }

  public ParsedStatement getStatement() {
    return statement;
  }

  public ValueMap getProperties() {
    return properties;
  }

  public RowContext getRowContext() {
    return rowContext;
  }

  public RequestSink getSink() {
    return sink;
  }

  /* The follow-up key ("id=...") or next-page token this call serves, or null. */
  public String getPageToken() {
    return pageToken;
  }
}

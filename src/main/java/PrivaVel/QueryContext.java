package PrivaVel;

/* The work of one query on a connection. */
public class QueryContext {
  private final CoreConnection connection;

  public QueryContext(CoreConnection connection) {
    this.connection = connection;
  }

  public CoreConnection getConnection() {
    return connection;
  }

  public void log(String message, LogLevel level) {
    if (level == LogLevel.ERROR) {
      connection.logError(0, message);
    } else {
      connection.log(level.verbosity, message);
    }
  }
}

package PrivaVel;

/* The work of one query on a connection: the statement it runs, begun and ended around each page load. */
public class QueryContext {
  private final CoreConnection connection;
  private final DriverProperties properties;
  private TxMode mode;
  private long started;

  public QueryContext(CoreConnection connection, DriverProperties properties) {
    this.connection = connection;
    this.properties = properties;
  }

  public CoreConnection getConnection() {
    return connection;
  }

  public DriverProperties getProperties() {
    return properties;
  }

  public void log(String message, LogLevel level) {
    if (level == LogLevel.ERROR) {
      connection.logError(0, message);
    } else {
      connection.log(level.verbosity, message);
    }
  }

  public void begin(Session session, TxMode mode) {
    this.mode = mode;
    this.started = System.currentTimeMillis();
    log("Loading rows of " + properties.getTableName() + " (" + mode + ").", LogLevel.DEBUG);
  }

  /* Ends what begin started; nothing when it never began. */
  public void end() {
    if (mode != null) {
      log("Loaded rows of " + properties.getTableName() + " in " + (System.currentTimeMillis() - started) + " ms.", LogLevel.DEBUG);
      mode = null;
    }
  }
}

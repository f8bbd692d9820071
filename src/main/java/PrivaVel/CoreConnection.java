package PrivaVel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection to Gmail. Gmail has no transactions, so the connection is always in auto-commit
 * mode and every statement takes effect at once. Statements, result sets and metadata objects
 * come from the class factory the subclass supplies.
 */
public abstract class CoreConnection implements Connection, Settings, Logger {
  public static final String CATALOG = "Gmail";

  public DriverBase driver;
  private final ConnectionProperties properties;
  private final IJDBCClassFactory classFactory;
  private final QueryEngine engine = new QueryEngine(this);
  private final IdentifierRules identifierRules = new IdentifierRules(false);
  private final Properties clientInfo = new Properties();
  private Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();
  private String url;
  private boolean closed;
  private boolean readOnly;
  private int holdability = ResultSet.CLOSE_CURSORS_AT_COMMIT;
  private SQLWarning warnings;
  private final MetricsRegistry metrics = new MetricsRegistry();
  private final Map<String, ValueMap[]> tempTables = new java.util.TreeMap<String, ValueMap[]>(String.CASE_INSENSITIVE_ORDER);

  protected CoreConnection(ConnectionProperties properties, IJDBCClassFactory classFactory) throws SQLException {
    this.properties = properties;
    this.classFactory = classFactory;
    this.readOnly = getBoolean("Readonly", false);
    log(1, "Connection opened: Schema=" + getSchema());
  }

  public IJDBCClassFactory getClassFactory() {
    return classFactory;
  }

  public QueryEngine getEngine() {
    return engine;
  }

  public Settings getSettings() {
    return this;
  }

  /* A connection property by name (case, spaces and underscores ignored), or null. */
  public String getProperty(String name) {
    return properties.getString(name);
  }

  /* Runs SQL on this connection for an operation. */
  public QueryExecutor getExecutor() {
    return new QueryExecutor(this);
  }

  /* The connection's temporary tables (Name#TEMP) by name. */
  public RowStore getRowSource() {
    return tempTables::get;
  }

  /* Sets a connection property for the rest of the connection's life. */
  public void setProperty(String name, String value) {
    properties.values().put(ConnectionProperties.key(name), value);
  }

  /* The schema the connection reads (the Schema property) and its catalog. */
  public String getSchemaName() {
    return getProperty("Schema");
  }

  public String getCatalogName() {
    return CATALOG;
  }

  /**
   * Fails when ProviderPermissions (a comma-separated list; "All", the default, allows all) does
   * not grant the permission an operation needs, e.g. diskio to write files.
   */
  public void checkAccess(String permission, String operation) throws MetadataException {
    String granted = getProperty("ProviderPermissions");
    if (!StringUtil.isEmpty(granted) && StringUtil.indexOf(granted.split(","), "All") < 0 && StringUtil.indexOf(granted.split(","), permission) < 0) {
      throw new MetadataException("Core", 0, Messages.format("{0} needs the {1} permission, which ProviderPermissions does not grant.", operation, permission));
    }
  }

  public Object getPropertyObject(String name) {
    return properties.get(name);
  }

  public String getUrl() {
    return url;
  }

  void setUrl(String url) {
    this.url = url;
  }

  @Override
  public boolean getBoolean(String name, boolean dflt) {
    String v = getProperty(name);
    return v == null || v.trim().isEmpty() ? dflt : Boolean.parseBoolean(v.trim());
  }

  @Override
  public int getInt(String name, int dflt) {
    String v = getProperty(name);
    try {
      return v == null ? dflt : Integer.parseInt(v.trim());
    } catch (NumberFormatException ex) {
      return dflt;
    }
  }

  @Override
  public boolean supports(Feature feature, boolean dflt) {
    return getBoolean(feature.name(), dflt);
  }

  @Override
  public Dialect getDialect() {
    return Dialect.DEFAULT;
  }

  @Override
  public IdentifierRules getIdentifierRules() {
    return identifierRules;
  }

  @Override
  public ColumnDefinition[] getColumns(String catalog, String schema, String table) throws Exception {
    return new ScriptMetadata(this).getColumns(table);
  }

  public TableEntry getTableInfo(String name) throws Exception {
    return new ScriptMetadata(this).getTable(name, false);
  }

  /**
   * Writes a line to Logfile when Verbosity is at least level, and hands it to the LogSink given
   * as CustomizedLog: level 1 as info, 2 as debug, higher as trace.
   */
  public void log(int level, String message) {
    if (level > getInt("Verbosity", 1)) {
      return;
    }
    write("INFO ", message);
    Object sink = getPropertyObject("CustomizedLog");
    if (sink instanceof LogSink) {
      if (level <= 1) {
        ((LogSink) sink).onInfo(message);
      } else if (level == 2) {
        ((LogSink) sink).onDebug(message);
      } else {
        ((LogSink) sink).onTrace(message);
      }
    }
  }

  public void log(int level, LogCategory category, String message, Object... args) {
    log(level, category + ": " + Messages.format(message, args));
  }

  /* The connection as the logger of its parts, or null when it logs nowhere. */
  @Override
  public Logger getLogger() {
    return StringUtil.isEmpty(getProperty("Logfile")) && !(getPropertyObject("CustomizedLog") instanceof LogSink) ? null : this;
  }

  /* A list property (comma-separated) as its items, or null when it is not set. */
  public Object getValue(String name) {
    String v = getProperty(name);
    return StringUtil.isEmpty(v) ? null : v.split(",");
  }

  /* Connections with the same name share the metadata cache: the scripts differ per Schema. */
  public String getCacheName() {
    // A cache kept in a cache database is another cache than the one kept in memory only.
    return CATALOG + ":" + getProperty("Schema") + (getBoolean("CacheMetadata", false) ? ":" + getProperty("CacheConnection") : "");
  }

  public MetricsRegistry getMetricsRegistry() {
    return metrics;
  }

  public void logError(int code, String message) {
    write("ERROR", code + " " + message);
    Object sink = getPropertyObject("CustomizedLog");
    if (sink instanceof LogSink) {
      ((LogSink) sink).onError(code, message);
    }
  }

  private synchronized void write(String kind, String message) {
    String logfile = getProperty("Logfile");
    if (logfile == null || logfile.isEmpty()) {
      return;
    }
    try (PrintWriter out = new PrintWriter(new FileWriter(logfile, true))) {
      out.println(LocalDateTime.now() + " " + kind + " " + message);
    } catch (IOException ex) {
      // Logging must not break the call being logged.
    }
  }

  void checkOpen() throws SQLException {
    if (closed) {
      throw SqlExceptions.create("The connection is closed.");
    }
  }

  @Override
  public Statement createStatement() throws SQLException {
    return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    return createStatement(resultSetType, resultSetConcurrency, holdability);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkOpen();
    return classFactory.createStatement(this, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  @Override
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    checkOpen();
    return classFactory.createPreparedStatement(sql, this, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability, autoGeneratedKeys);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    return prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    return prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return prepareStatement(sql, resultSetType, resultSetConcurrency, holdability);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkOpen();
    return classFactory.createPreparedStatement(sql, this, resultSetType, resultSetConcurrency, resultSetHoldability, Statement.NO_GENERATED_KEYS);
  }

  @Override
  public CallableStatement prepareCall(String sql) throws SQLException {
    return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return prepareCall(sql, resultSetType, resultSetConcurrency, holdability);
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkOpen();
    return classFactory.createCallableStatement(sql, this, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  @Override
  public String nativeSQL(String sql) throws SQLException {
    checkOpen();
    return sql;
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    checkOpen();
    if (!autoCommit) {
      throw new SQLFeatureNotSupportedException("Gmail has no transactions: the connection stays in auto-commit mode.");
    }
  }

  @Override
  public boolean getAutoCommit() throws SQLException {
    checkOpen();
    return true;
  }

  @Override
  public void commit() throws SQLException {
    checkOpen();
    throw SqlExceptions.create("Nothing to commit: the connection is in auto-commit mode.");
  }

  @Override
  public void rollback() throws SQLException {
    checkOpen();
    throw SqlExceptions.create("Nothing to roll back: the connection is in auto-commit mode.");
  }

  @Override
  public void close() throws SQLException {
    if (!closed) {
      closed = true;
      ConnectionService.getInstance().disconnect(this);
      log(1, "Connection closed.");
    }
  }

  @Override
  public boolean isClosed() throws SQLException {
    return closed;
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException {
    checkOpen();
    return classFactory.createDatabaseMetaData(this);
  }

  @Override
  public void setReadOnly(boolean readOnly) throws SQLException {
    checkOpen();
    this.readOnly = readOnly;
  }

  @Override
  public boolean isReadOnly() throws SQLException {
    checkOpen();
    return readOnly;
  }

  @Override
  public void setCatalog(String catalog) throws SQLException {
    checkOpen();
    if (!CATALOG.equalsIgnoreCase(catalog)) {
      throw SqlExceptions.create(Messages.format("Unknown catalog: {0}", catalog));
    }
  }

  @Override
  public String getCatalog() throws SQLException {
    return CATALOG;
  }

  @Override
  public void setTransactionIsolation(int level) throws SQLException {
    checkOpen();
    if (level != Connection.TRANSACTION_NONE) {
      throw new SQLFeatureNotSupportedException("Gmail has no transactions.");
    }
  }

  @Override
  public int getTransactionIsolation() throws SQLException {
    return Connection.TRANSACTION_NONE;
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    checkOpen();
    return warnings;
  }

  @Override
  public void clearWarnings() throws SQLException {
    warnings = null;
  }

  @Override
  public Map<String, Class<?>> getTypeMap() throws SQLException {
    return typeMap;
  }

  @Override
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    typeMap = map;
  }

  @Override
  public void setHoldability(int holdability) throws SQLException {
    checkOpen();
    this.holdability = holdability;
  }

  @Override
  public int getHoldability() throws SQLException {
    return holdability;
  }

  @Override
  public Savepoint setSavepoint() throws SQLException {
    throw new SQLFeatureNotSupportedException("Gmail has no transactions.");
  }

  @Override
  public Savepoint setSavepoint(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException("Gmail has no transactions.");
  }

  @Override
  public void rollback(Savepoint savepoint) throws SQLException {
    throw new SQLFeatureNotSupportedException("Gmail has no transactions.");
  }

  @Override
  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    throw new SQLFeatureNotSupportedException("Gmail has no transactions.");
  }

  @Override
  public Clob createClob() throws SQLException {
    throw new SQLFeatureNotSupportedException("createClob");
  }

  @Override
  public Blob createBlob() throws SQLException {
    throw new SQLFeatureNotSupportedException("createBlob");
  }

  @Override
  public NClob createNClob() throws SQLException {
    throw new SQLFeatureNotSupportedException("createNClob");
  }

  @Override
  public SQLXML createSQLXML() throws SQLException {
    throw new SQLFeatureNotSupportedException("createSQLXML");
  }

  @Override
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    throw new SQLFeatureNotSupportedException("createArrayOf");
  }

  @Override
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    throw new SQLFeatureNotSupportedException("createStruct");
  }

  @Override
  public boolean isValid(int timeout) throws SQLException {
    if (timeout < 0) {
      throw SqlExceptions.create("The timeout must not be negative.");
    }
    return !closed;
  }

  @Override
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    clientInfo.setProperty(name, value);
  }

  @Override
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    clientInfo.clear();
    clientInfo.putAll(properties);
  }

  @Override
  public String getClientInfo(String name) throws SQLException {
    return clientInfo.getProperty(name);
  }

  @Override
  public Properties getClientInfo() throws SQLException {
    return clientInfo;
  }

  /* The Schema property: REST or IMAP. */
  @Override
  public String getSchema() throws SQLException {
    return getProperty("Schema");
  }

  @Override
  public void setSchema(String schema) throws SQLException {
    checkOpen();
    if (!schema.equalsIgnoreCase(getSchema())) {
      throw new SQLFeatureNotSupportedException("The schema is chosen by the Schema connection property.");
    }
  }

  @Override
  public void abort(Executor executor) throws SQLException {
    close();
  }

  @Override
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    throw new SQLFeatureNotSupportedException("The network timeout is the Timeout connection property.");
  }

  @Override
  public int getNetworkTimeout() throws SQLException {
    return getInt("Timeout", 60) * 1000;
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new SQLException("Cannot unwrap to " + iface.getName());
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}

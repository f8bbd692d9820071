package PrivaVel;

import java.io.*;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Passes every call to the wrapped Connection, each one inside its own Scope.
 */
public class ConnectionWrapper implements Wrapper, Connection {
  private final Connection delegate;

  public ConnectionWrapper(Connection delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getImpl() {
    return (T) delegate;
  }

  @Override
  public boolean isProxyFor(Class<?> aInterface) {
    return aInterface.isInstance(delegate);
  }

  /* Joins the connection to the driver that made it, and keeps the Properties it was given as its client info. */
  public void attach(DriverBase driver, Properties info) throws SQLException {
    CoreConnection core = delegate.unwrap(CoreConnection.class);
    core.driver = driver;
    core.setClientInfo(info);
  }

  public void setUrl(String url) throws SQLException {
    delegate.unwrap(CoreConnection.class).setUrl(url);
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(iface);
    }
  }

  @Override
  public boolean getAutoCommit() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAutoCommit();
    }
  }

  @Override
  public boolean isClosed() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isClosed();
    }
  }

  @Override
  public boolean isReadOnly() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isReadOnly();
    }
  }

  @Override
  public boolean isValid(int timeout) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isValid(timeout);
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(iface);
    }
  }

  @Override
  public int getHoldability() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getHoldability();
    }
  }

  @Override
  public int getNetworkTimeout() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNetworkTimeout();
    }
  }

  @Override
  public int getTransactionIsolation() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTransactionIsolation();
    }
  }

  @Override
  public String getCatalog() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCatalog();
    }
  }

  @Override
  public String getClientInfo(String name) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClientInfo(name);
    }
  }

  @Override
  public String getSchema() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSchema();
    }
  }

  @Override
  public String nativeSQL(String sql) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nativeSQL(sql);
    }
  }

  @Override
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createArrayOf(typeName, elements);
    }
  }

  @Override
  public Blob createBlob() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createBlob();
    }
  }

  @Override
  public CallableStatement prepareCall(String sql) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(sql);
    }
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(sql, resultSetType, resultSetConcurrency);
    }
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
  }

  @Override
  public Clob createClob() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createClob();
    }
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMetaData();
    }
  }

  @Override
  public NClob createNClob() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createNClob();
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql, autoGeneratedKeys);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql, columnIndexes);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(sql, columnNames);
    }
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getWarnings();
    }
  }

  @Override
  public SQLXML createSQLXML() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createSQLXML();
    }
  }

  @Override
  public Savepoint setSavepoint() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setSavepoint();
    }
  }

  @Override
  public Savepoint setSavepoint(String name) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setSavepoint(name);
    }
  }

  @Override
  public Statement createStatement() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement();
    }
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement(resultSetType, resultSetConcurrency);
    }
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }
  }

  @Override
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStruct(typeName, attributes);
    }
  }

  @Override
  public Map<String, Class<?>> getTypeMap() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTypeMap();
    }
  }

  @Override
  public Properties getClientInfo() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClientInfo();
    }
  }

  @Override
  public void abort(Executor executor) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.abort(executor);
    }
  }

  @Override
  public void clearWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.clearWarnings();
    }
  }

  @Override
  public void close() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.close();
    }
  }

  @Override
  public void commit() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.commit();
    }
  }

  @Override
  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.releaseSavepoint(savepoint);
    }
  }

  @Override
  public void rollback() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.rollback();
    }
  }

  @Override
  public void rollback(Savepoint savepoint) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.rollback(savepoint);
    }
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAutoCommit(autoCommit);
    }
  }

  @Override
  public void setCatalog(String catalog) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCatalog(catalog);
    }
  }

  @Override
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    try (Scope scope = Scope.open()) {
      delegate.setClientInfo(name, value);
    }
  }

  @Override
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    try (Scope scope = Scope.open()) {
      delegate.setClientInfo(properties);
    }
  }

  @Override
  public void setHoldability(int holdability) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setHoldability(holdability);
    }
  }

  @Override
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNetworkTimeout(executor, milliseconds);
    }
  }

  @Override
  public void setReadOnly(boolean readOnly) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setReadOnly(readOnly);
    }
  }

  @Override
  public void setSchema(String schema) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSchema(schema);
    }
  }

  @Override
  public void setTransactionIsolation(int level) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTransactionIsolation(level);
    }
  }

  @Override
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTypeMap(map);
    }
  }

  @Override
  public boolean setShardingKeyIfValid(ShardingKey shardingKey, int timeout) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setShardingKeyIfValid(shardingKey, timeout);
    }
  }

  @Override
  public boolean setShardingKeyIfValid(ShardingKey shardingKey, ShardingKey superShardingKey, int timeout) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setShardingKeyIfValid(shardingKey, superShardingKey, timeout);
    }
  }

  @Override
  public void beginRequest() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.beginRequest();
    }
  }

  @Override
  public void endRequest() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.endRequest();
    }
  }

  @Override
  public void setShardingKey(ShardingKey shardingKey) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShardingKey(shardingKey);
    }
  }

  @Override
  public void setShardingKey(ShardingKey shardingKey, ShardingKey superShardingKey) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShardingKey(shardingKey, superShardingKey);
    }
  }
}

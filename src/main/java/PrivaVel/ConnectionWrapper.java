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
  public <T> T unwrap(Class<T> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(p0);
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
  public boolean isValid(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isValid(p0);
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(p0);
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
  public String getClientInfo(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClientInfo(p0);
    }
  }

  @Override
  public String getSchema() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSchema();
    }
  }

  @Override
  public String nativeSQL(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nativeSQL(p0);
    }
  }

  @Override
  public Array createArrayOf(String p0, Object[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createArrayOf(p0, p1);
    }
  }

  @Override
  public Blob createBlob() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createBlob();
    }
  }

  @Override
  public CallableStatement prepareCall(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(p0);
    }
  }

  @Override
  public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(p0, p1, p2);
    }
  }

  @Override
  public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareCall(p0, p1, p2, p3);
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
  public PreparedStatement prepareStatement(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0, p1);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0, p1, p2);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0, p1, p2, p3);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0, p1);
    }
  }

  @Override
  public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.prepareStatement(p0, p1);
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
  public Savepoint setSavepoint(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setSavepoint(p0);
    }
  }

  @Override
  public Statement createStatement() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement();
    }
  }

  @Override
  public Statement createStatement(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement(p0, p1);
    }
  }

  @Override
  public Statement createStatement(int p0, int p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStatement(p0, p1, p2);
    }
  }

  @Override
  public Struct createStruct(String p0, Object[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.createStruct(p0, p1);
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
  public void abort(Executor p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.abort(p0);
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
  public void releaseSavepoint(Savepoint p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.releaseSavepoint(p0);
    }
  }

  @Override
  public void rollback() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.rollback();
    }
  }

  @Override
  public void rollback(Savepoint p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.rollback(p0);
    }
  }

  @Override
  public void setAutoCommit(boolean p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAutoCommit(p0);
    }
  }

  @Override
  public void setCatalog(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCatalog(p0);
    }
  }

  @Override
  public void setClientInfo(String p0, String p1) throws SQLClientInfoException {
    try (Scope scope = Scope.open()) {
      delegate.setClientInfo(p0, p1);
    }
  }

  @Override
  public void setClientInfo(Properties p0) throws SQLClientInfoException {
    try (Scope scope = Scope.open()) {
      delegate.setClientInfo(p0);
    }
  }

  @Override
  public void setHoldability(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setHoldability(p0);
    }
  }

  @Override
  public void setNetworkTimeout(Executor p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNetworkTimeout(p0, p1);
    }
  }

  @Override
  public void setReadOnly(boolean p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setReadOnly(p0);
    }
  }

  @Override
  public void setSchema(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSchema(p0);
    }
  }

  @Override
  public void setTransactionIsolation(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTransactionIsolation(p0);
    }
  }

  @Override
  public void setTypeMap(Map<String, Class<?>> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTypeMap(p0);
    }
  }

  @Override
  public boolean setShardingKeyIfValid(ShardingKey p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setShardingKeyIfValid(p0, p1);
    }
  }

  @Override
  public boolean setShardingKeyIfValid(ShardingKey p0, ShardingKey p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.setShardingKeyIfValid(p0, p1, p2);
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
  public void setShardingKey(ShardingKey p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShardingKey(p0);
    }
  }

  @Override
  public void setShardingKey(ShardingKey p0, ShardingKey p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShardingKey(p0, p1);
    }
  }
}

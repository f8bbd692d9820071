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
 * Passes every call to the wrapped Statement, each one inside its own Scope.
 */
public class StatementWrapper implements Wrapper, Statement {
  private final Statement delegate;

  public StatementWrapper(Statement delegate) {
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

  @Override
  public <T> T unwrap(Class<T> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(p0);
    }
  }

  @Override
  public boolean execute(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute(p0);
    }
  }

  @Override
  public boolean execute(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute(p0, p1);
    }
  }

  @Override
  public boolean execute(String p0, int[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute(p0, p1);
    }
  }

  @Override
  public boolean execute(String p0, String[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute(p0, p1);
    }
  }

  @Override
  public boolean getMoreResults() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMoreResults();
    }
  }

  @Override
  public boolean getMoreResults(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMoreResults(p0);
    }
  }

  @Override
  public boolean isCloseOnCompletion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isCloseOnCompletion();
    }
  }

  @Override
  public boolean isClosed() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isClosed();
    }
  }

  @Override
  public boolean isPoolable() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isPoolable();
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(p0);
    }
  }

  @Override
  public int executeUpdate(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate(p0);
    }
  }

  @Override
  public int executeUpdate(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate(p0, p1);
    }
  }

  @Override
  public int executeUpdate(String p0, int[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate(p0, p1);
    }
  }

  @Override
  public int executeUpdate(String p0, String[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate(p0, p1);
    }
  }

  @Override
  public int getFetchDirection() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFetchDirection();
    }
  }

  @Override
  public int getFetchSize() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFetchSize();
    }
  }

  @Override
  public int getMaxFieldSize() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxFieldSize();
    }
  }

  @Override
  public int getMaxRows() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxRows();
    }
  }

  @Override
  public int getQueryTimeout() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getQueryTimeout();
    }
  }

  @Override
  public int getResultSetConcurrency() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getResultSetConcurrency();
    }
  }

  @Override
  public int getResultSetHoldability() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getResultSetHoldability();
    }
  }

  @Override
  public int getResultSetType() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getResultSetType();
    }
  }

  @Override
  public int getUpdateCount() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUpdateCount();
    }
  }

  @Override
  public int[] executeBatch() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeBatch();
    }
  }

  @Override
  public Connection getConnection() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getConnection();
    }
  }

  @Override
  public ResultSet executeQuery(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeQuery(p0);
    }
  }

  @Override
  public ResultSet getGeneratedKeys() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getGeneratedKeys();
    }
  }

  @Override
  public ResultSet getResultSet() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getResultSet();
    }
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getWarnings();
    }
  }

  @Override
  public void addBatch(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.addBatch(p0);
    }
  }

  @Override
  public void cancel() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.cancel();
    }
  }

  @Override
  public void clearBatch() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.clearBatch();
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
  public void closeOnCompletion() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.closeOnCompletion();
    }
  }

  @Override
  public void setCursorName(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCursorName(p0);
    }
  }

  @Override
  public void setEscapeProcessing(boolean p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setEscapeProcessing(p0);
    }
  }

  @Override
  public void setFetchDirection(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFetchDirection(p0);
    }
  }

  @Override
  public void setFetchSize(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFetchSize(p0);
    }
  }

  @Override
  public void setMaxFieldSize(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setMaxFieldSize(p0);
    }
  }

  @Override
  public void setMaxRows(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setMaxRows(p0);
    }
  }

  @Override
  public void setPoolable(boolean p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setPoolable(p0);
    }
  }

  @Override
  public void setQueryTimeout(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setQueryTimeout(p0);
    }
  }

  @Override
  public boolean isSimpleIdentifier(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isSimpleIdentifier(p0);
    }
  }

  @Override
  public String enquoteIdentifier(String p0, boolean p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.enquoteIdentifier(p0, p1);
    }
  }

  @Override
  public String enquoteLiteral(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.enquoteLiteral(p0);
    }
  }

  @Override
  public String enquoteNCharLiteral(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.enquoteNCharLiteral(p0);
    }
  }

  @Override
  public long executeLargeUpdate(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate(p0);
    }
  }

  @Override
  public long executeLargeUpdate(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate(p0, p1);
    }
  }

  @Override
  public long executeLargeUpdate(String p0, int[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate(p0, p1);
    }
  }

  @Override
  public long executeLargeUpdate(String p0, String[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate(p0, p1);
    }
  }

  @Override
  public long getLargeMaxRows() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLargeMaxRows();
    }
  }

  @Override
  public long getLargeUpdateCount() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLargeUpdateCount();
    }
  }

  @Override
  public long[] executeLargeBatch() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeBatch();
    }
  }

  @Override
  public void setLargeMaxRows(long p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLargeMaxRows(p0);
    }
  }
}

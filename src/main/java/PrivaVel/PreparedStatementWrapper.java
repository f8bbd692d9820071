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
 * Passes every call to the wrapped PreparedStatement, each one inside its own Scope.
 */
public class PreparedStatementWrapper implements Wrapper, PreparedStatement {
  private final PreparedStatement delegate;

  public PreparedStatementWrapper(PreparedStatement delegate) {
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
  public boolean execute() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute();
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
  public int executeUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate();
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
  public ParameterMetaData getParameterMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterMetaData();
    }
  }

  @Override
  public ResultSet executeQuery() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeQuery();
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
  public ResultSetMetaData getMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMetaData();
    }
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getWarnings();
    }
  }

  @Override
  public void addBatch() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.addBatch();
    }
  }

  @Override
  public void clearParameters() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.clearParameters();
    }
  }

  @Override
  public void setArray(int p0, Array p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setArray(p0, p1);
    }
  }

  @Override
  public void setAsciiStream(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1);
    }
  }

  @Override
  public void setAsciiStream(int p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void setAsciiStream(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void setBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBigDecimal(p0, p1);
    }
  }

  @Override
  public void setBinaryStream(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1);
    }
  }

  @Override
  public void setBinaryStream(int p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void setBinaryStream(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void setBlob(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1);
    }
  }

  @Override
  public void setBlob(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1, p2);
    }
  }

  @Override
  public void setBlob(int p0, Blob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1);
    }
  }

  @Override
  public void setBoolean(int p0, boolean p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBoolean(p0, p1);
    }
  }

  @Override
  public void setByte(int p0, byte p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setByte(p0, p1);
    }
  }

  @Override
  public void setBytes(int p0, byte[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBytes(p0, p1);
    }
  }

  @Override
  public void setCharacterStream(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1);
    }
  }

  @Override
  public void setCharacterStream(int p0, Reader p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setCharacterStream(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setClob(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1);
    }
  }

  @Override
  public void setClob(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1, p2);
    }
  }

  @Override
  public void setClob(int p0, Clob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1);
    }
  }

  @Override
  public void setDate(int p0, Date p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(p0, p1);
    }
  }

  @Override
  public void setDate(int p0, Date p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(p0, p1, p2);
    }
  }

  @Override
  public void setDouble(int p0, double p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDouble(p0, p1);
    }
  }

  @Override
  public void setFloat(int p0, float p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFloat(p0, p1);
    }
  }

  @Override
  public void setInt(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setInt(p0, p1);
    }
  }

  @Override
  public void setLong(int p0, long p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLong(p0, p1);
    }
  }

  @Override
  public void setNCharacterStream(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(p0, p1);
    }
  }

  @Override
  public void setNCharacterStream(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setNClob(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1);
    }
  }

  @Override
  public void setNClob(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1, p2);
    }
  }

  @Override
  public void setNClob(int p0, NClob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1);
    }
  }

  @Override
  public void setNString(int p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNString(p0, p1);
    }
  }

  @Override
  public void setNull(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(p0, p1);
    }
  }

  @Override
  public void setNull(int p0, int p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(p0, p1, p2);
    }
  }

  @Override
  public void setObject(int p0, Object p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1);
    }
  }

  @Override
  public void setObject(int p0, Object p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2);
    }
  }

  @Override
  public void setObject(int p0, Object p1, int p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2, p3);
    }
  }

  @Override
  public void setRef(int p0, Ref p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRef(p0, p1);
    }
  }

  @Override
  public void setRowId(int p0, RowId p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRowId(p0, p1);
    }
  }

  @Override
  public void setSQLXML(int p0, SQLXML p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSQLXML(p0, p1);
    }
  }

  @Override
  public void setShort(int p0, short p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShort(p0, p1);
    }
  }

  @Override
  public void setString(int p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setString(p0, p1);
    }
  }

  @Override
  public void setTime(int p0, Time p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(p0, p1);
    }
  }

  @Override
  public void setTime(int p0, Time p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(p0, p1, p2);
    }
  }

  @Override
  public void setTimestamp(int p0, Timestamp p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(p0, p1);
    }
  }

  @Override
  public void setTimestamp(int p0, Timestamp p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(p0, p1, p2);
    }
  }

  @Override
  public void setURL(int p0, java.net.URL p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setURL(p0, p1);
    }
  }

  @Override
  public void setUnicodeStream(int p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setUnicodeStream(p0, p1, p2);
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
  public long executeLargeUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate();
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
  public void setObject(int p0, Object p1, SQLType p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2);
    }
  }

  @Override
  public void setObject(int p0, Object p1, SQLType p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2, p3);
    }
  }

  @Override
  public void setLargeMaxRows(long p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLargeMaxRows(p0);
    }
  }
}

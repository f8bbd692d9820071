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
 * Passes every call to the wrapped CallableStatement, each one inside its own Scope.
 */
public class CallableStatementWrapper implements Wrapper, CallableStatement {
  private final CallableStatement delegate;

  public CallableStatementWrapper(CallableStatement delegate) {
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
  public <T> T getObject(int p0, Class<T> p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0, p1);
    }
  }

  @Override
  public <T> T getObject(String p0, Class<T> p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0, p1);
    }
  }

  @Override
  public <T> T unwrap(Class<T> p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(p0);
    }
  }

  @Override
  public boolean getBoolean(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(p0);
    }
  }

  @Override
  public boolean getBoolean(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(p0);
    }
  }

  @Override
  public boolean wasNull() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.wasNull();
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
  public byte getByte(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(p0);
    }
  }

  @Override
  public byte getByte(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(p0);
    }
  }

  @Override
  public byte[] getBytes(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(p0);
    }
  }

  @Override
  public byte[] getBytes(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(p0);
    }
  }

  @Override
  public double getDouble(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(p0);
    }
  }

  @Override
  public double getDouble(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(p0);
    }
  }

  @Override
  public float getFloat(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(p0);
    }
  }

  @Override
  public float getFloat(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(p0);
    }
  }

  @Override
  public int getInt(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(p0);
    }
  }

  @Override
  public int getInt(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(p0);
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
  public Reader getCharacterStream(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(p0);
    }
  }

  @Override
  public Reader getCharacterStream(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(p0);
    }
  }

  @Override
  public Reader getNCharacterStream(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(p0);
    }
  }

  @Override
  public Reader getNCharacterStream(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(p0);
    }
  }

  @Override
  public Object getObject(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0);
    }
  }

  @Override
  public Object getObject(int p0, Map<String, Class<?>> p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0, p1);
    }
  }

  @Override
  public Object getObject(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0);
    }
  }

  @Override
  public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(p0, p1);
    }
  }

  @Override
  public String getNString(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(p0);
    }
  }

  @Override
  public String getNString(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(p0);
    }
  }

  @Override
  public String getString(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(p0);
    }
  }

  @Override
  public String getString(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(p0);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(p0);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(p0, p1);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(p0);
    }
  }

  @Override
  public java.net.URL getURL(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(p0);
    }
  }

  @Override
  public java.net.URL getURL(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(p0);
    }
  }

  @Override
  public Array getArray(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(p0);
    }
  }

  @Override
  public Array getArray(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(p0);
    }
  }

  @Override
  public Blob getBlob(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(p0);
    }
  }

  @Override
  public Blob getBlob(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(p0);
    }
  }

  @Override
  public Clob getClob(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(p0);
    }
  }

  @Override
  public Clob getClob(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(p0);
    }
  }

  @Override
  public Connection getConnection() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getConnection();
    }
  }

  @Override
  public Date getDate(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(p0);
    }
  }

  @Override
  public Date getDate(int p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(p0, p1);
    }
  }

  @Override
  public Date getDate(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(p0);
    }
  }

  @Override
  public Date getDate(String p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(p0, p1);
    }
  }

  @Override
  public NClob getNClob(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(p0);
    }
  }

  @Override
  public NClob getNClob(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(p0);
    }
  }

  @Override
  public ParameterMetaData getParameterMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterMetaData();
    }
  }

  @Override
  public Ref getRef(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(p0);
    }
  }

  @Override
  public Ref getRef(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(p0);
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
  public RowId getRowId(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(p0);
    }
  }

  @Override
  public RowId getRowId(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(p0);
    }
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getWarnings();
    }
  }

  @Override
  public SQLXML getSQLXML(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(p0);
    }
  }

  @Override
  public SQLXML getSQLXML(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(p0);
    }
  }

  @Override
  public Time getTime(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(p0);
    }
  }

  @Override
  public Time getTime(int p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(p0, p1);
    }
  }

  @Override
  public Time getTime(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(p0);
    }
  }

  @Override
  public Time getTime(String p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(p0, p1);
    }
  }

  @Override
  public Timestamp getTimestamp(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(p0);
    }
  }

  @Override
  public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(p0, p1);
    }
  }

  @Override
  public Timestamp getTimestamp(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(p0);
    }
  }

  @Override
  public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(p0, p1);
    }
  }

  @Override
  public long getLong(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(p0);
    }
  }

  @Override
  public long getLong(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(p0);
    }
  }

  @Override
  public short getShort(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(p0);
    }
  }

  @Override
  public short getShort(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(p0);
    }
  }

  @Override
  public void registerOutParameter(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1);
    }
  }

  @Override
  public void registerOutParameter(int p0, int p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(int p0, int p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1);
    }
  }

  @Override
  public void registerOutParameter(String p0, int p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(String p0, int p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1);
    }
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void setBigDecimal(String p0, java.math.BigDecimal p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBigDecimal(p0, p1);
    }
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1);
    }
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void setBlob(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1);
    }
  }

  @Override
  public void setBlob(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1, p2);
    }
  }

  @Override
  public void setBlob(String p0, Blob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(p0, p1);
    }
  }

  @Override
  public void setBoolean(String p0, boolean p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBoolean(p0, p1);
    }
  }

  @Override
  public void setByte(String p0, byte p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setByte(p0, p1);
    }
  }

  @Override
  public void setBytes(String p0, byte[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBytes(p0, p1);
    }
  }

  @Override
  public void setCharacterStream(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1);
    }
  }

  @Override
  public void setCharacterStream(String p0, Reader p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setClob(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1);
    }
  }

  @Override
  public void setClob(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1, p2);
    }
  }

  @Override
  public void setClob(String p0, Clob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(p0, p1);
    }
  }

  @Override
  public void setDate(String p0, Date p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(p0, p1);
    }
  }

  @Override
  public void setDate(String p0, Date p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(p0, p1, p2);
    }
  }

  @Override
  public void setDouble(String p0, double p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDouble(p0, p1);
    }
  }

  @Override
  public void setFloat(String p0, float p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFloat(p0, p1);
    }
  }

  @Override
  public void setInt(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setInt(p0, p1);
    }
  }

  @Override
  public void setLong(String p0, long p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLong(p0, p1);
    }
  }

  @Override
  public void setNCharacterStream(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(p0, p1);
    }
  }

  @Override
  public void setNCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void setNClob(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1);
    }
  }

  @Override
  public void setNClob(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1, p2);
    }
  }

  @Override
  public void setNClob(String p0, NClob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(p0, p1);
    }
  }

  @Override
  public void setNString(String p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNString(p0, p1);
    }
  }

  @Override
  public void setNull(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(p0, p1);
    }
  }

  @Override
  public void setNull(String p0, int p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(p0, p1, p2);
    }
  }

  @Override
  public void setObject(String p0, Object p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1);
    }
  }

  @Override
  public void setObject(String p0, Object p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2);
    }
  }

  @Override
  public void setObject(String p0, Object p1, int p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2, p3);
    }
  }

  @Override
  public void setRowId(String p0, RowId p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRowId(p0, p1);
    }
  }

  @Override
  public void setSQLXML(String p0, SQLXML p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSQLXML(p0, p1);
    }
  }

  @Override
  public void setShort(String p0, short p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShort(p0, p1);
    }
  }

  @Override
  public void setString(String p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setString(p0, p1);
    }
  }

  @Override
  public void setTime(String p0, Time p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(p0, p1);
    }
  }

  @Override
  public void setTime(String p0, Time p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(p0, p1, p2);
    }
  }

  @Override
  public void setTimestamp(String p0, Timestamp p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(p0, p1);
    }
  }

  @Override
  public void setTimestamp(String p0, Timestamp p1, Calendar p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(p0, p1, p2);
    }
  }

  @Override
  public void setURL(String p0, java.net.URL p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setURL(p0, p1);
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
  public void registerOutParameter(int p0, SQLType p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1);
    }
  }

  @Override
  public void registerOutParameter(int p0, SQLType p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(int p0, SQLType p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(String p0, SQLType p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1);
    }
  }

  @Override
  public void registerOutParameter(String p0, SQLType p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void registerOutParameter(String p0, SQLType p1, String p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(p0, p1, p2);
    }
  }

  @Override
  public void setObject(String p0, Object p1, SQLType p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2);
    }
  }

  @Override
  public void setObject(String p0, Object p1, SQLType p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(p0, p1, p2, p3);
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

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
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement {
  private final CallableStatement delegate;

  public CallableStatementWrapper(CallableStatement delegate) {
    super(delegate);
    this.delegate = delegate;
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
}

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
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterIndex, type);
    }
  }

  @Override
  public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterName, type);
    }
  }

  @Override
  public boolean getBoolean(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(parameterIndex);
    }
  }

  @Override
  public boolean getBoolean(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(parameterName);
    }
  }

  @Override
  public boolean wasNull() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.wasNull();
    }
  }

  @Override
  public byte getByte(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(parameterIndex);
    }
  }

  @Override
  public byte getByte(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(parameterName);
    }
  }

  @Override
  public byte[] getBytes(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(parameterIndex);
    }
  }

  @Override
  public byte[] getBytes(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(parameterName);
    }
  }

  @Override
  public double getDouble(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(parameterIndex);
    }
  }

  @Override
  public double getDouble(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(parameterName);
    }
  }

  @Override
  public float getFloat(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(parameterIndex);
    }
  }

  @Override
  public float getFloat(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(parameterName);
    }
  }

  @Override
  public int getInt(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(parameterIndex);
    }
  }

  @Override
  public int getInt(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(parameterName);
    }
  }

  @Override
  public Reader getCharacterStream(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(parameterIndex);
    }
  }

  @Override
  public Reader getCharacterStream(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(parameterName);
    }
  }

  @Override
  public Reader getNCharacterStream(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(parameterIndex);
    }
  }

  @Override
  public Reader getNCharacterStream(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(parameterName);
    }
  }

  @Override
  public Object getObject(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterIndex);
    }
  }

  @Override
  public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterIndex, map);
    }
  }

  @Override
  public Object getObject(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterName);
    }
  }

  @Override
  public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(parameterName, map);
    }
  }

  @Override
  public String getNString(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(parameterIndex);
    }
  }

  @Override
  public String getNString(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(parameterName);
    }
  }

  @Override
  public String getString(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(parameterIndex);
    }
  }

  @Override
  public String getString(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(parameterName);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(parameterIndex);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(parameterIndex, scale);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(parameterName);
    }
  }

  @Override
  public java.net.URL getURL(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(parameterIndex);
    }
  }

  @Override
  public java.net.URL getURL(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(parameterName);
    }
  }

  @Override
  public Array getArray(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(parameterIndex);
    }
  }

  @Override
  public Array getArray(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(parameterName);
    }
  }

  @Override
  public Blob getBlob(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(parameterIndex);
    }
  }

  @Override
  public Blob getBlob(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(parameterName);
    }
  }

  @Override
  public Clob getClob(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(parameterIndex);
    }
  }

  @Override
  public Clob getClob(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(parameterName);
    }
  }

  @Override
  public Date getDate(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(parameterIndex);
    }
  }

  @Override
  public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(parameterIndex, cal);
    }
  }

  @Override
  public Date getDate(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(parameterName);
    }
  }

  @Override
  public Date getDate(String parameterName, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(parameterName, cal);
    }
  }

  @Override
  public NClob getNClob(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(parameterIndex);
    }
  }

  @Override
  public NClob getNClob(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(parameterName);
    }
  }

  @Override
  public Ref getRef(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(parameterIndex);
    }
  }

  @Override
  public Ref getRef(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(parameterName);
    }
  }

  @Override
  public RowId getRowId(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(parameterIndex);
    }
  }

  @Override
  public RowId getRowId(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(parameterName);
    }
  }

  @Override
  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(parameterIndex);
    }
  }

  @Override
  public SQLXML getSQLXML(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(parameterName);
    }
  }

  @Override
  public Time getTime(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(parameterIndex);
    }
  }

  @Override
  public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(parameterIndex, cal);
    }
  }

  @Override
  public Time getTime(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(parameterName);
    }
  }

  @Override
  public Time getTime(String parameterName, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(parameterName, cal);
    }
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(parameterIndex);
    }
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(parameterIndex, cal);
    }
  }

  @Override
  public Timestamp getTimestamp(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(parameterName);
    }
  }

  @Override
  public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(parameterName, cal);
    }
  }

  @Override
  public long getLong(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(parameterIndex);
    }
  }

  @Override
  public long getLong(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(parameterName);
    }
  }

  @Override
  public short getShort(int parameterIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(parameterIndex);
    }
  }

  @Override
  public short getShort(String parameterName) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(parameterName);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType, scale);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType, typeName);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType, scale);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType, typeName);
    }
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterName, x);
    }
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterName, x, length);
    }
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterName, x, length);
    }
  }

  @Override
  public void setBigDecimal(String parameterName, java.math.BigDecimal x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBigDecimal(parameterName, x);
    }
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterName, x);
    }
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterName, x, length);
    }
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterName, x, length);
    }
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterName, inputStream);
    }
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterName, inputStream, length);
    }
  }

  @Override
  public void setBlob(String parameterName, Blob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterName, x);
    }
  }

  @Override
  public void setBoolean(String parameterName, boolean x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBoolean(parameterName, x);
    }
  }

  @Override
  public void setByte(String parameterName, byte x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setByte(parameterName, x);
    }
  }

  @Override
  public void setBytes(String parameterName, byte[] x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBytes(parameterName, x);
    }
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterName, reader);
    }
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterName, reader, length);
    }
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterName, reader, length);
    }
  }

  @Override
  public void setClob(String parameterName, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterName, reader);
    }
  }

  @Override
  public void setClob(String parameterName, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterName, reader, length);
    }
  }

  @Override
  public void setClob(String parameterName, Clob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterName, x);
    }
  }

  @Override
  public void setDate(String parameterName, Date x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(parameterName, x);
    }
  }

  @Override
  public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(parameterName, x, cal);
    }
  }

  @Override
  public void setDouble(String parameterName, double x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDouble(parameterName, x);
    }
  }

  @Override
  public void setFloat(String parameterName, float x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFloat(parameterName, x);
    }
  }

  @Override
  public void setInt(String parameterName, int x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setInt(parameterName, x);
    }
  }

  @Override
  public void setLong(String parameterName, long x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLong(parameterName, x);
    }
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(parameterName, value);
    }
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(parameterName, value, length);
    }
  }

  @Override
  public void setNClob(String parameterName, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterName, reader);
    }
  }

  @Override
  public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterName, reader, length);
    }
  }

  @Override
  public void setNClob(String parameterName, NClob value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterName, value);
    }
  }

  @Override
  public void setNString(String parameterName, String value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNString(parameterName, value);
    }
  }

  @Override
  public void setNull(String parameterName, int sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(parameterName, sqlType);
    }
  }

  @Override
  public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(parameterName, sqlType, typeName);
    }
  }

  @Override
  public void setObject(String parameterName, Object x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterName, x);
    }
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterName, x, targetSqlType);
    }
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterName, x, targetSqlType, scale);
    }
  }

  @Override
  public void setRowId(String parameterName, RowId x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRowId(parameterName, x);
    }
  }

  @Override
  public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSQLXML(parameterName, xmlObject);
    }
  }

  @Override
  public void setShort(String parameterName, short x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShort(parameterName, x);
    }
  }

  @Override
  public void setString(String parameterName, String x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setString(parameterName, x);
    }
  }

  @Override
  public void setTime(String parameterName, Time x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(parameterName, x);
    }
  }

  @Override
  public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(parameterName, x, cal);
    }
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(parameterName, x);
    }
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(parameterName, x, cal);
    }
  }

  @Override
  public void setURL(String parameterName, java.net.URL val) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setURL(parameterName, val);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, SQLType sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, SQLType sqlType, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType, scale);
    }
  }

  @Override
  public void registerOutParameter(int parameterIndex, SQLType sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterIndex, sqlType, typeName);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, SQLType sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, SQLType sqlType, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType, scale);
    }
  }

  @Override
  public void registerOutParameter(String parameterName, SQLType sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.registerOutParameter(parameterName, sqlType, typeName);
    }
  }

  @Override
  public void setObject(String parameterName, Object x, SQLType targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterName, x, targetSqlType);
    }
  }

  @Override
  public void setObject(String parameterName, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterName, x, targetSqlType, scaleOrLength);
    }
  }
}

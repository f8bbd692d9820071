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
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {
  private final PreparedStatement delegate;

  public PreparedStatementWrapper(PreparedStatement delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public boolean execute() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.execute();
    }
  }

  @Override
  public int executeUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeUpdate();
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
  public ResultSetMetaData getMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMetaData();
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
  public void setArray(int parameterIndex, Array x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setArray(parameterIndex, x);
    }
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterIndex, x);
    }
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterIndex, x, length);
    }
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setAsciiStream(parameterIndex, x, length);
    }
  }

  @Override
  public void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBigDecimal(parameterIndex, x);
    }
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterIndex, x);
    }
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterIndex, x, length);
    }
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBinaryStream(parameterIndex, x, length);
    }
  }

  @Override
  public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterIndex, inputStream);
    }
  }

  @Override
  public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterIndex, inputStream, length);
    }
  }

  @Override
  public void setBlob(int parameterIndex, Blob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBlob(parameterIndex, x);
    }
  }

  @Override
  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBoolean(parameterIndex, x);
    }
  }

  @Override
  public void setByte(int parameterIndex, byte x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setByte(parameterIndex, x);
    }
  }

  @Override
  public void setBytes(int parameterIndex, byte[] x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setBytes(parameterIndex, x);
    }
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterIndex, reader);
    }
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterIndex, reader, length);
    }
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setCharacterStream(parameterIndex, reader, length);
    }
  }

  @Override
  public void setClob(int parameterIndex, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterIndex, reader);
    }
  }

  @Override
  public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterIndex, reader, length);
    }
  }

  @Override
  public void setClob(int parameterIndex, Clob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setClob(parameterIndex, x);
    }
  }

  @Override
  public void setDate(int parameterIndex, Date x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(parameterIndex, x);
    }
  }

  @Override
  public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDate(parameterIndex, x, cal);
    }
  }

  @Override
  public void setDouble(int parameterIndex, double x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setDouble(parameterIndex, x);
    }
  }

  @Override
  public void setFloat(int parameterIndex, float x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFloat(parameterIndex, x);
    }
  }

  @Override
  public void setInt(int parameterIndex, int x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setInt(parameterIndex, x);
    }
  }

  @Override
  public void setLong(int parameterIndex, long x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setLong(parameterIndex, x);
    }
  }

  @Override
  public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(parameterIndex, value);
    }
  }

  @Override
  public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNCharacterStream(parameterIndex, value, length);
    }
  }

  @Override
  public void setNClob(int parameterIndex, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterIndex, reader);
    }
  }

  @Override
  public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterIndex, reader, length);
    }
  }

  @Override
  public void setNClob(int parameterIndex, NClob value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNClob(parameterIndex, value);
    }
  }

  @Override
  public void setNString(int parameterIndex, String value) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNString(parameterIndex, value);
    }
  }

  @Override
  public void setNull(int parameterIndex, int sqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(parameterIndex, sqlType);
    }
  }

  @Override
  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setNull(parameterIndex, sqlType, typeName);
    }
  }

  @Override
  public void setObject(int parameterIndex, Object x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterIndex, x);
    }
  }

  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterIndex, x, targetSqlType);
    }
  }

  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }
  }

  @Override
  public void setRef(int parameterIndex, Ref x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRef(parameterIndex, x);
    }
  }

  @Override
  public void setRowId(int parameterIndex, RowId x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setRowId(parameterIndex, x);
    }
  }

  @Override
  public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setSQLXML(parameterIndex, xmlObject);
    }
  }

  @Override
  public void setShort(int parameterIndex, short x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setShort(parameterIndex, x);
    }
  }

  @Override
  public void setString(int parameterIndex, String x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setString(parameterIndex, x);
    }
  }

  @Override
  public void setTime(int parameterIndex, Time x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(parameterIndex, x);
    }
  }

  @Override
  public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTime(parameterIndex, x, cal);
    }
  }

  @Override
  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(parameterIndex, x);
    }
  }

  @Override
  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setTimestamp(parameterIndex, x, cal);
    }
  }

  @Override
  public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setURL(parameterIndex, x);
    }
  }

  @Override
  public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setUnicodeStream(parameterIndex, x, length);
    }
  }

  @Override
  public long executeLargeUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate();
    }
  }

  @Override
  public void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterIndex, x, targetSqlType);
    }
  }

  @Override
  public void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }
  }
}

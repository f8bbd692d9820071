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
  public long executeLargeUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.executeLargeUpdate();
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
}

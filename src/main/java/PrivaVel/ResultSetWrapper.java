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
 * Passes every call to the wrapped ResultSet, each one inside its own Scope.
 */
public class ResultSetWrapper implements Wrapper, ResultSet {
  private final ResultSet delegate;

  public ResultSetWrapper(ResultSet delegate) {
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
  public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnIndex, type);
    }
  }

  @Override
  public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnLabel, type);
    }
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(iface);
    }
  }

  @Override
  public boolean absolute(int row) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.absolute(row);
    }
  }

  @Override
  public boolean first() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.first();
    }
  }

  @Override
  public boolean getBoolean(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(columnIndex);
    }
  }

  @Override
  public boolean getBoolean(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBoolean(columnLabel);
    }
  }

  @Override
  public boolean isAfterLast() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isAfterLast();
    }
  }

  @Override
  public boolean isBeforeFirst() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isBeforeFirst();
    }
  }

  @Override
  public boolean isClosed() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isClosed();
    }
  }

  @Override
  public boolean isFirst() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isFirst();
    }
  }

  @Override
  public boolean isLast() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isLast();
    }
  }

  @Override
  public boolean last() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.last();
    }
  }

  @Override
  public boolean next() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.next();
    }
  }

  @Override
  public boolean previous() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.previous();
    }
  }

  @Override
  public boolean relative(int rows) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.relative(rows);
    }
  }

  @Override
  public boolean rowDeleted() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.rowDeleted();
    }
  }

  @Override
  public boolean rowInserted() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.rowInserted();
    }
  }

  @Override
  public boolean rowUpdated() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.rowUpdated();
    }
  }

  @Override
  public boolean wasNull() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.wasNull();
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(iface);
    }
  }

  @Override
  public byte getByte(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(columnIndex);
    }
  }

  @Override
  public byte getByte(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getByte(columnLabel);
    }
  }

  @Override
  public byte[] getBytes(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(columnIndex);
    }
  }

  @Override
  public byte[] getBytes(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBytes(columnLabel);
    }
  }

  @Override
  public double getDouble(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(columnIndex);
    }
  }

  @Override
  public double getDouble(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDouble(columnLabel);
    }
  }

  @Override
  public float getFloat(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(columnIndex);
    }
  }

  @Override
  public float getFloat(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFloat(columnLabel);
    }
  }

  @Override
  public int findColumn(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.findColumn(columnLabel);
    }
  }

  @Override
  public int getConcurrency() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getConcurrency();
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
  public int getHoldability() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getHoldability();
    }
  }

  @Override
  public int getInt(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(columnIndex);
    }
  }

  @Override
  public int getInt(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getInt(columnLabel);
    }
  }

  @Override
  public int getRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRow();
    }
  }

  @Override
  public int getType() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getType();
    }
  }

  @Override
  public InputStream getAsciiStream(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAsciiStream(columnIndex);
    }
  }

  @Override
  public InputStream getAsciiStream(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAsciiStream(columnLabel);
    }
  }

  @Override
  public InputStream getBinaryStream(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBinaryStream(columnIndex);
    }
  }

  @Override
  public InputStream getBinaryStream(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBinaryStream(columnLabel);
    }
  }

  @Override
  public InputStream getUnicodeStream(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUnicodeStream(columnIndex);
    }
  }

  @Override
  public InputStream getUnicodeStream(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUnicodeStream(columnLabel);
    }
  }

  @Override
  public Reader getCharacterStream(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(columnIndex);
    }
  }

  @Override
  public Reader getCharacterStream(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCharacterStream(columnLabel);
    }
  }

  @Override
  public Reader getNCharacterStream(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(columnIndex);
    }
  }

  @Override
  public Reader getNCharacterStream(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNCharacterStream(columnLabel);
    }
  }

  @Override
  public Object getObject(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnIndex);
    }
  }

  @Override
  public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnIndex, map);
    }
  }

  @Override
  public Object getObject(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnLabel);
    }
  }

  @Override
  public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getObject(columnLabel, map);
    }
  }

  @Override
  public String getCursorName() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCursorName();
    }
  }

  @Override
  public String getNString(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(columnIndex);
    }
  }

  @Override
  public String getNString(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNString(columnLabel);
    }
  }

  @Override
  public String getString(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(columnIndex);
    }
  }

  @Override
  public String getString(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getString(columnLabel);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(columnIndex);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(columnIndex, scale);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(columnLabel);
    }
  }

  @Override
  public java.math.BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(columnLabel, scale);
    }
  }

  @Override
  public java.net.URL getURL(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(columnIndex);
    }
  }

  @Override
  public java.net.URL getURL(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL(columnLabel);
    }
  }

  @Override
  public Array getArray(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(columnIndex);
    }
  }

  @Override
  public Array getArray(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getArray(columnLabel);
    }
  }

  @Override
  public Blob getBlob(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(columnIndex);
    }
  }

  @Override
  public Blob getBlob(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBlob(columnLabel);
    }
  }

  @Override
  public Clob getClob(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(columnIndex);
    }
  }

  @Override
  public Clob getClob(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClob(columnLabel);
    }
  }

  @Override
  public Date getDate(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(columnIndex);
    }
  }

  @Override
  public Date getDate(int columnIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(columnIndex, cal);
    }
  }

  @Override
  public Date getDate(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(columnLabel);
    }
  }

  @Override
  public Date getDate(String columnLabel, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDate(columnLabel, cal);
    }
  }

  @Override
  public NClob getNClob(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(columnIndex);
    }
  }

  @Override
  public NClob getNClob(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNClob(columnLabel);
    }
  }

  @Override
  public Ref getRef(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(columnIndex);
    }
  }

  @Override
  public Ref getRef(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRef(columnLabel);
    }
  }

  @Override
  public ResultSetMetaData getMetaData() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMetaData();
    }
  }

  @Override
  public RowId getRowId(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(columnIndex);
    }
  }

  @Override
  public RowId getRowId(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowId(columnLabel);
    }
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getWarnings();
    }
  }

  @Override
  public SQLXML getSQLXML(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(columnIndex);
    }
  }

  @Override
  public SQLXML getSQLXML(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLXML(columnLabel);
    }
  }

  @Override
  public Statement getStatement() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getStatement();
    }
  }

  @Override
  public Time getTime(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(columnIndex);
    }
  }

  @Override
  public Time getTime(int columnIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(columnIndex, cal);
    }
  }

  @Override
  public Time getTime(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(columnLabel);
    }
  }

  @Override
  public Time getTime(String columnLabel, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTime(columnLabel, cal);
    }
  }

  @Override
  public Timestamp getTimestamp(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(columnIndex);
    }
  }

  @Override
  public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(columnIndex, cal);
    }
  }

  @Override
  public Timestamp getTimestamp(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(columnLabel);
    }
  }

  @Override
  public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimestamp(columnLabel, cal);
    }
  }

  @Override
  public long getLong(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(columnIndex);
    }
  }

  @Override
  public long getLong(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getLong(columnLabel);
    }
  }

  @Override
  public short getShort(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(columnIndex);
    }
  }

  @Override
  public short getShort(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getShort(columnLabel);
    }
  }

  @Override
  public void afterLast() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.afterLast();
    }
  }

  @Override
  public void beforeFirst() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.beforeFirst();
    }
  }

  @Override
  public void cancelRowUpdates() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.cancelRowUpdates();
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
  public void deleteRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.deleteRow();
    }
  }

  @Override
  public void insertRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.insertRow();
    }
  }

  @Override
  public void moveToCurrentRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.moveToCurrentRow();
    }
  }

  @Override
  public void moveToInsertRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.moveToInsertRow();
    }
  }

  @Override
  public void refreshRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.refreshRow();
    }
  }

  @Override
  public void setFetchDirection(int direction) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFetchDirection(direction);
    }
  }

  @Override
  public void setFetchSize(int rows) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.setFetchSize(rows);
    }
  }

  @Override
  public void updateArray(int columnIndex, Array x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateArray(columnIndex, x);
    }
  }

  @Override
  public void updateArray(String columnLabel, Array x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateArray(columnLabel, x);
    }
  }

  @Override
  public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnIndex, x);
    }
  }

  @Override
  public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnLabel, x);
    }
  }

  @Override
  public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnLabel, x, length);
    }
  }

  @Override
  public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(columnLabel, x, length);
    }
  }

  @Override
  public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBigDecimal(columnIndex, x);
    }
  }

  @Override
  public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBigDecimal(columnLabel, x);
    }
  }

  @Override
  public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnIndex, x);
    }
  }

  @Override
  public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnLabel, x);
    }
  }

  @Override
  public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnLabel, x, length);
    }
  }

  @Override
  public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(columnLabel, x, length);
    }
  }

  @Override
  public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnIndex, inputStream);
    }
  }

  @Override
  public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnIndex, inputStream, length);
    }
  }

  @Override
  public void updateBlob(int columnIndex, Blob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnIndex, x);
    }
  }

  @Override
  public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnLabel, inputStream);
    }
  }

  @Override
  public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnLabel, inputStream, length);
    }
  }

  @Override
  public void updateBlob(String columnLabel, Blob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(columnLabel, x);
    }
  }

  @Override
  public void updateBoolean(int columnIndex, boolean x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBoolean(columnIndex, x);
    }
  }

  @Override
  public void updateBoolean(String columnLabel, boolean x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBoolean(columnLabel, x);
    }
  }

  @Override
  public void updateByte(int columnIndex, byte x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateByte(columnIndex, x);
    }
  }

  @Override
  public void updateByte(String columnLabel, byte x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateByte(columnLabel, x);
    }
  }

  @Override
  public void updateBytes(int columnIndex, byte[] x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBytes(columnIndex, x);
    }
  }

  @Override
  public void updateBytes(String columnLabel, byte[] x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBytes(columnLabel, x);
    }
  }

  @Override
  public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnIndex, x);
    }
  }

  @Override
  public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnLabel, reader);
    }
  }

  @Override
  public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnLabel, reader, length);
    }
  }

  @Override
  public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(columnLabel, reader, length);
    }
  }

  @Override
  public void updateClob(int columnIndex, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnIndex, reader);
    }
  }

  @Override
  public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnIndex, reader, length);
    }
  }

  @Override
  public void updateClob(int columnIndex, Clob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnIndex, x);
    }
  }

  @Override
  public void updateClob(String columnLabel, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnLabel, reader);
    }
  }

  @Override
  public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnLabel, reader, length);
    }
  }

  @Override
  public void updateClob(String columnLabel, Clob x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(columnLabel, x);
    }
  }

  @Override
  public void updateDate(int columnIndex, Date x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDate(columnIndex, x);
    }
  }

  @Override
  public void updateDate(String columnLabel, Date x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDate(columnLabel, x);
    }
  }

  @Override
  public void updateDouble(int columnIndex, double x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDouble(columnIndex, x);
    }
  }

  @Override
  public void updateDouble(String columnLabel, double x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDouble(columnLabel, x);
    }
  }

  @Override
  public void updateFloat(int columnIndex, float x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateFloat(columnIndex, x);
    }
  }

  @Override
  public void updateFloat(String columnLabel, float x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateFloat(columnLabel, x);
    }
  }

  @Override
  public void updateInt(int columnIndex, int x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateInt(columnIndex, x);
    }
  }

  @Override
  public void updateInt(String columnLabel, int x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateInt(columnLabel, x);
    }
  }

  @Override
  public void updateLong(int columnIndex, long x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateLong(columnIndex, x);
    }
  }

  @Override
  public void updateLong(String columnLabel, long x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateLong(columnLabel, x);
    }
  }

  @Override
  public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(columnIndex, x);
    }
  }

  @Override
  public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(columnIndex, x, length);
    }
  }

  @Override
  public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(columnLabel, reader);
    }
  }

  @Override
  public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(columnLabel, reader, length);
    }
  }

  @Override
  public void updateNClob(int columnIndex, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnIndex, reader);
    }
  }

  @Override
  public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnIndex, reader, length);
    }
  }

  @Override
  public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnIndex, nClob);
    }
  }

  @Override
  public void updateNClob(String columnLabel, Reader reader) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnLabel, reader);
    }
  }

  @Override
  public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnLabel, reader, length);
    }
  }

  @Override
  public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(columnLabel, nClob);
    }
  }

  @Override
  public void updateNString(int columnIndex, String nString) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNString(columnIndex, nString);
    }
  }

  @Override
  public void updateNString(String columnLabel, String nString) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNString(columnLabel, nString);
    }
  }

  @Override
  public void updateNull(int columnIndex) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNull(columnIndex);
    }
  }

  @Override
  public void updateNull(String columnLabel) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNull(columnLabel);
    }
  }

  @Override
  public void updateObject(int columnIndex, Object x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnIndex, x);
    }
  }

  @Override
  public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnIndex, x, scaleOrLength);
    }
  }

  @Override
  public void updateObject(String columnLabel, Object x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnLabel, x);
    }
  }

  @Override
  public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnLabel, x, scaleOrLength);
    }
  }

  @Override
  public void updateRef(int columnIndex, Ref x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRef(columnIndex, x);
    }
  }

  @Override
  public void updateRef(String columnLabel, Ref x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRef(columnLabel, x);
    }
  }

  @Override
  public void updateRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRow();
    }
  }

  @Override
  public void updateRowId(int columnIndex, RowId x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRowId(columnIndex, x);
    }
  }

  @Override
  public void updateRowId(String columnLabel, RowId x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRowId(columnLabel, x);
    }
  }

  @Override
  public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateSQLXML(columnIndex, xmlObject);
    }
  }

  @Override
  public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateSQLXML(columnLabel, xmlObject);
    }
  }

  @Override
  public void updateShort(int columnIndex, short x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateShort(columnIndex, x);
    }
  }

  @Override
  public void updateShort(String columnLabel, short x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateShort(columnLabel, x);
    }
  }

  @Override
  public void updateString(int columnIndex, String x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateString(columnIndex, x);
    }
  }

  @Override
  public void updateString(String columnLabel, String x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateString(columnLabel, x);
    }
  }

  @Override
  public void updateTime(int columnIndex, Time x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTime(columnIndex, x);
    }
  }

  @Override
  public void updateTime(String columnLabel, Time x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTime(columnLabel, x);
    }
  }

  @Override
  public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTimestamp(columnIndex, x);
    }
  }

  @Override
  public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTimestamp(columnLabel, x);
    }
  }

  @Override
  public void updateObject(int columnIndex, Object x, SQLType targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnIndex, x, targetSqlType);
    }
  }

  @Override
  public void updateObject(int columnIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnIndex, x, targetSqlType, scaleOrLength);
    }
  }

  @Override
  public void updateObject(String columnLabel, Object x, SQLType targetSqlType) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnLabel, x, targetSqlType);
    }
  }

  @Override
  public void updateObject(String columnLabel, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(columnLabel, x, targetSqlType, scaleOrLength);
    }
  }
}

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
  public boolean absolute(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.absolute(p0);
    }
  }

  @Override
  public boolean first() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.first();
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
  public boolean relative(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.relative(p0);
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
  public int findColumn(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.findColumn(p0);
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
  public InputStream getAsciiStream(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAsciiStream(p0);
    }
  }

  @Override
  public InputStream getAsciiStream(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAsciiStream(p0);
    }
  }

  @Override
  public InputStream getBinaryStream(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBinaryStream(p0);
    }
  }

  @Override
  public InputStream getBinaryStream(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBinaryStream(p0);
    }
  }

  @Override
  public InputStream getUnicodeStream(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUnicodeStream(p0);
    }
  }

  @Override
  public InputStream getUnicodeStream(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUnicodeStream(p0);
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
  public String getCursorName() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCursorName();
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
  public java.math.BigDecimal getBigDecimal(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBigDecimal(p0, p1);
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
  public Statement getStatement() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getStatement();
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
  public void updateArray(int p0, Array p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateArray(p0, p1);
    }
  }

  @Override
  public void updateArray(String p0, Array p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateArray(p0, p1);
    }
  }

  @Override
  public void updateAsciiStream(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1);
    }
  }

  @Override
  public void updateAsciiStream(int p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void updateAsciiStream(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void updateAsciiStream(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1);
    }
  }

  @Override
  public void updateAsciiStream(String p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void updateAsciiStream(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateAsciiStream(p0, p1, p2);
    }
  }

  @Override
  public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBigDecimal(p0, p1);
    }
  }

  @Override
  public void updateBigDecimal(String p0, java.math.BigDecimal p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBigDecimal(p0, p1);
    }
  }

  @Override
  public void updateBinaryStream(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1);
    }
  }

  @Override
  public void updateBinaryStream(int p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void updateBinaryStream(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void updateBinaryStream(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1);
    }
  }

  @Override
  public void updateBinaryStream(String p0, InputStream p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void updateBinaryStream(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBinaryStream(p0, p1, p2);
    }
  }

  @Override
  public void updateBlob(int p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1);
    }
  }

  @Override
  public void updateBlob(int p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1, p2);
    }
  }

  @Override
  public void updateBlob(int p0, Blob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1);
    }
  }

  @Override
  public void updateBlob(String p0, InputStream p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1);
    }
  }

  @Override
  public void updateBlob(String p0, InputStream p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1, p2);
    }
  }

  @Override
  public void updateBlob(String p0, Blob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBlob(p0, p1);
    }
  }

  @Override
  public void updateBoolean(int p0, boolean p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBoolean(p0, p1);
    }
  }

  @Override
  public void updateBoolean(String p0, boolean p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBoolean(p0, p1);
    }
  }

  @Override
  public void updateByte(int p0, byte p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateByte(p0, p1);
    }
  }

  @Override
  public void updateByte(String p0, byte p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateByte(p0, p1);
    }
  }

  @Override
  public void updateBytes(int p0, byte[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBytes(p0, p1);
    }
  }

  @Override
  public void updateBytes(String p0, byte[] p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateBytes(p0, p1);
    }
  }

  @Override
  public void updateCharacterStream(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1);
    }
  }

  @Override
  public void updateCharacterStream(int p0, Reader p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateCharacterStream(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateCharacterStream(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1);
    }
  }

  @Override
  public void updateCharacterStream(String p0, Reader p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateClob(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1);
    }
  }

  @Override
  public void updateClob(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1, p2);
    }
  }

  @Override
  public void updateClob(int p0, Clob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1);
    }
  }

  @Override
  public void updateClob(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1);
    }
  }

  @Override
  public void updateClob(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1, p2);
    }
  }

  @Override
  public void updateClob(String p0, Clob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateClob(p0, p1);
    }
  }

  @Override
  public void updateDate(int p0, Date p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDate(p0, p1);
    }
  }

  @Override
  public void updateDate(String p0, Date p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDate(p0, p1);
    }
  }

  @Override
  public void updateDouble(int p0, double p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDouble(p0, p1);
    }
  }

  @Override
  public void updateDouble(String p0, double p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateDouble(p0, p1);
    }
  }

  @Override
  public void updateFloat(int p0, float p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateFloat(p0, p1);
    }
  }

  @Override
  public void updateFloat(String p0, float p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateFloat(p0, p1);
    }
  }

  @Override
  public void updateInt(int p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateInt(p0, p1);
    }
  }

  @Override
  public void updateInt(String p0, int p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateInt(p0, p1);
    }
  }

  @Override
  public void updateLong(int p0, long p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateLong(p0, p1);
    }
  }

  @Override
  public void updateLong(String p0, long p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateLong(p0, p1);
    }
  }

  @Override
  public void updateNCharacterStream(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(p0, p1);
    }
  }

  @Override
  public void updateNCharacterStream(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateNCharacterStream(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(p0, p1);
    }
  }

  @Override
  public void updateNCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNCharacterStream(p0, p1, p2);
    }
  }

  @Override
  public void updateNClob(int p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1);
    }
  }

  @Override
  public void updateNClob(int p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1, p2);
    }
  }

  @Override
  public void updateNClob(int p0, NClob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1);
    }
  }

  @Override
  public void updateNClob(String p0, Reader p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1);
    }
  }

  @Override
  public void updateNClob(String p0, Reader p1, long p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1, p2);
    }
  }

  @Override
  public void updateNClob(String p0, NClob p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNClob(p0, p1);
    }
  }

  @Override
  public void updateNString(int p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNString(p0, p1);
    }
  }

  @Override
  public void updateNString(String p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNString(p0, p1);
    }
  }

  @Override
  public void updateNull(int p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNull(p0);
    }
  }

  @Override
  public void updateNull(String p0) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateNull(p0);
    }
  }

  @Override
  public void updateObject(int p0, Object p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1);
    }
  }

  @Override
  public void updateObject(int p0, Object p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2);
    }
  }

  @Override
  public void updateObject(String p0, Object p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1);
    }
  }

  @Override
  public void updateObject(String p0, Object p1, int p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2);
    }
  }

  @Override
  public void updateRef(int p0, Ref p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRef(p0, p1);
    }
  }

  @Override
  public void updateRef(String p0, Ref p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRef(p0, p1);
    }
  }

  @Override
  public void updateRow() throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRow();
    }
  }

  @Override
  public void updateRowId(int p0, RowId p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRowId(p0, p1);
    }
  }

  @Override
  public void updateRowId(String p0, RowId p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateRowId(p0, p1);
    }
  }

  @Override
  public void updateSQLXML(int p0, SQLXML p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateSQLXML(p0, p1);
    }
  }

  @Override
  public void updateSQLXML(String p0, SQLXML p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateSQLXML(p0, p1);
    }
  }

  @Override
  public void updateShort(int p0, short p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateShort(p0, p1);
    }
  }

  @Override
  public void updateShort(String p0, short p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateShort(p0, p1);
    }
  }

  @Override
  public void updateString(int p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateString(p0, p1);
    }
  }

  @Override
  public void updateString(String p0, String p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateString(p0, p1);
    }
  }

  @Override
  public void updateTime(int p0, Time p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTime(p0, p1);
    }
  }

  @Override
  public void updateTime(String p0, Time p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTime(p0, p1);
    }
  }

  @Override
  public void updateTimestamp(int p0, Timestamp p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTimestamp(p0, p1);
    }
  }

  @Override
  public void updateTimestamp(String p0, Timestamp p1) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateTimestamp(p0, p1);
    }
  }

  @Override
  public void updateObject(int p0, Object p1, SQLType p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2);
    }
  }

  @Override
  public void updateObject(int p0, Object p1, SQLType p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2, p3);
    }
  }

  @Override
  public void updateObject(String p0, Object p1, SQLType p2) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2);
    }
  }

  @Override
  public void updateObject(String p0, Object p1, SQLType p2, int p3) throws SQLException {
    try (Scope scope = Scope.open()) {
      delegate.updateObject(p0, p1, p2, p3);
    }
  }
}

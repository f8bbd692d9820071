package PrivaVel;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A procedure call. Inputs are bound by position or by name; the outputs are the columns of the
 * first row the procedure returns, read by position or by name once it has run.
 */
public class CallableStatementImpl extends PreparedStatementImpl implements CallableStatement {
  /* The procedure of "{call Name(...)}", "CALL Name", "EXEC Name" or "EXECUTE Name"; a schema before it is dropped. */
  private static final Pattern CALL = Pattern.compile("^\\s*\\{?\\s*(?:\\?\\s*=\\s*)?(?:call|exec|execute)\\s+(?:\\[?\\w+\\]?\\.)?\\[?(\\w+)", Pattern.CASE_INSENSITIVE);
  private final Map<String, Object> named = new LinkedHashMap<String, Object>();
  private ResultSet output;

  public CallableStatementImpl(String sql, CoreConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    super(sql, connection, resultSetType, resultSetConcurrency, resultSetHoldability, NO_GENERATED_KEYS);
  }

  @Override
  protected List<Parameter> getParameters() {
    List<Parameter> list = new ArrayList<Parameter>(super.getParameters());
    for (Map.Entry<String, Object> e : named.entrySet()) {
      list.add(new Parameter(e.getKey(), e.getValue()));
    }
    return list;
  }

  @Override
  protected boolean run(String sql, List<Parameter> parameters) throws SQLException {
    output = null;
    return super.run(sql, parameters);
  }

  /* The parameters of the called procedure as its definition gives them. */
  @Override
  public ParameterMetaData getParameterMetaData() throws SQLException {
    checkOpen();
    Matcher m = CALL.matcher(sql);
    if (!m.find()) {
      throw SqlExceptions.create(Messages.format("No procedure call in: {0}", sql));
    }
    try {
      return connection.getClassFactory().createCallableParameterMetaData(DriverUtil.getProcedure(connection, m.group(1)));
    } catch (MetadataException ex) {
      throw SqlExceptions.wrap(ex);
    }
  }

  protected void setNamed(String parameterName, Object value) throws SQLException {
    checkOpen();
    named.put(parameterName.startsWith("@") ? parameterName.substring(1) : parameterName, value);
  }

  /* The result positioned on its first row, which holds the outputs. */
  private ResultSet out() throws SQLException {
    if (output == null) {
      ResultSet rs = getResultSet();
      if (rs == null || !rs.next()) {
        throw SqlExceptions.create("The procedure returned no output values.");
      }
      output = rs;
    }
    return output;
  }

  private int findParameter(String parameterName) throws SQLException {
    return out().findColumn(parameterName);
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
    checkOpen();
  }

  @Override
  public boolean wasNull() throws SQLException {
    return out().wasNull();
  }

  @Override
  public String getString(int parameterIndex) throws SQLException {
    return out().getString(parameterIndex);
  }

  @Override
  public boolean getBoolean(int parameterIndex) throws SQLException {
    return out().getBoolean(parameterIndex);
  }

  @Override
  public byte getByte(int parameterIndex) throws SQLException {
    return out().getByte(parameterIndex);
  }

  @Override
  public short getShort(int parameterIndex) throws SQLException {
    return out().getShort(parameterIndex);
  }

  @Override
  public int getInt(int parameterIndex) throws SQLException {
    return out().getInt(parameterIndex);
  }

  @Override
  public long getLong(int parameterIndex) throws SQLException {
    return out().getLong(parameterIndex);
  }

  @Override
  public float getFloat(int parameterIndex) throws SQLException {
    return out().getFloat(parameterIndex);
  }

  @Override
  public double getDouble(int parameterIndex) throws SQLException {
    return out().getDouble(parameterIndex);
  }

  @Override
  @Deprecated
  public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
    return out().getBigDecimal(parameterIndex, scale);
  }

  @Override
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
    return out().getBigDecimal(parameterIndex);
  }

  @Override
  public byte[] getBytes(int parameterIndex) throws SQLException {
    return out().getBytes(parameterIndex);
  }

  @Override
  public Date getDate(int parameterIndex) throws SQLException {
    return out().getDate(parameterIndex);
  }

  @Override
  public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
    return out().getDate(parameterIndex, cal);
  }

  @Override
  public Time getTime(int parameterIndex) throws SQLException {
    return out().getTime(parameterIndex);
  }

  @Override
  public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
    return out().getTime(parameterIndex, cal);
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex) throws SQLException {
    return out().getTimestamp(parameterIndex);
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
    return out().getTimestamp(parameterIndex, cal);
  }

  @Override
  public Object getObject(int parameterIndex) throws SQLException {
    return out().getObject(parameterIndex);
  }

  @Override
  public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
    return out().getObject(parameterIndex, map);
  }

  @Override
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
    return out().getObject(parameterIndex, type);
  }

  @Override
  public Ref getRef(int parameterIndex) throws SQLException {
    return out().getRef(parameterIndex);
  }

  @Override
  public Blob getBlob(int parameterIndex) throws SQLException {
    return out().getBlob(parameterIndex);
  }

  @Override
  public Clob getClob(int parameterIndex) throws SQLException {
    return out().getClob(parameterIndex);
  }

  @Override
  public Array getArray(int parameterIndex) throws SQLException {
    return out().getArray(parameterIndex);
  }

  @Override
  public URL getURL(int parameterIndex) throws SQLException {
    return out().getURL(parameterIndex);
  }

  @Override
  public RowId getRowId(int parameterIndex) throws SQLException {
    return out().getRowId(parameterIndex);
  }

  @Override
  public NClob getNClob(int parameterIndex) throws SQLException {
    return out().getNClob(parameterIndex);
  }

  @Override
  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
    return out().getSQLXML(parameterIndex);
  }

  @Override
  public String getNString(int parameterIndex) throws SQLException {
    return out().getNString(parameterIndex);
  }

  @Override
  public Reader getNCharacterStream(int parameterIndex) throws SQLException {
    return out().getNCharacterStream(parameterIndex);
  }

  @Override
  public Reader getCharacterStream(int parameterIndex) throws SQLException {
    return out().getCharacterStream(parameterIndex);
  }

  @Override
  public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
    return getObject(findParameter(parameterName), type);
  }

  @Override
  public boolean getBoolean(String parameterName) throws SQLException {
    return getBoolean(findParameter(parameterName));
  }

  @Override
  public byte getByte(String parameterName) throws SQLException {
    return getByte(findParameter(parameterName));
  }

  @Override
  public byte[] getBytes(String parameterName) throws SQLException {
    return getBytes(findParameter(parameterName));
  }

  @Override
  public double getDouble(String parameterName) throws SQLException {
    return getDouble(findParameter(parameterName));
  }

  @Override
  public float getFloat(String parameterName) throws SQLException {
    return getFloat(findParameter(parameterName));
  }

  @Override
  public int getInt(String parameterName) throws SQLException {
    return getInt(findParameter(parameterName));
  }

  @Override
  public Reader getCharacterStream(String parameterName) throws SQLException {
    return getCharacterStream(findParameter(parameterName));
  }

  @Override
  public Reader getNCharacterStream(String parameterName) throws SQLException {
    return getNCharacterStream(findParameter(parameterName));
  }

  @Override
  public Object getObject(String parameterName) throws SQLException {
    return getObject(findParameter(parameterName));
  }

  @Override
  public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
    return getObject(findParameter(parameterName), map);
  }

  @Override
  public String getNString(String parameterName) throws SQLException {
    return getNString(findParameter(parameterName));
  }

  @Override
  public String getString(String parameterName) throws SQLException {
    return getString(findParameter(parameterName));
  }

  @Override
  public BigDecimal getBigDecimal(String parameterName) throws SQLException {
    return getBigDecimal(findParameter(parameterName));
  }

  @Override
  public URL getURL(String parameterName) throws SQLException {
    return getURL(findParameter(parameterName));
  }

  @Override
  public Array getArray(String parameterName) throws SQLException {
    return getArray(findParameter(parameterName));
  }

  @Override
  public Blob getBlob(String parameterName) throws SQLException {
    return getBlob(findParameter(parameterName));
  }

  @Override
  public Clob getClob(String parameterName) throws SQLException {
    return getClob(findParameter(parameterName));
  }

  @Override
  public Date getDate(String parameterName) throws SQLException {
    return getDate(findParameter(parameterName));
  }

  @Override
  public Date getDate(String parameterName, Calendar cal) throws SQLException {
    return getDate(findParameter(parameterName), cal);
  }

  @Override
  public NClob getNClob(String parameterName) throws SQLException {
    return getNClob(findParameter(parameterName));
  }

  @Override
  public Ref getRef(String parameterName) throws SQLException {
    return getRef(findParameter(parameterName));
  }

  @Override
  public RowId getRowId(String parameterName) throws SQLException {
    return getRowId(findParameter(parameterName));
  }

  @Override
  public SQLXML getSQLXML(String parameterName) throws SQLException {
    return getSQLXML(findParameter(parameterName));
  }

  @Override
  public Time getTime(String parameterName) throws SQLException {
    return getTime(findParameter(parameterName));
  }

  @Override
  public Time getTime(String parameterName, Calendar cal) throws SQLException {
    return getTime(findParameter(parameterName), cal);
  }

  @Override
  public Timestamp getTimestamp(String parameterName) throws SQLException {
    return getTimestamp(findParameter(parameterName));
  }

  @Override
  public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
    return getTimestamp(findParameter(parameterName), cal);
  }

  @Override
  public long getLong(String parameterName) throws SQLException {
    return getLong(findParameter(parameterName));
  }

  @Override
  public short getShort(String parameterName) throws SQLException {
    return getShort(findParameter(parameterName));
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
    checkOpen();
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
    setNamed(parameterName, readBytes(x));
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
    setNamed(parameterName, readBytes(inputStream));
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
    setNamed(parameterName, readBytes(inputStream));
  }

  @Override
  public void setBlob(String parameterName, Blob x) throws SQLException {
    setNamed(parameterName, x == null ? null : x.getBytes(1, (int) x.length()));
  }

  @Override
  public void setBoolean(String parameterName, boolean x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setByte(String parameterName, byte x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setBytes(String parameterName, byte[] x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setClob(String parameterName, Reader reader) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setClob(String parameterName, Reader reader, long length) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setClob(String parameterName, Clob x) throws SQLException {
    setNamed(parameterName, x == null ? null : x.getSubString(1, (int) x.length()));
  }

  @Override
  public void setDate(String parameterName, Date x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setDouble(String parameterName, double x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setFloat(String parameterName, float x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setInt(String parameterName, int x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setLong(String parameterName, long x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
    setNamed(parameterName, readText(value));
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
    setNamed(parameterName, readText(value));
  }

  @Override
  public void setNClob(String parameterName, Reader reader) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
    setNamed(parameterName, readText(reader));
  }

  @Override
  public void setNClob(String parameterName, NClob value) throws SQLException {
    setNamed(parameterName, value == null ? null : value.getSubString(1, (int) value.length()));
  }

  @Override
  public void setNString(String parameterName, String value) throws SQLException {
    setNamed(parameterName, value);
  }

  @Override
  public void setNull(String parameterName, int sqlType) throws SQLException {
    setNamed(parameterName, null);
  }

  @Override
  public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
    setNamed(parameterName, null);
  }

  @Override
  public void setObject(String parameterName, Object x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setRowId(String parameterName, RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException("setRowId");
  }

  @Override
  public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
    throw new SQLFeatureNotSupportedException("setSQLXML");
  }

  @Override
  public void setShort(String parameterName, short x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setString(String parameterName, String x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setTime(String parameterName, Time x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
    setNamed(parameterName, x);
  }

  @Override
  public void setURL(String parameterName, URL val) throws SQLException {
    setNamed(parameterName, val == null ? null : val.toString());
  }
}

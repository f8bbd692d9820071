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
  public <T> T getObject(String p0, Class<T> p1) throws SQLException {
    return getObject(findParameter(p0), p1);
  }

  @Override
  public boolean getBoolean(String p0) throws SQLException {
    return getBoolean(findParameter(p0));
  }

  @Override
  public byte getByte(String p0) throws SQLException {
    return getByte(findParameter(p0));
  }

  @Override
  public byte[] getBytes(String p0) throws SQLException {
    return getBytes(findParameter(p0));
  }

  @Override
  public double getDouble(String p0) throws SQLException {
    return getDouble(findParameter(p0));
  }

  @Override
  public float getFloat(String p0) throws SQLException {
    return getFloat(findParameter(p0));
  }

  @Override
  public int getInt(String p0) throws SQLException {
    return getInt(findParameter(p0));
  }

  @Override
  public Reader getCharacterStream(String p0) throws SQLException {
    return getCharacterStream(findParameter(p0));
  }

  @Override
  public Reader getNCharacterStream(String p0) throws SQLException {
    return getNCharacterStream(findParameter(p0));
  }

  @Override
  public Object getObject(String p0) throws SQLException {
    return getObject(findParameter(p0));
  }

  @Override
  public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException {
    return getObject(findParameter(p0), p1);
  }

  @Override
  public String getNString(String p0) throws SQLException {
    return getNString(findParameter(p0));
  }

  @Override
  public String getString(String p0) throws SQLException {
    return getString(findParameter(p0));
  }

  @Override
  public BigDecimal getBigDecimal(String p0) throws SQLException {
    return getBigDecimal(findParameter(p0));
  }

  @Override
  public URL getURL(String p0) throws SQLException {
    return getURL(findParameter(p0));
  }

  @Override
  public Array getArray(String p0) throws SQLException {
    return getArray(findParameter(p0));
  }

  @Override
  public Blob getBlob(String p0) throws SQLException {
    return getBlob(findParameter(p0));
  }

  @Override
  public Clob getClob(String p0) throws SQLException {
    return getClob(findParameter(p0));
  }

  @Override
  public Date getDate(String p0) throws SQLException {
    return getDate(findParameter(p0));
  }

  @Override
  public Date getDate(String p0, Calendar p1) throws SQLException {
    return getDate(findParameter(p0), p1);
  }

  @Override
  public NClob getNClob(String p0) throws SQLException {
    return getNClob(findParameter(p0));
  }

  @Override
  public Ref getRef(String p0) throws SQLException {
    return getRef(findParameter(p0));
  }

  @Override
  public RowId getRowId(String p0) throws SQLException {
    return getRowId(findParameter(p0));
  }

  @Override
  public SQLXML getSQLXML(String p0) throws SQLException {
    return getSQLXML(findParameter(p0));
  }

  @Override
  public Time getTime(String p0) throws SQLException {
    return getTime(findParameter(p0));
  }

  @Override
  public Time getTime(String p0, Calendar p1) throws SQLException {
    return getTime(findParameter(p0), p1);
  }

  @Override
  public Timestamp getTimestamp(String p0) throws SQLException {
    return getTimestamp(findParameter(p0));
  }

  @Override
  public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException {
    return getTimestamp(findParameter(p0), p1);
  }

  @Override
  public long getLong(String p0) throws SQLException {
    return getLong(findParameter(p0));
  }

  @Override
  public short getShort(String p0) throws SQLException {
    return getShort(findParameter(p0));
  }

  @Override
  public void registerOutParameter(String p0, int p1) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(String p0, int p1, int p2) throws SQLException {
    checkOpen();
  }

  @Override
  public void registerOutParameter(String p0, int p1, String p2) throws SQLException {
    checkOpen();
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1, int p2) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setAsciiStream(String p0, InputStream p1, long p2) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBigDecimal(String p0, BigDecimal p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1, int p2) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBinaryStream(String p0, InputStream p1, long p2) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBlob(String p0, InputStream p1) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBlob(String p0, InputStream p1, long p2) throws SQLException {
    setNamed(p0, readBytes(p1));
  }

  @Override
  public void setBlob(String p0, Blob p1) throws SQLException {
    setNamed(p0, p1 == null ? null : p1.getBytes(1, (int) p1.length()));
  }

  @Override
  public void setBoolean(String p0, boolean p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setByte(String p0, byte p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setBytes(String p0, byte[] p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setCharacterStream(String p0, Reader p1) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setCharacterStream(String p0, Reader p1, int p2) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setClob(String p0, Reader p1) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setClob(String p0, Reader p1, long p2) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setClob(String p0, Clob p1) throws SQLException {
    setNamed(p0, p1 == null ? null : p1.getSubString(1, (int) p1.length()));
  }

  @Override
  public void setDate(String p0, Date p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setDate(String p0, Date p1, Calendar p2) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setDouble(String p0, double p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setFloat(String p0, float p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setInt(String p0, int p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setLong(String p0, long p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setNCharacterStream(String p0, Reader p1) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setNCharacterStream(String p0, Reader p1, long p2) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setNClob(String p0, Reader p1) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setNClob(String p0, Reader p1, long p2) throws SQLException {
    setNamed(p0, readText(p1));
  }

  @Override
  public void setNClob(String p0, NClob p1) throws SQLException {
    setNamed(p0, p1 == null ? null : p1.getSubString(1, (int) p1.length()));
  }

  @Override
  public void setNString(String p0, String p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setNull(String p0, int p1) throws SQLException {
    setNamed(p0, null);
  }

  @Override
  public void setNull(String p0, int p1, String p2) throws SQLException {
    setNamed(p0, null);
  }

  @Override
  public void setObject(String p0, Object p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setObject(String p0, Object p1, int p2) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setObject(String p0, Object p1, int p2, int p3) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setRowId(String p0, RowId p1) throws SQLException {
    throw new SQLFeatureNotSupportedException("setRowId");
  }

  @Override
  public void setSQLXML(String p0, SQLXML p1) throws SQLException {
    throw new SQLFeatureNotSupportedException("setSQLXML");
  }

  @Override
  public void setShort(String p0, short p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setString(String p0, String p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setTime(String p0, Time p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setTime(String p0, Time p1, Calendar p2) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setTimestamp(String p0, Timestamp p1) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setTimestamp(String p0, Timestamp p1, Calendar p2) throws SQLException {
    setNamed(p0, p1);
  }

  @Override
  public void setURL(String p0, URL p1) throws SQLException {
    setNamed(p0, p1 == null ? null : p1.toString());
  }
}

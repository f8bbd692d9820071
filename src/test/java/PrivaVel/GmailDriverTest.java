package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.gmail.GmailConnectionPoolDataSource;
import cdata.jdbc.gmail.IDriverExceptionVisitor;
import cdata.jdbc.gmail.IDriverSQLException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import org.junit.jupiter.api.Test;

class GmailDriverTest {
  private static CoreConnection core(Connection c) throws SQLException {
    return c.unwrap(CoreConnection.class);
  }

  @Test
  void acceptsTheDriverUrlForms() throws SQLException {
    Driver d = DriverManager.getDriver("jdbc:gmail:");
    assertTrue(d instanceof GmailDriver);
    assertTrue(d.acceptsURL("JDBC:Gmail:User=x"));
    assertTrue(d.acceptsURL("jdbc:cdata:gmail:config:User=x"));
    assertFalse(d.acceptsURL("jdbc:mysql://host"));
    assertFalse(d.acceptsURL(null));
    System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
    try {
      assertFalse(d.acceptsURL("jdbc:gmail:User=x"));
      assertTrue(d.acceptsURL("jdbc:cdata:gmail:User=x"));
    } finally {
      System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
    }
  }

  @Test
  void connectTakesDefaultsPropertiesAndUrlValuesInThatOrder() throws SQLException {
    Properties info = new Properties();
    info.setProperty("Timeout", "30");
    info.setProperty("Max_Items", "7");
    info.setProperty("User", "from-properties");
    try (Connection c = DriverManager.getConnection("jdbc:gmail:Schema=IMAP;User='me;you'", info)) {
      CoreConnection core = core(c);
      assertEquals("IMAP", c.getSchema());
      assertEquals("me;you", core.getProperty("user"));
      assertEquals("30", core.getProperty("Timeout"));
      assertEquals("7", core.getProperty("maxitems"));
      assertEquals("OAuth", core.getProperty("AuthScheme"));
      assertEquals("jdbc:gmail:Schema=IMAP;User='me;you'", c.getMetaData().getURL());
      assertEquals("30", c.getClientInfo("timeout"));
    }
    try (Connection c = DriverManager.getConnection("jdbc:cdata:gmail:config:Timeout=5")) {
      assertEquals("true", core(c).getProperty("DriverConfigOnly"));
    }
  }

  @Test
  void unknownNamesAreRefusedUnlessNoValidation() throws SQLException {
    SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:gmail:NoSuch=1"));
    assertTrue(e.getMessage().contains("nosuch"), e.getMessage());
    Properties info = new Properties();
    info.setProperty("Bogus", "1");
    assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:gmail:", info));
    try (Connection c = DriverManager.getConnection("jdbc:gmail:novalidation:NoSuch=1")) {
      assertEquals("1", core(c).getProperty("nosuch"));
    }
  }

  @Test
  void propertyInfoListsDefaultsChoicesAndRequired() throws SQLException {
    DriverPropertyInfo[] all = new GmailDriver().getPropertyInfo("jdbc:gmail:AuthScheme=Basic", null);
    assertEquals(84, all.length);
    DriverPropertyInfo auth = all[0];
    assertEquals("AuthScheme", auth.name);
    assertEquals("Basic", auth.value);
    assertEquals(6, auth.choices.length);
    boolean schemaRequired = false;
    for (DriverPropertyInfo p : all) {
      schemaRequired |= p.name.equals("Schema") && p.required && "REST".equals(p.value);
    }
    assertTrue(schemaRequired);
  }

  @Test
  void connectionBasics() throws SQLException {
    Connection c = DriverManager.getConnection("jdbc:gmail:Readonly=true");
    Statement st = c.createStatement();
    assertTrue(st instanceof Wrapper);
    assertEquals(ResultSet.TYPE_FORWARD_ONLY, st.getResultSetType());
    assertTrue(c.prepareStatement("SELECT 1") instanceof PreparedStatement);
    assertTrue(c.prepareCall("EXEC x") instanceof CallableStatement);
    assertTrue(c.getAutoCommit());
    assertThrows(SQLException.class, () -> c.setAutoCommit(false));
    assertTrue(c.isReadOnly());
    DatabaseMetaData md = c.getMetaData();
    assertEquals("Gmail", md.getDatabaseProductName());
    assertEquals(26, md.getDriverMajorVersion());
    ResultSet types = md.getTypeInfo();
    List<String> names = new ArrayList<>();
    while (types.next()) {
      names.add(types.getString("TYPE_NAME"));
    }
    assertTrue(names.contains("VARCHAR") && names.contains("TIMESTAMP"), names.toString());
    ResultSet tableTypes = md.getTableTypes();
    assertTrue(tableTypes.next());
    assertEquals("TABLE", tableTypes.getString(1));
    assertEquals("TABLE_TYPE", tableTypes.getMetaData().getColumnName(1));
    assertTrue(c.isValid(0));
    c.close();
    assertFalse(c.isValid(0));
    assertThrows(SQLException.class, c::createStatement);
  }

  @Test
  void pooledConnectionHandleTellsListenersOnceAndCloseClosesBoth() throws SQLException {
    GmailConnectionPoolDataSource ds = new GmailConnectionPoolDataSource();
    ds.setUrl("jdbc:gmail:Timeout=9");
    PooledConnection pooled = ds.getPooledConnection();
    List<String> events = new ArrayList<>();
    pooled.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent event) {
        events.add("closed");
      }

      public void connectionErrorOccurred(ConnectionEvent event) {
        events.add("error");
      }
    });
    Connection handle = pooled.getConnection();
    CoreConnection physical = core(handle);
    assertEquals("9", physical.getProperty("timeout"));
    handle.createStatement().executeQuery("SELECT 1 + 2").close();
    handle.close();
    handle.close();
    assertEquals(List.of("closed"), events);
    assertTrue(handle.isClosed());
    assertThrows(SQLException.class, () -> handle.createStatement().executeQuery("SELECT 1 + 2"));
    Connection next = pooled.getConnection();
    assertFalse(next.isClosed());
    assertSame(physical, core(next));
    pooled.close();
    assertTrue(next.isClosed());
  }

  @Test
  void errorsAreTheDriversSqlExceptionWithVisitableRecords() throws Exception {
    SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:gmail:Bad=1"));
    IDriverSQLException records = (IDriverSQLException) e;
    assertTrue(records.containsErrorSource("Driver"));
    assertTrue(records.formatErrorRecords().contains("Unknown connection property: bad"));
    List<String> seen = new ArrayList<>();
    records.visit(new IDriverExceptionVisitor() {
      public void nextRecordFromTop(String source, int code, String message, String details, Map<String, String> properties) {
        seen.add(source + ":" + message);
      }

      public void exceptionInfo(String info) {
        seen.add("info");
      }
    });
    assertEquals(List.of("Driver:Unknown connection property: bad", "info"), seen);
    assertNull(SqlExceptions.toSQLException(null));
    assertEquals(42, ((IDriverSQLException) SqlExceptions.toSQLException(new DriverException(42, "x"))).unwrap().getCode());
  }

  @Test
  void logLinesReachTheCustomizedLogSink() throws SQLException {
    List<String> lines = new ArrayList<>();
    Properties info = new Properties();
    info.put("CustomizedLog", new LogSink() {
      public void onInfo(String message) {
        lines.add(message);
      }

      public void onDebug(String message) {
      }

      public void onError(int errorCode, String message) {
      }

      public void onWarn(String message) {
      }

      public void onTrace(String message) {
      }
    });
    DriverManager.getConnection("jdbc:gmail:", info).close();
    assertEquals(List.of("Connection opened: Schema=REST", "Connection closed."), lines);
  }
}

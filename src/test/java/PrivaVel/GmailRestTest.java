package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.GmailStub;

/* The REST tables through the driver and the Gmail stand-in. */
class GmailRestTest {
  static GmailStub stub;
  static String url;

  @BeforeAll
  static void start() throws Exception {
    stub = new GmailStub();
    stub.load(Files.readString(Path.of("stubs/seed.json")));
    url = "jdbc:gmail:InitiateOAuth=OFF;OAuthClientId=stub-client;OAuthClientSecret=stub-secret;OAuthAccessToken=stub-token;ProxyServer=127.0.0.1;ProxyPort=" + stub.start(0)
        + ";SSLServerCert=stubs/stub-cert.pem;Timeout=5";
  }

  @AfterAll
  static void stop() throws Exception {
    stub.stop();
  }

  static List<String> rows(String sql, String extra) throws SQLException {
    List<String> rows = new ArrayList<String>();
    try (Connection c = DriverManager.getConnection(url + extra); ResultSet rs = c.createStatement().executeQuery(sql)) {
      while (rs.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
          row.append(i > 1 ? "|" : "").append(rs.getString(i));
        }
        rows.add(row.toString());
      }
    }
    return rows;
  }

  static List<String> rows(String sql) throws SQLException {
    return rows(sql, "");
  }

  @Test
  void tablesReturnTheStandInsData() throws SQLException {
    assertEquals(16, rows("SELECT * FROM Labels").size());
    assertEquals(List.of("tester@example.com|6|5|1006"), rows("SELECT * FROM Users"));
    assertEquals(List.of("en-GB"), rows("SELECT * FROM Language"));
    assertEquals(List.of("true|Away"), rows("SELECT EnableAutoReply, ResponseSubject FROM Vacation"));
    assertEquals(List.of("false"), rows("SELECT Enabled FROM AutoForwarding"));
    assertEquals(List.of("ANe1BmhFilter1|orders@shop.example"), rows("SELECT Id, \"From\" FROM Filters"));
    assertEquals(List.of("backup@example.org|accepted"), rows("SELECT * FROM ForwardingAddresses"));
    assertEquals(List.of("assistant@example.com"), rows("SELECT DelegateEmail FROM Delegates"));
    assertEquals(List.of("tester@example.com", "support@example.com"), rows("SELECT SendAsEmail FROM SendAs"));
    assertEquals(List.of("tester@example.com|kp-1"), rows("SELECT CseEmailAddress, PrimaryKeyPairId FROM CSEIdentities"));
    assertEquals(List.of("kp-1|enabled"), rows("SELECT KeyPairId, EnablementState FROM CSEKeyPairs"));
  }

  @Test
  void aKeyFilterUsesTheItemUrl() throws SQLException {
    // Only labels.get answers the counts; the list leaves them out.
    assertEquals(List.of("Label_1|Work"), rows("SELECT Id, Name FROM Labels WHERE Id = 'Label_1' AND MessagesTotal IS NOT NULL"));
  }

  @Test
  void privateKeyMetadataOfEveryKeyPairWithoutAFilter() throws SQLException {
    assertEquals(List.of("kp-1|pkm-1|https://kacls.example.com"), rows("SELECT KeyPairId, PrivateKeyMetadataId, KaclsUri FROM CSEPrivateKeyMetadata"));
  }

  @Test
  void whereOrderByAndLimitGmailCannotDoRunLocally() throws SQLException {
    assertEquals(List.of("Work", "Receipts"), rows("SELECT Name FROM Labels WHERE Type = 'user' ORDER BY Name DESC"));
    assertEquals(List.of("CATEGORY_FORUMS"), rows("SELECT Name FROM Labels WHERE Name LIKE 'CAT%' ORDER BY Name LIMIT 1"));
    assertEquals(List.of("system|14"), rows("SELECT Type, COUNT(*) FROM Labels GROUP BY Type ORDER BY Type LIMIT 1"));
  }

  @Test
  void aCorrelatedSubQueryReadsTheOuterRow() throws SQLException {
    assertEquals(List.of("Work", "Receipts"), rows("SELECT Name FROM Labels l WHERE EXISTS (SELECT 1 FROM Labels m WHERE m.Name = l.Name AND m.Type = 'user')"));
  }

  @Test
  void pseudoColumnsFilterAtGmailOnly() throws SQLException {
    assertEquals(List.of("Quarterly report"), rows("SELECT Subject FROM Messages WHERE SearchQuery = 'quarterly'"));
  }

  @Test
  void pagingFetchesEveryPageAndMaxRowsCapsThem() throws Exception {
    stub.reset();
    try {
      for (int i = 0; i < 105; i++) {
        stub.addMessage("Subject: m" + i + "\r\n\r\nbody", "INBOX");
      }
      assertEquals(105, rows("SELECT Id, ThreadId FROM Messages").size());
      assertEquals(7, rows("SELECT Id, ThreadId FROM Messages", ";MaxRows=7").size());
      // NextPageToken pages by hand: one page, each row with the token of the next.
      List<String> first = rows("SELECT NextPageToken FROM Messages WHERE NextPageToken = ''");
      assertEquals(100, first.size());
      assertEquals(5, rows("SELECT Id FROM Messages WHERE NextPageToken = '" + first.get(0) + "'").size());
    } finally {
      stub.reset();
      stub.load(seed());
    }
  }

  private static String seed() throws Exception {
    return Files.readString(Path.of("stubs/seed.json"));
  }

  @Test
  void systemTablesAnswerAndLabelTablesAreListed() throws SQLException {
    assertEquals(List.of(), rows("SELECT * FROM sys_connect"));
    assertEquals(List.of("Work|VIEW"), rows("SELECT TableName, TableType FROM sys_tables WHERE TableName = 'Work'"));
    assertEquals(List.of("DisplayLanguage|VARCHAR", "NextPageToken|VARCHAR"), rows("SELECT ColumnName, SystemDataType FROM sys_tablecolumns WHERE TableName = 'Language'"));
    try (Connection c = DriverManager.getConnection(url); ResultSet rs = c.getMetaData().getTables(null, null, "Work", null)) {
      assertTrue(rs.next());
    }
  }

  @Test
  void aWrongTokenIsGooglesErrorAndADownServerAConnectionError() throws Exception {
    SQLException e = assertThrows(SQLException.class, () -> rows("SELECT * FROM Users", ";OAuthAccessToken=wrong"));
    assertTrue(e.getMessage().contains("401"), e.getMessage());
    String down = url.replaceAll("ProxyPort=\\d+", "ProxyPort=1");
    try (Connection c = DriverManager.getConnection(down)) {
      assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM Users"));
    }
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.GmailStub;

/* The message tables through the driver and the Gmail stand-in, and GmailQueryBuilder's rules. */
class GmailMessagesTest {
  static GmailStub stub;

  @BeforeAll
  static void start() throws Exception {
    stub = new GmailStub();
    stub.load(Files.readString(Path.of("stubs/seed.json")));
    GmailRestTest.url = "jdbc:gmail:InitiateOAuth=OFF;OAuthClientId=stub-client;OAuthClientSecret=stub-secret;OAuthAccessToken=stub-token;ProxyServer=127.0.0.1;ProxyPort=" + stub.start(0)
        + ";SSLServerCert=stubs/stub-cert.pem;Timeout=5";
  }

  @AfterAll
  static void stop() throws Exception {
    stub.stop();
  }

  static List<String> rows(String sql) throws SQLException {
    return GmailRestTest.rows(sql);
  }

  /* The Gmail path and parameters the builder makes of a SELECT; " +local" when conditions stay for the driver. */
  static String path(String sql) throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      SelectStatement q = (SelectStatement) new SqlParser(sql).parseStatement();
      GmailQueryBuilder b = new GmailQueryBuilder(q, DriverUtil.getResolver(core, q.getTableName()));
      b.setConnection(core);
      b.setTable(DriverUtil.getTable(core, q.getTableName(), true));
      b.setCriteria(new DriverProperties(q).getCriteria());
      b.build();
      return java.net.URLDecoder.decode(b.getPath(), "UTF-8") + (b.getWarnings().isEmpty() ? "" : " +local");
    }
  }

  @Test
  void messagesSentAndLabelTablesMapHeadersBodyAndAttachments() throws SQLException {
    assertEquals(List.of("Quarterly report|Alice Archer <alice@example.org>|2024-01-15 09:30:00.0|INBOX,UNREAD,IMPORTANT,Label_1|f_report1"),
        rows("SELECT Subject, \"From\", Date, Labels, AttachmentIds FROM Work"));
    assertEquals(List.of("Are you free for lunch on Friday?"), rows("SELECT Content FROM Sent"));
    assertEquals(List.of("18c1a0b2c3d4e5f2|null"), GmailRestTest.rows("SELECT Id, Content FROM Sent", ";QueryFullDetails=false"));
    assertEquals(List.of("18c1a0b2c3d4e5f3|18c1a0b2c3d4e5f2"), rows("SELECT Id, ThreadId FROM Messages WHERE Id = '18c1a0b2c3d4e5f3'"));
  }

  @Test
  void whereGoesToGmailAndWhatItCannotDoIsCheckedLocally() throws SQLException {
    assertEquals(List.of("18c1a0b2c3d4e5f2"), rows("SELECT Id FROM Messages WHERE Date = '2024-01-16 11:00:00'"));
    assertEquals(List.of("18c1a0b2c3d4e5f3", "18c1a0b2c3d4e5f2"), rows("SELECT Id FROM Messages WHERE Date > '2024-01-16' AND Date < '2024-01-17'"));
    assertEquals(List.of("18c1a0b2c3d4e5f2"),
        rows("SELECT Id FROM Messages WHERE (\"From\" = 'alice@example.org' OR \"To\" = 'Bob Baker <bob@example.org>') AND Subject = 'Lunch on Friday?'"));
    assertEquals(List.of("18c1a0b2c3d4e5f3"), rows("SELECT Id FROM Messages WHERE Labels = 'INBOX'"));
    assertEquals(List.of("18c1a0b2c3d4e5f2", "18c1a0b2c3d4e5f3"), rows("SELECT Id FROM Messages WHERE ThreadId = '18c1a0b2c3d4e5f2'"));
    assertEquals(List.of(), rows("SELECT Id FROM Messages WHERE SearchQuery = 'prize'"));
    assertEquals(List.of("TRASH"), rows("SELECT Labels FROM Messages WHERE SearchQuery = 'prize' AND IncludeSpamTrash = 'true'"));
    assertEquals(List.of("null|Lunch on Friday?"), rows("SELECT Content, Subject FROM Messages WHERE Id = '18c1a0b2c3d4e5f2' AND MessageFormat = 'metadata'"));
  }

  @Test
  void columnsNamedOnlyInAggregatesOrderByAndOverAreFetched() throws SQLException {
    assertEquals(List.of("18c1a0b2c3d4e5f2|554|2"),
        rows("SELECT ThreadId, SUM(Size) AS s, COUNT(*) AS n FROM Messages GROUP BY ThreadId HAVING ThreadId = '18c1a0b2c3d4e5f2'"));
    assertEquals(List.of("18c1a0b2c3d4e5f1", "18c1a0b2c3d4e5f2"), rows("SELECT Id FROM Messages ORDER BY Date LIMIT 2"));
    assertEquals(List.of("18c1a0b2c3d4e5f1|1", "18c1a0b2c3d4e5f2|1", "18c1a0b2c3d4e5f3|2"),
        rows("SELECT Id, ROW_NUMBER() OVER (PARTITION BY ThreadId ORDER BY Date) FROM Messages ORDER BY Id LIMIT 3"));
  }

  @Test
  void mapAggregateOverAWindowGivesEachRowItsPartitionsMap() throws SQLException {
    String map = "{18c1a0b2c3d4e5f2=[18c1a0b2c3d4e5f2, 18c1a0b2c3d4e5f3]}";
    assertEquals(List.of("18c1a0b2c3d4e5f2|" + map, "18c1a0b2c3d4e5f3|" + map),
        rows("SELECT Id, MULTIMAP_AGG(ThreadId, Id) OVER (PARTITION BY ThreadId) FROM Messages WHERE ThreadId = '18c1a0b2c3d4e5f2'"));
  }

  @Test
  void threadsDraftsAndHistoryReturnTheirRows() throws SQLException {
    assertEquals(List.of("Are you free for lunch on Friday?"), rows("SELECT Snippet FROM Threads WHERE Id = '18c1a0b2c3d4e5f2'"));
    assertEquals(List.of("r-draft-1|Draft plan"), rows("SELECT Id, Subject FROM Draft WHERE Id = 'r-draft-1' AND MessageId LIKE '18f%'"));
    assertEquals(List.of("18c1a0b2c3d4e5f4|INBOX", "18c1a0b2c3d4e5f4|CATEGORY_PROMOTIONS", "18c1a0b2c3d4e5f4|Label_2"),
        rows("SELECT * FROM MessageLabels WHERE Id = '18c1a0b2c3d4e5f4'"));
    assertEquals(List.of("smime-1|Example CA"), rows("SELECT Id, IssuerCn FROM SendAsAliasSmimeInfo WHERE SendAsEmail = 'tester@example.com'"));
    assertEquals(List.of("kp-1|pkm-1|https://kacls.example.com"), rows("SELECT KeyPairId, PrivateKeyMetadataId, KaclsUri FROM CSEPrivateKeyMetadata WHERE KeyPairId = 'kp-1'"));
    List<String> all = rows("SELECT Id FROM History WHERE Id > 1000");
    assertEquals(all.subList(all.size() - 1, all.size()), rows("SELECT Id FROM History WHERE Id > " + all.get(all.size() - 2)));
    SQLException e = assertThrows(SQLException.class, () -> rows("SELECT * FROM History"));
    assertTrue(e.getMessage().contains("(ID > {id})"), e.getMessage());
  }

  @Test
  void attachmentsListTheMessagesPartsWithTheirData() throws SQLException {
    assertEquals(List.of("f_report1|18c1a0b2c3d4e5f1|report.csv|30|cXVhcnRlcixyZXZlbnVlClExLDEwMApRMiwxMTIK"),
        rows("SELECT Id, MessageId, Filename, Size, Data FROM Attachments WHERE MessageId = '18c1a0b2c3d4e5f1'"));
    assertEquals(List.of("f_report1|null"), rows("SELECT Id, Data FROM Attachments WHERE MessageId = '18c1a0b2c3d4e5f1' AND IncludeAttachmentData = false"));
    assertEquals(List.of(), rows("SELECT Id FROM Attachments WHERE MessageId = '18c1a0b2c3d4e5f2'"));
  }

  @Test
  void searchTermsDatesAndOrGroups() throws Exception {
    assertEquals("users/me/messages?q=after:2024/01/15 before:2024/01/17 +local", path("SELECT * FROM Messages WHERE Date = '2024-01-16'"));
    assertEquals("users/me/messages?q=before:2024/01/18 after:2024/01/15 +local", path("SELECT * FROM Messages WHERE Date > '2024-01-16' AND Date <= '2024-01-17'"));
    assertEquals("users/me/messages?q=(From:\"a@x\")  OR (To:\"b@y\")", path("SELECT * FROM Messages WHERE \"From\" = 'a@x' OR \"To\" = 'Ann <b@y>'"));
    assertEquals("users/me/messages?q=Subject:\"s\" (From:\"a@x\")  OR (To:\"b@y\") +local",
        path("SELECT * FROM Messages WHERE (\"From\" = 'a@x' OR \"To\" = 'b@y') AND Subject = 's'"));
    assertEquals("users/me/messages +local", path("SELECT * FROM Messages WHERE \"From\" = 'a@x' OR ThreadId = 't'"));
  }

  @Test
  void idsLabelsAndParameters() throws Exception {
    assertEquals("users/me/messages/x?format=metadata", path("SELECT * FROM Messages WHERE Id = 'x' AND MessageFormat = 'metadata'"));
    assertEquals("users/me/messages", path("SELECT * FROM Messages WHERE MessageFormat = 'metadata'"));
    assertEquals("users/me/messages?labelIds=INBOX&labelIds=Label_1", path("SELECT * FROM Messages WHERE LabelsFilter = 'INBOX,Label_1'"));
    assertEquals("users/me/messages?includeSpamTrash=true&q=quarterly", path("SELECT * FROM Messages WHERE SearchQuery = 'quarterly' AND IncludeSpamTrash = 'true'"));
    assertEquals("users/me/messages +local", path("SELECT * FROM Messages WHERE Labels = 'INBOX'"));
    assertEquals("users/me/drafts +local", path("SELECT * FROM Draft WHERE Id = 'r-1'"));
    assertEquals("users/me/messages/m", path("SELECT * FROM Attachments WHERE MessageId = 'm'"));
  }

  @Test
  void datesFromHeadersAndInternalDateAreTheSameTimestamp() throws Exception {
    String t = DateValue.convertTimestamp("1705311000000");
    assertTrue(t.matches("2024-01-1[45] \\d\\d:[03]0:00"), t);
    assertEquals(t, DateValue.convertTimestamp("Mon, 15 Jan 2024 09:30:00 +0000 (UTC)"));
    assertEquals(t, DateValue.convertTimestamp("15 Jan 2024 10:30 +0100"));
    assertEquals("next week", DateValue.convertTimestamp("next week"));
    assertThrows(MetadataException.class, () -> path("SELECT * FROM Messages WHERE Date > 'soon'"));
  }

  @Test
  void downloadAttachmentsWritesTheDecodedFiles(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
    ValueMap in = new ValueMap();
    in.put("MessageId", "18c1a0b2c3d4e5f1");
    in.put("DownloadLocation", dir.toString());
    try (Connection c = DriverManager.getConnection(GmailRestTest.url)) {
      List<ValueMap> out = new OperationCaller(c.unwrap(CoreConnection.class), (x, q, r) -> new DownloadAttachmentOperation())
          .call("DOWNLOADATTACHMENTS.RSB", null, null, in, 0);
      assertEquals("f_report1|report.csv|true", out.get(0).get("AttachmentId") + "|" + out.get(0).get("Filename") + "|" + out.get(0).get("Success"));
    }
    assertEquals("quarter,revenue\nQ1,100\nQ2,112\n", Files.readString(dir.resolve("report.csv")));
    in.put("MessageId", stub.addMessage("Subject: x\r\nContent-Type: multipart/mixed; boundary=b\r\n\r\n--b\r\nContent-Type: text/plain\r\n\r\nhi\r\n"
        + "--b\r\nContent-Type: text/plain; name=a\r\nContent-Disposition: attachment; filename=\"../evil.txt\"\r\n\r\nbad\r\n--b--\r\n", "INBOX"));
    try (Connection c = DriverManager.getConnection(GmailRestTest.url)) {
      OperationCaller caller = new OperationCaller(c.unwrap(CoreConnection.class), (x, q, r) -> new DownloadAttachmentOperation());
      MetadataException e = assertThrows(MetadataException.class, () -> caller.call("DOWNLOADATTACHMENTS.RSB", null, null, in, 0));
      assertTrue(e.getMessage().contains("outside of the download location"), e.getMessage());
    } finally {
      stub.reset();
      stub.load(Files.readString(Path.of("stubs/seed.json")));
    }
    assertFalse(Files.exists(dir.resolveSibling("evil.txt")));
  }
}

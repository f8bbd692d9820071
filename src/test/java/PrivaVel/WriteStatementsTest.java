package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.GmailStub;

/* INSERT, UPDATE, DELETE and EXEC through the driver and the Gmail stand-in. */
class WriteStatementsTest {
  static GmailStub stub;
  static Connection connection;

  @BeforeAll
  static void start() throws Exception {
    stub = new GmailStub();
    stub.load(Files.readString(Path.of("stubs/seed.json")));
    connection = DriverManager.getConnection("jdbc:gmail:InitiateOAuth=OFF;OAuthClientId=stub-client;OAuthClientSecret=stub-secret;OAuthAccessToken=stub-token;ProxyServer=127.0.0.1;ProxyPort="
        + stub.start(0) + ";SSLServerCert=stubs/stub-cert.pem;Timeout=5");
  }

  @AfterAll
  static void stop() throws Exception {
    connection.close();
    stub.stop();
  }

  static List<String> column(String sql) throws SQLException {
    List<String> values = new java.util.ArrayList<String>();
    try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
      while (rs.next()) {
        values.add(rs.getString(1));
      }
    }
    return values;
  }

  @Test
  void labelsAreInsertedUpdatedAndDeleted() throws SQLException {
    Statement s = connection.createStatement();
    assertEquals(1, s.executeUpdate("INSERT INTO Labels (Name, LabelListVisibility) VALUES ('Projects', 'labelShow')"));
    ResultSet keys = s.getGeneratedKeys();
    assertTrue(keys.next());
    String id = keys.getString("Id");
    assertEquals(List.of("Projects"), column("SELECT Name FROM Labels WHERE Id = '" + id + "'"));
    assertEquals(1, s.executeUpdate("UPDATE Labels SET Name = 'Projects 2026' WHERE Name = 'Projects'"));
    assertEquals(List.of("Projects 2026"), column("SELECT Name FROM Labels WHERE Id = '" + id + "'"));
    assertEquals(1, s.executeUpdate("DELETE FROM Labels WHERE Id = '" + id + "'"));
    assertEquals(List.of(), column("SELECT Name FROM Labels WHERE Name LIKE 'Projects%'"));
  }

  @Test
  void bodiesFollowColumnPathsAndTypes() throws SQLException {
    connection.createStatement().executeUpdate(
        "INSERT INTO SendAs (SendAsEmail, SmtpMsaHost, SmtpMsaPort, TreatAsAlias) VALUES ('smtp@example.com', 'smtp.example.com', 587, true)");
    try (ResultSet rs = connection.createStatement().executeQuery(
        "SELECT SmtpMsaHost, SmtpMsaPort, TreatAsAlias FROM SendAs WHERE SendAsEmail = 'smtp@example.com'")) {
      assertTrue(rs.next());
      assertEquals("smtp.example.com", rs.getString(1));
      assertEquals(587, rs.getInt(2));
      assertTrue(rs.getBoolean(3));
    }
  }

  @Test
  void messagesAreSentLabelledAndDeletedInABatch() throws SQLException {
    Statement s = connection.createStatement();
    assertEquals(1, s.executeUpdate("INSERT INTO Messages (\"To\", Subject, Content) VALUES ('bob@example.org', 'Batch me', 'Hello')"));
    ResultSet keys = s.getGeneratedKeys();
    assertTrue(keys.next());
    String id = keys.getString("Id");
    assertEquals(1, s.executeUpdate("INSERT INTO MessageLabels (Id, LabelId) VALUES ('" + id + "', 'Label_1')"));
    assertEquals(List.of("SENT,Label_1"), column("SELECT Labels FROM Messages WHERE Id = '" + id + "'"));
    assertEquals(1, s.executeUpdate("DELETE FROM Messages WHERE Id = '" + id + "'"));
    ResultSet results = s.getGeneratedKeys();
    assertTrue(results.next());
    assertEquals(id, results.getString("Id"));
    assertEquals("true", results.getString("Success"));
    assertFalse(column("SELECT Id FROM Messages").contains(id));
  }

  @Test
  void smimeInfoRowsCarryTheirSendAsEmailAndAreDeleted() throws SQLException {
    String where = " FROM SendAsAliasSmimeInfo WHERE SendAsEmail = 'tester@example.com'";
    assertEquals(List.of("tester@example.com"), column("SELECT SendAsEmail" + where));
    assertEquals(1, connection.createStatement().executeUpdate("DELETE" + where + " AND Id = 'smime-1'"));
    assertEquals(List.of(), column("SELECT Id" + where));
  }

  @Test
  void aMessageWithoutBodyIsSentAndListed() throws SQLException {
    assertEquals(1, connection.createStatement().executeUpdate("INSERT INTO Messages (\"To\", Subject) VALUES ('bob@example.org', 'No body')"));
    assertEquals(List.of("No body"), column("SELECT Subject FROM Messages WHERE Subject = 'No body'"));
  }

  @Test
  void writesAreRefused() throws SQLException {
    Statement s = connection.createStatement();
    assertTrue(assertThrows(SQLException.class, () -> s.executeUpdate("UPDATE Filters SET Query = 'x'")).getMessage().contains("does not take UPDATE"));
    assertTrue(assertThrows(SQLException.class, () -> s.executeUpdate("UPDATE Labels SET Type = 'user'")).getMessage().contains("read-only"));
    try (Connection readonly = DriverManager.getConnection("jdbc:gmail:InitiateOAuth=OFF;OAuthAccessToken=stub-token;Readonly=true")) {
      assertTrue(assertThrows(SQLException.class, () -> readonly.createStatement().executeUpdate("DELETE FROM Labels WHERE Id = 'Label_1'"))
          .getMessage().contains("read-only"));
    }
  }

  @Test
  void proceduresRunWithNamedAndPositionalInputs() throws SQLException {
    assertEquals(List.of("18c1a0b2c3d4e5f3"), column("EXEC TrashMessage MessageId = '18c1a0b2c3d4e5f3'"));
    CallableStatement call = connection.prepareCall("{call UntrashMessage(?)}");
    assertEquals(1, call.getParameterMetaData().getParameterCount());
    call.setString(1, "18c1a0b2c3d4e5f3");
    ResultSet rs = call.executeQuery();
    assertTrue(rs.next());
    assertEquals("18c1a0b2c3d4e5f3", rs.getString("Id"));
    assertEquals(List.of("INBOX"), column("SELECT Labels FROM Messages WHERE Id = '18c1a0b2c3d4e5f3'"));
    assertTrue(assertThrows(SQLException.class, () -> column("EXEC UntrashMessage")).getMessage().contains("MessageId"));
    // A required input with a default takes it.
    assertTrue(column("EXEC GetOAuthAuthorizationURL").get(0).contains("prompt=select_account"));
  }

  @Test
  void callInputsBindByName() throws SQLException {
    CallableStatement call = connection.prepareCall("{call UpdateLanguage(?)}");
    call.setString("DisplayLanguage", "fr");
    call.execute();
    assertEquals(List.of("fr"), column("EXEC GetLanguage"));
  }

  @Test
  void coreProcedures() throws SQLException {
    assertEquals(List.of("Id"), column("SELECT ColumnName FROM sys_indexes WHERE TableName = 'Labels'"));
    assertEquals(List.of("true"), column("EXEC SYS_ClearMetadataCache CacheType = 'TableColumns', Name = 'Labels'"));
    assertTrue(assertThrows(SQLException.class, () -> column("EXEC SYS_InstallTrialLicense Name = 'a', Email = 'a@b.c', FileLocation = 'x'"))
        .getMessage().contains("refused"));
  }
}

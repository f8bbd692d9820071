package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.GmailStub;

/* Procedures through OperationCaller and the Gmail stand-in. */
class GmailOperationsTest {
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

  static List<ValueMap> exec(String procedure, Operation operation, String... inputs) throws Exception {
    ValueMap in = new ValueMap();
    for (int i = 0; i < inputs.length; i += 2) {
      in.put(inputs[i], inputs[i + 1]);
    }
    return new OperationCaller(connection.unwrap(CoreConnection.class), (c, q, r) -> operation)
        .call(procedure.toUpperCase() + ".RSB", null, null, in, 0);
  }

  @Test
  void updateLanguageShowsInGetLanguage() throws Exception {
    assertEquals("true", exec("UpdateLanguage", new UpdateLanguageOperation(), "DisplayLanguage", "fr").get(0).get("Success"));
    assertEquals("fr", exec("GetLanguage", new GetLanguageOperation()).get(0).get("DisplayLanguage"));
  }

  @Test
  void settingsUpdateChecksPossibleValuesAndTypes() throws Exception {
    MetadataException e = assertThrows(MetadataException.class,
        () -> exec("UpdatePop", new UpdatePopOperation(), "AccessWindow", "always", "Disposition", "archive"));
    assertTrue(e.getMessage().contains("accessWindowUnspecified,disabled,fromNowOn,allMail"), e.getMessage());
    assertThrows(MetadataException.class, () -> exec("UpdateImap", new UpdateImapOperation(), "Enabled", "true", "MaxFolderSize", "many"));
    exec("UpdatePop", new UpdatePopOperation(), "AccessWindow", "ALLMAIL", "Disposition", "archive");
    assertEquals("allMail", exec("GetPop", new GetPopOperation()).get(0).get("AccessWindow"), "the listed spelling is sent");
  }

  @Test
  void trashAndUntrashMoveTheMessage() throws Exception {
    String id = stub.addMessage("Subject: t\r\n\r\nbody", "INBOX");
    assertEquals(id, exec("TrashMessage", new TrashMessageOperation(), "MessageId", id).get(0).get("Id"));
    assertTrue(labels(id).contains("TRASH"));
    assertEquals(id, exec("UntrashMessage", new UntrashMessageOperation(), "MessageId", id).get(0).get("id"));
    assertFalse(labels(id).contains("TRASH"));
  }

  @Test
  void sendMailMessageIsThenListed() throws Exception {
    String id = exec("SendMailMessage", new SendMailMessageOperation(), "To", "a@example.com", "Subject", "hi", "Content", "body").get(0).get("Id");
    assertTrue(labels(id).contains("SENT"));
  }

  @Test
  void replyToMailMessageTakesOffTheOriginalsRePrefix() throws Exception {
    String bare = stub.addMessage("Subject: Re:\r\n\r\nbody", "INBOX");
    assertNotNull(exec("ReplyToMailMessage", new ReplyToMailMessageOperation(), "MessageId", bare, "To", "a@example.com", "Content", "ok").get(0).get("Id"));
    String tight = stub.addMessage("Subject: Re:Hi\r\n\r\nbody", "INBOX");
    String id = exec("ReplyToMailMessage", new ReplyToMailMessageOperation(), "MessageId", tight, "To", "a@example.com", "Content", "ok").get(0).get("Id");
    try (PreparedStatement ps = connection.prepareStatement("SELECT Subject FROM Messages WHERE Id = ?")) {
      ps.setString(1, id);
      ResultSet rs = ps.executeQuery();
      assertTrue(rs.next());
      assertEquals("Re: Hi", rs.getString(1));
    }
  }

  @Test
  void refreshOAuthAccessTokenGivesANewToken() throws Exception {
    ValueMap in = new ValueMap();
    in.put("OAuthRefreshToken", "stub-refresh-token");
    // OperationFactory stores the lower-cased operation name that OAuthOperation branches on.
    ValueMap row = new OperationCaller(connection.unwrap(CoreConnection.class), (c, q, r) -> {
      r.getProperties().put("operation", "refreshoauthaccesstoken");
      return new OAuthOperation();
    }).call("REFRESHOAUTHACCESSTOKEN.RSB", null, null, in, 0).get(0);
    assertTrue(row.get("OAuthAccessToken").startsWith("ya29."), row.get("OAuthAccessToken"));
    assertEquals("stub-refresh-token", row.get("OAuthRefreshToken"));
  }

  static String labels(String id) throws Exception {
    try (PreparedStatement ps = connection.prepareStatement("SELECT Labels FROM Messages WHERE Id = ?")) {
      ps.setString(1, id);
      ResultSet rs = ps.executeQuery();
      assertTrue(rs.next());
      return rs.getString(1);
    }
  }
}

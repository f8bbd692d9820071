package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.util.GreenMail;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeMessage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.GmailStub;
import stubs.MailStub;

/* Schema=IMAP against GreenMail, reached through the stand-in proxy's CONNECT forwards. */
class ImapTest {
  static GmailStub stub;
  static GreenMail mail;
  static String url;
  static Connection connection;

  @BeforeAll
  static void start() throws Exception {
    mail = MailStub.start(13993, 13465);
    stub = new GmailStub();
    stub.forward("imap.gmail.com:993", "127.0.0.1:13993");
    stub.forward("smtp.gmail.com:465", "127.0.0.1:13465");
    url = "jdbc:gmail:Schema=IMAP;FirewallType=TUNNEL;FirewallServer=127.0.0.1;FirewallPort=" + stub.start(0)
        + ";SSLServerCert=stubs/mail-cert.pem;Timeout=10;User=";
    connection = DriverManager.getConnection(url + "user@gmail.com;Password=stub-password");
  }

  @AfterAll
  static void stop() throws Exception {
    connection.close();
    stub.stop();
    mail.stop();
  }

  static List<ValueMap> exec(Connection c, String procedure, String... inputs) throws Exception {
    ValueMap in = new ValueMap();
    for (int i = 0; i < inputs.length; i += 2) {
      in.put(inputs[i], inputs[i + 1]);
    }
    return new OperationCaller(c.unwrap(CoreConnection.class), null).call(procedure.toUpperCase() + ".RSB", null, null, in, 0);
  }

  static List<String> column(Connection c, String sql) throws Exception {
    List<String> values = new ArrayList<String>();
    ResultSet rs = c.createStatement().executeQuery(sql);
    while (rs.next()) {
      values.add(rs.getString(1));
    }
    return values;
  }

  static List<String> tables(Connection c) throws Exception {
    List<String> names = new ArrayList<String>();
    ResultSet rs = c.getMetaData().getTables(null, null, null, null);
    while (rs.next()) {
      names.add(rs.getString("TABLE_NAME"));
    }
    return names;
  }

  @Test
  void mailboxesAreTablesOfTheirMessages() throws Exception {
    assertTrue(tables(connection).contains("INBOX"));
    try (Connection capped = DriverManager.getConnection(url + "user@gmail.com;Password=stub-password;MaxItems=2")) {
      List<String> subjects = column(capped, "SELECT Subject FROM INBOX");
      assertEquals(List.of("Message 2", "Message 3"), subjects.subList(subjects.size() - 2, subjects.size()));
      assertEquals(2, subjects.size());
    }
    assertEquals(List.of("hello.txt"), column(connection, "SELECT Attachments FROM INBOX WHERE Subject = 'Message 3'"));
  }

  @Test
  void mailboxProceduresCreateRenameAndDelete() throws Exception {
    assertEquals("true", exec(connection, "AddMailbox", "Mailbox", "Projects").get(0).get("Success"));
    exec(connection, "RenameMailbox", "Mailbox", "Projects", "NewName", "Archive2");
    List<String> names = tables(connection);
    assertTrue(names.contains("Archive2") && !names.contains("Projects"), names.toString());
    exec(connection, "DeleteMailbox", "Mailbox", "Archive2");
    assertFalse(tables(connection).contains("Archive2"));
    MetadataException e = assertThrows(MetadataException.class, () -> exec(connection, "AddMailbox", "Mailbox", "INBOX"));
    assertTrue(e.getMessage().contains("INBOX"), e.getMessage());
  }

  @Test
  void moveEmailsAndSetFlags() throws Exception {
    exec(connection, "AddMailbox", "Mailbox", "Moved");
    exec(connection, "MoveEmails", "Mailbox", "INBOX", "Id", "1", "Destination", "Moved");
    assertEquals(List.of("Message 1"), column(connection, "SELECT Subject FROM Moved"));
    exec(connection, "SetFlags", "Mailbox", "Moved", "Id", "1", "Flags", "Seen,Flagged", "OperationType", "ADD");
    exec(connection, "SetFlags", "Mailbox", "Moved", "Id", "1", "Flags", "Flagged", "OperationType", "REMOVE");
    assertEquals(List.of("\\Seen"), column(connection, "SELECT Flags FROM Moved"));
    // GreenMail lacks Gmail's X-GM-EXT-1; its refusal of X-GM-LABELS comes back as its message.
    MetadataException e = assertThrows(MetadataException.class,
        () -> exec(connection, "SetLabels", "Mailbox", "Moved", "Id", "1", "Labels", "Work"));
    assertFalse(StringUtil.isEmpty(e.getMessage()));
  }

  @Test
  void updateSetsTheFlagsAndDeleteExpunges() throws Exception {
    exec(connection, "SendMailMessage", "To", "user@gmail.com", "Subject", "Doomed", "MessageBody", "Bye");
    Statement s = connection.createStatement();
    assertEquals(1, s.executeUpdate("UPDATE INBOX SET Flags = '\\Flagged' WHERE Subject = 'Doomed'"));
    assertEquals(List.of("\\Flagged"), column(connection, "SELECT Flags FROM INBOX WHERE Subject = 'Doomed'"));
    assertEquals(1, s.executeUpdate("DELETE FROM INBOX WHERE Subject = 'Doomed'"));
    assertEquals(List.of(), column(connection, "SELECT Id FROM INBOX WHERE Subject = 'Doomed'"));
  }

  @Test
  void closeEndsTheImapSession() throws Exception {
    Connection c = DriverManager.getConnection(url + "user@gmail.com;Password=stub-password");
    Store store = ConnectionService.getInstance().getStore(c.unwrap(CoreConnection.class));
    c.close();
    assertFalse(store.isConnected());
  }

  @Test
  void getPartWritesTheFileOrReturnsTheContent(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("part.txt");
    ValueMap row = exec(connection, "GetPart", "Id", "3", "UIDMode", "true", "PartId", "2", "LocalFile", file.toString()).get(0);
    assertEquals("Hello from the attachment.", Files.readString(file));
    assertEquals("26", row.get("Size"));
    assertEquals("hello.txt", row.get("FileName"));
    Exception e = assertThrows(DriverException.class, () -> exec(connection, "GetPart", "Id", "3", "UIDMode", "true", "PartId", "2", "LocalFile", file.toString()));
    assertTrue(e.getMessage().contains("Overwrite"), e.getMessage());
    row = exec(connection, "GetPart", "Id", "3", "UIDMode", "true", "PartFileName", "hello.txt").get(0);
    assertEquals("Hello from the attachment.", new String(Base64.getDecoder().decode(row.get("Content"))));
  }

  @Test
  void sendMailMessageSplitsTheAddresses() throws Exception {
    int before = mail.getReceivedMessages().length;
    exec(connection, "SendMailMessage", "To", "\"Smith, A\" <a@x.com>; b@y.com", "Subject", "Hi", "MessageBody", "Hello");
    MimeMessage[] received = mail.getReceivedMessages();
    assertEquals(before + 2, received.length, "one copy per recipient");
    assertEquals("\"Smith, A\" <a@x.com>, b@y.com", received[received.length - 1].getHeader("To", ","));
  }

  @Test
  void signInByPasswordOrXoauth2() throws Exception {
    try (Connection oauth = DriverManager.getConnection(url + "oauth@gmail.com;OAuthAccessToken=stub-token")) {
      assertTrue(tables(oauth).contains("INBOX"));
    }
    try (Connection wrong = DriverManager.getConnection(url + "user@gmail.com;Password=nope")) {
      Exception e = assertThrows(Exception.class, () -> tables(wrong));
      assertTrue(String.valueOf(e.getMessage()).contains("AUTHENTICATE failed") || String.valueOf(e.getMessage()).contains("LOGIN failed"), e.getMessage());
    }
  }

  @Test
  void addressListParserSplitsQuotedNamesCommasAndSemicolons() {
    Vector<MailAddress> list = new Vector<MailAddress>();
    list.add(new MailAddress("", "old@x.com", "", MailAddress.TO));
    AddressListParser.parseInto(list, "\"Smith, A\" <a@x.com>, b@y.com; <c@z.com>", MailAddress.TO);
    assertEquals(3, list.size(), "the old TO entry is replaced");
    assertEquals("Smith, A", list.get(0).getDisplayName());
    assertEquals("a@x.com", list.get(0).getAddress());
    assertEquals("b@y.com", list.get(1).getAddress());
    assertEquals("c@z.com", list.get(2).getAddress());
    assertEquals("\"Smith, A\" <a@x.com>, b@y.com, c@z.com", AddressListParser.joinNames(list, MailAddress.TO));
  }

  @Test
  void streamTransferChecksOverwriteAndPath(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("a.txt"), "keep");
    StreamTransfer t = new StreamTransfer(0);
    t.fileName = "a.txt";
    DriverException e = assertThrows(DriverException.class, () -> t.open(dir.toString(), null, false));
    assertTrue(e.getMessage().contains("Overwrite"), e.getMessage());
    assertEquals("keep", Files.readString(dir.resolve("a.txt")));
    t.fileName = "../escape.txt";
    assertThrows(DriverException.class, () -> t.open(dir.toString(), null, true));
    t.fileName = "a.txt";
    t.open(dir.toString(), null, true);
    t.write("new".getBytes());
    t.close(false);
    assertEquals("new", Files.readString(dir.resolve("a.txt")));
  }
}

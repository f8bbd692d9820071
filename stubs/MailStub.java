// Stand-in for Gmail's IMAP (imap.gmail.com:993) and SMTP (smtp.gmail.com:465) servers, both over
// implicit TLS, for Schema=IMAP: GreenMail (com.icegreen:greenmail, a test dependency) with the
// certificate stubs/mail-stub.p12 (imap.gmail.com, smtp.gmail.com; its public part is
// stubs/mail-cert.pem, the driver's SSLServerCert). The driver reaches it only through GmailStub's
// CONNECT forwards (imap.gmail.com:993=127.0.0.1:<imap>, smtp.gmail.com:465=127.0.0.1:<smtp>).
// Accounts: user@gmail.com with password stub-password (Password sign-in), and oauth@gmail.com
// whose XOAUTH2 access token is stub-token. INBOX of user@gmail.com holds three messages, the last
// with an attachment hello.txt; mail sent to any address is delivered to that address's INBOX.
//
//   java -cp "$(cat target/test-cp.txt)" stubs/MailStub.java [imapPort smtpPort]   (defaults 3993 3465)
package stubs;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import java.io.File;
import java.util.Properties;

public class MailStub {
  public static GreenMail start(int imapPort, int smtpPort) throws Exception {
    File dir = new File("stubs");
    System.setProperty("greenmail.tls.keystore.file", new File(dir, "mail-stub.p12").getPath());
    System.setProperty("greenmail.tls.keystore.password", "changeit");
    System.setProperty("greenmail.tls.key.password", "changeit");
    GreenMail mail = new GreenMail(new ServerSetup[] {
        new ServerSetup(imapPort, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS),
        new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS)});
    mail.start();
    GreenMailUser user = mail.setUser("user@gmail.com", "user@gmail.com", "stub-password");
    mail.setUser("oauth@gmail.com", "oauth@gmail.com", "stub-token");
    Session session = Session.getInstance(new Properties());
    for (int i = 1; i <= 3; i++) {
      MimeMessage m = new MimeMessage(session);
      m.setFrom(new InternetAddress("ann@example.com", "Ann"));
      m.setRecipients(MimeMessage.RecipientType.TO, "user@gmail.com");
      m.setSubject("Message " + i);
      m.setSentDate(new java.util.Date(1700000000000L + i * 3600000L));
      if (i < 3) {
        m.setText("Body of message " + i);
      } else {
        MimeBodyPart text = new MimeBodyPart();
        text.setText("See the attachment.");
        MimeBodyPart file = new MimeBodyPart();
        file.setText("Hello from the attachment.");
        file.setFileName("hello.txt");
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        m.setContent(new MimeMultipart(text, file));
      }
      m.saveChanges();
      user.deliver(m);
    }
    return mail;
  }

  public static void main(String[] args) throws Exception {
    int imap = args.length > 0 ? Integer.parseInt(args[0]) : 3993;
    int smtp = args.length > 1 ? Integer.parseInt(args[1]) : 3465;
    start(imap, smtp);
    System.out.println("MailStub: IMAPS on 127.0.0.1:" + imap + ", SMTPS on 127.0.0.1:" + smtp);
    Thread.currentThread().join();
  }
}

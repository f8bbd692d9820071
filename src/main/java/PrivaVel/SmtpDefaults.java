package PrivaVel;

/* Gmail's fixed mail servers: IMAP with implicit TLS and SMTP over TLS. */
final class SmtpDefaults {
  static final String IMAP_SERVER = "imap.gmail.com";
  static final int IMAP_PORT = 993;
  static final String SMTP_SERVER = "smtp.gmail.com";
  static final int SMTP_PORT = 465;

  private SmtpDefaults() {
  }
}

package PrivaVel;

/* Gmail's mail servers: IMAP and SMTP, both over implicit TLS. */
public final class SmtpDefaults {
  public static final String IMAP_SERVER = "imap.gmail.com";
  public static final int IMAP_PORT = 993;
  public static final String SMTP_SERVER = "smtp.gmail.com";
  public static final int SMTP_PORT = 465;

  private SmtpDefaults() {
  }
}

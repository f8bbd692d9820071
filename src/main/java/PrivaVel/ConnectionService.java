package PrivaVel;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

/**
 * The IMAP connection of each driver connection, and the mail sessions: Gmail's IMAP and SMTP
 * servers (SmtpDefaults) over implicit TLS, reached through FirewallType (TUNNEL: HTTP CONNECT;
 * SOCKS4/SOCKS5) at FirewallServer/FirewallPort, trusting SSLServerCert when it is set. Signs in
 * with User and Password, or with XOAUTH2 and the OAuthAccessToken when there is no Password.
 * With KeepAlive the IMAP connection stays open between calls until sys_disconnect or the close
 * of the driver connection.
 */
public class ConnectionService {
  private static final ConnectionService INSTANCE = new ConnectionService();
  private final Map<CoreConnection, Store> stores = new WeakHashMap<CoreConnection, Store>();

  public static ConnectionService getInstance() {
    return INSTANCE;
  }

  /* The connection's IMAP store, signed in; the kept one when it is still open. */
  public synchronized Store getStore(CoreConnection connection) throws MetadataException {
    Store store = stores.get(connection);
    if (store != null && store.isConnected()) {
      return store;
    }
    try {
      store = session(connection, "imaps", SmtpDefaults.IMAP_SERVER, SmtpDefaults.IMAP_PORT).getStore("imaps");
      store.connect(SmtpDefaults.IMAP_SERVER, SmtpDefaults.IMAP_PORT, connection.getProperty("Email"), secret(connection));
    } catch (MessagingException ex) {
      throw error(ex);
    }
    stores.put(connection, store);
    return store;
  }

  /* A session for the protocol (imaps or smtps) at host:port with the connection's network and sign-in settings. */
  public Session session(CoreConnection connection, String protocol, String host, int port) throws MetadataException {
    // The configurer checks the sign-in settings and keeps the user as Email (User is blanked for XOAUTH2).
    ConnectionConfigurer.open(new GmailConnectionConfigurer(), connection);
    Properties p = new Properties();
    String prefix = "mail." + protocol + ".";
    p.put(prefix + "host", host);
    p.put(prefix + "port", String.valueOf(port));
    int timeout = Math.max(0, connection.getInt("Timeout", 60)) * 1000;
    p.put(prefix + "connectiontimeout", String.valueOf(timeout));
    p.put(prefix + "timeout", String.valueOf(timeout));
    String firewall = StringUtil.valueOrDefault(connection.getProperty("FirewallType"), "").trim().toUpperCase(Locale.ROOT);
    String server = connection.getProperty("FirewallServer");
    String firewallPort = String.valueOf(connection.getInt("FirewallPort", 0));
    if (firewall.equals("TUNNEL")) {
      p.put(prefix + "proxy.host", server);
      p.put(prefix + "proxy.port", firewallPort);
      if (!StringUtil.isEmpty(connection.getProperty("FirewallUser"))) {
        p.put(prefix + "proxy.user", connection.getProperty("FirewallUser"));
        p.put(prefix + "proxy.password", StringUtil.valueOrDefault(connection.getProperty("FirewallPassword"), ""));
      }
    } else if (firewall.startsWith("SOCKS")) {
      p.put(prefix + "socks.host", server);
      p.put(prefix + "socks.port", firewallPort);
    }
    String cert = connection.getProperty("SSLServerCert");
    if (!StringUtil.isEmpty(cert)) {
      p.put(prefix + "ssl.socketFactory", HttpRequest.trusting(cert.trim()));
    }
    if (StringUtil.isEmpty(connection.getProperty("Password"))) {
      p.put(prefix + "auth.mechanisms", "XOAUTH2");
    }
    p.put(prefix + "auth", "true");
    // PeekMode (on by default) fetches bodies without marking messages \Seen.
    p.put(prefix + "peek", String.valueOf(connection.getBoolean("PeekMode", true)));
    if (!StringUtil.isEmpty(connection.getProperty("MessageCharset"))) {
      p.put("mail.mime.charset", connection.getProperty("MessageCharset"));
    }
    return Session.getInstance(p);
  }

  /* The Password, else the OAuth access token that XOAUTH2 sends. */
  public String secret(CoreConnection connection) throws MetadataException {
    if (!StringUtil.isEmpty(connection.getProperty("Password"))) {
      return connection.getProperty("Password");
    }
    String token = connection.getProperty("OAuthAccessToken");
    if (StringUtil.isEmpty(token)) {
      throw new MetadataException("IMAP", 0, "You must specify the Password property for the corresponding User, or an OAuthAccessToken.");
    }
    return token.trim();
  }

  /* After a call: the IMAP connection is released unless KeepAlive is on. */
  public void complete(RowContext context, ValueMap parameters) throws MetadataException {
    CoreConnection connection = (CoreConnection) context.getInputObject("connection");
    if (!connection.getBoolean("KeepAlive", false)) {
      disconnect(connection);
    }
  }

  public synchronized void disconnect(CoreConnection connection) {
    Store store = stores.remove(connection);
    if (store != null) {
      try {
        store.close();
      } catch (MessagingException ignored) {
        // The server is gone already; nothing is left to release.
      }
    }
  }

  /* The server's own message, e.g. a refused sign-in. */
  static MetadataException error(MessagingException ex) {
    String message = ex.getMessage();
    if (ex.getNextException() != null && StringUtil.isEmpty(message)) {
      message = ex.getNextException().getMessage();
    }
    return new MetadataException("IMAP", 0, message);
  }
}

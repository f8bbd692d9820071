package PrivaVel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * One HTTP request with the connection's network settings: Timeout; FirewallType TUNNEL (HTTP
 * CONNECT) or SOCKS4/SOCKS5 through FirewallServer/FirewallPort; else ProxyServer/ProxyPort (https
 * goes through a CONNECT tunnel) except for the hosts in ProxyExceptions, or the system's proxy
 * when ProxyAutoDetect is on; and SSLServerCert, the certificate(s) to trust instead of the JDK's.
 */
public class HttpRequest {
  private final Map<String, String> headers = new LinkedHashMap<String, String>();
  private String endpoint;
  private OutputStream outputStream;
  private final int timeout;
  private final Proxy proxy;
  private final String[] proxyExceptions;
  private final PasswordAuthentication proxyCredentials;
  private final SSLSocketFactory socketFactory;
  private final CoreConnection connection;

  HttpRequest(CoreConnection connection) throws MetadataException {
    this.connection = connection;
    timeout = Math.max(0, connection.getInt("Timeout", 60)) * 1000;
    String firewall = value(connection, "FirewallType").toUpperCase(Locale.ROOT);
    String user;
    String password;
    if (!firewall.isEmpty() && !firewall.equals("NONE")) {
      Proxy.Type type = firewall.equals("TUNNEL") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
      proxy = new Proxy(type, InetSocketAddress.createUnresolved(value(connection, "FirewallServer"), connection.getInt("FirewallPort", 0)));
      proxyExceptions = new String[0];
      user = value(connection, "FirewallUser");
      password = value(connection, "FirewallPassword");
    } else if (!value(connection, "ProxyServer").isEmpty()) {
      proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(value(connection, "ProxyServer"), connection.getInt("ProxyPort", 80)));
      proxyExceptions = value(connection, "ProxyExceptions").split("\\s*[;,]\\s*");
      user = value(connection, "ProxyAuthScheme").equalsIgnoreCase("NONE") ? "" : value(connection, "ProxyUser");
      password = value(connection, "ProxyPassword");
    } else {
      // No proxy set: the JDK's ProxySelector (system settings) when ProxyAutoDetect is on.
      proxy = connection.getBoolean("ProxyAutoDetect", true) ? null : Proxy.NO_PROXY;
      proxyExceptions = new String[0];
      user = "";
      password = "";
    }
    proxyCredentials = user.isEmpty() ? null : new PasswordAuthentication(user, password.toCharArray());
    String cert = value(connection, "SSLServerCert");
    socketFactory = cert.isEmpty() ? null : trusting(cert);
  }

  private static String value(CoreConnection connection, String name) {
    String v = connection.getProperty(name);
    return v == null ? "" : v.trim();
  }

  /* A socket factory trusting exactly the given PEM certificates (the text, or a file holding it). */
  static SSLSocketFactory trusting(String cert) throws MetadataException {
    try {
      String pem = cert.contains("-----BEGIN") ? cert : new String(Files.readAllBytes(Paths.get(cert)), StandardCharsets.US_ASCII);
      Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509")
          .generateCertificates(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
      if (certs.isEmpty()) {
        throw new IOException("no certificate found");
      }
      KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
      store.load(null, null);
      int i = 0;
      for (Certificate c : certs) {
        store.setCertificateEntry("cert" + i++, c);
      }
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(store);
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, tmf.getTrustManagers(), null);
      return context.getSocketFactory();
    } catch (Exception ex) {
      throw new MetadataException("HTTP", 0, "Could not read SSLServerCert: " + ex.getMessage());
    }
  }

  /* The connection whose settings the request carries; its token is renewed on a 401. */
  public CoreConnection getConnection() {
    return connection;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public void setHeader(String name, String value) {
    headers.put(name, value);
  }

  public String getHeader(String name) {
    return headers.get(name);
  }

  public void setContentType(String contentType) {
    setHeader("Content-Type", contentType);
  }

  public void setAccept(String accept) {
    setHeader("Accept", accept);
  }

  /* The Authorization header's value, e.g. "Bearer <token>". */
  public void setAuthorization(String authorization) {
    setHeader("Authorization", authorization);
  }

  public OutputStream getOutputStream() {
    return outputStream;
  }

  /* When set, the answer's body is also copied to this stream. */
  public void setOutputStream(OutputStream outputStream) {
    this.outputStream = outputStream;
  }

  int getTimeout() {
    return timeout;
  }

  HttpURLConnection open() throws IOException {
    URL url = URI.create(endpoint).toURL();
    Proxy p = proxy;
    for (String host : proxyExceptions) {
      if (!host.isEmpty() && host.equalsIgnoreCase(url.getHost())) {
        p = Proxy.NO_PROXY;
      }
    }
    HttpURLConnection c = (HttpURLConnection) (p == null ? url.openConnection() : url.openConnection(p));
    c.setConnectTimeout(timeout);
    c.setReadTimeout(timeout);
    if (socketFactory != null && c instanceof HttpsURLConnection) {
      ((HttpsURLConnection) c).setSSLSocketFactory(socketFactory);
    }
    if (proxyCredentials != null) {
      c.setAuthenticator(new Authenticator() {
        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
          return getRequestorType() == RequestorType.PROXY ? proxyCredentials : null;
        }
      });
    }
    for (Map.Entry<String, String> h : headers.entrySet()) {
      c.setRequestProperty(h.getKey(), h.getValue());
    }
    return c;
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.DriverManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Requests go through a local proxy that accepts CONNECT and answers inside the tunnel with TLS. */
class PageIteratorTest {
  private static final String LABELS = "https://www.googleapis.com/gmail/v1/users/me/labels";
  private final List<String> seen = new CopyOnWriteArrayList<String>();
  private final List<ValueMap> rows = new ArrayList<ValueMap>();
  private ServerSocket proxy;
  private volatile String keystore = "googleapis.p12";
  private volatile boolean silent;
  private volatile int status = 200;
  private volatile String answer = "";

  @BeforeEach
  void start() throws IOException {
    proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread t = new Thread(() -> {
      try {
        while (true) {
          Socket s = proxy.accept();
          new Thread(() -> serve(s)).start();
        }
      } catch (IOException closed) {
        // stopped
      }
    });
    t.setDaemon(true);
    t.start();
  }

  @AfterEach
  void stop() throws IOException {
    proxy.close();
  }

  private void serve(Socket raw) {
    try (Socket s = raw) {
      seen.add(head(s.getInputStream()));
      if (silent) {
        Thread.sleep(10000);
        return;
      }
      s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(getClass().getResourceAsStream(keystore), "changeit".toCharArray());
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, "changeit".toCharArray());
      SSLContext tls = SSLContext.getInstance("TLS");
      tls.init(kmf.getKeyManagers(), null, null);
      SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(s, "127.0.0.1", s.getPort(), false);
      inner.setUseClientMode(false);
      String request = head(inner.getInputStream());
      String length = request.replaceAll("(?is).*content-length: *(\\d+).*", "$1");
      byte[] body = inner.getInputStream().readNBytes(length.matches("\\d+") ? Integer.parseInt(length) : 0);
      seen.add(request + new String(body, StandardCharsets.UTF_8));
      byte[] out = answer.getBytes(StandardCharsets.UTF_8);
      inner.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + out.length
          + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      inner.getOutputStream().write(out);
      inner.getOutputStream().flush();
    } catch (Exception ex) {
      // the client went away
    }
  }

  private static String head(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    while (!b.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
      int c = in.read();
      if (c < 0) {
        break;
      }
      b.write(c);
    }
    return b.toString(StandardCharsets.US_ASCII);
  }

  private PageIterator request(String extra) throws Exception {
    String cert = Paths.get(getClass().getResource("googleapis.pem").toURI()).toString();
    CoreConnection conn = DriverManager.getConnection("jdbc:gmail:ProxyServer=127.0.0.1;ProxyPort=" + proxy.getLocalPort()
        + ";SSLServerCert=" + cert + ";InitiateOAuth=OFF;OAuthClientId=stub-client;OAuthClientSecret=stub-secret;OAuthAccessToken=tok;Timeout=2" + extra).unwrap(CoreConnection.class);
    HttpRequest request = DriverUtil.createHttpRequest(conn);
    AuthHelper.authorize(conn, request);
    request.setEndpoint(LABELS);
    RowContext context = new RowContext(new ValueMap(), rows::add);
    JsonFormat format = new JsonFormat(context);
    format.setRowHandler(RowContext::commitRow);
    format.setRepeatXPath("/json/labels");
    return new PageIterator(request, format);
  }

  @Test
  void requestsGoThroughTheProxyTunnelWithTheBearerToken() throws Exception {
    answer = "{\"labels\":[{\"id\":\"L1\",\"name\":\"Inbox\"},{\"id\":\"L2\"}]}";
    request("").execute();
    assertEquals(2, rows.size());
    assertEquals("Inbox", rows.get(0).get("name"));
    assertTrue(seen.get(0).startsWith("CONNECT www.googleapis.com:443 "));
    assertTrue(seen.get(1).startsWith("GET /gmail/v1/users/me/labels HTTP/1.1"));
    assertTrue(seen.get(1).contains("Authorization: Bearer tok"));

    // Gmail's 204: no rows, no error; a body-less POST still says Content-Length: 0.
    status = 204;
    answer = "";
    request("").send("POST");
    assertEquals(2, rows.size());
    assertTrue(seen.get(3).startsWith("POST "));
    assertTrue(seen.get(3).contains("Content-Length: 0"));
  }

  @Test
  void errorsCarryTheStatusAndGooglesMessage() throws Exception {
    status = 401;
    answer = "{\"error\":{\"code\":401,\"message\":\"Request had invalid authentication credentials.\",\"status\":\"UNAUTHENTICATED\"}}";
    MetadataException e = assertThrows(MetadataException.class, () -> request("").execute());
    assertEquals(401, e.getCode());
    assertEquals("HTTP 401 UNAUTHENTICATED: Request had invalid authentication credentials.", e.getMessage());
    status = 404;
    answer = "{\"error\":{\"code\":404,\"message\":\"Requested entity was not found.\",\"status\":\"NOT_FOUND\"}}";
    e = assertThrows(MetadataException.class, () -> request("").execute());
    assertEquals(404, e.getCode());
    assertTrue(e.getMessage().contains("Requested entity was not found."));
    e = assertThrows(MetadataException.class, () -> request(";OAuthAccessToken="));
    assertTrue(e.getMessage().contains("OAuthAccessToken"));
  }

  @Test
  void aServerWithAnotherCertificateIsRefused() throws Exception {
    keystore = "other.p12";
    answer = "{\"labels\":[{\"id\":\"L1\"}]}";
    MetadataException e = assertThrows(MetadataException.class, () -> request("").execute());
    assertTrue(e.getMessage().startsWith("Could not reach " + LABELS), e.getMessage());
    assertEquals(0, rows.size());
  }

  @Test
  void noAnswerWithinTheTimeoutIsAnError() throws Exception {
    silent = true;
    PageIterator it = request(";Timeout=1");
    MetadataException e = assertTimeoutPreemptively(Duration.ofSeconds(8), () -> assertThrows(MetadataException.class, it::execute));
    assertTrue(e.getMessage().contains("Timeout"), e.getMessage());
  }
}

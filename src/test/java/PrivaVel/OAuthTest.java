package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.GmailStub;

/* Token modes, the OAuth procedures, the callback receiver and the connection checks, against the Gmail stand-in. */
class OAuthTest {
  static GmailStub stub;
  static String net;
  static KeyPair key;
  @TempDir
  Path dir;

  @BeforeAll
  static void start() throws Exception {
    stub = new GmailStub();
    stub.load(Files.readString(Path.of("stubs/seed.json")));
    net = ";ProxyServer=127.0.0.1;ProxyPort=" + stub.start(0) + ";SSLServerCert=stubs/stub-cert.pem;Timeout=5;WebServerTimeout=10";
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    key = generator.generateKeyPair();
    stub.load("{\"serviceAccounts\":{\"svc@stub.iam.gserviceaccount.com\":\"" + Base64.getEncoder().encodeToString(key.getPublic().getEncoded()) + "\"}}");
  }

  @AfterAll
  static void stop() throws Exception {
    stub.stop();
  }

  static String label(String url) throws SQLException {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:" + url + net)) {
      ResultSet rs = c.createStatement().executeQuery("SELECT Name FROM Labels WHERE Id = 'Label_1'");
      assertTrue(rs.next());
      return rs.getString(1);
    }
  }

  static final String CLIENT = "OAuthClientId=stub-client;OAuthClientSecret=stub-secret;";

  @Test
  void refreshRenewsAnExpiredTokenFromTheFileAndWritesTheNewOne() throws Exception {
    Path file = dir.resolve("tokens.txt");
    Files.writeString(file, "OAuthAccessToken=old\nOAuthRefreshToken=stub-refresh-token\nOAuthExpiresIn=3599\nOAuthTokenTimestamp=1000\n");
    assertEquals("Work", label(CLIENT + "InitiateOAuth=REFRESH;OAuthSettingsLocation=" + file));
    Properties stored = new Properties();
    stored.load(Files.newBufferedReader(file));
    assertTrue(stored.getProperty("OAuthAccessToken").startsWith("ya29."), stored.toString());
    assertEquals("stub-refresh-token", stored.getProperty("OAuthRefreshToken"));
    assertTrue(Long.parseLong(stored.getProperty("OAuthTokenTimestamp")) > System.currentTimeMillis() - 60000);
  }

  @Test
  void aRefusedTokenIsRenewedOnceAndTheRequestSentAgain() throws Exception {
    assertEquals("Work", label(CLIENT + "InitiateOAuth=REFRESH;OAuthAccessToken=revoked;OAuthRefreshToken=stub-refresh-token;OAuthSettingsLocation=" + dir.resolve("t")));
    SQLException e = assertThrows(SQLException.class, () -> label(CLIENT + "InitiateOAuth=OFF;OAuthAccessToken=revoked"));
    assertTrue(e.getMessage().contains("HTTP 401"), e.getMessage());
  }

  @Test
  void expiryIsTheTimestampPlusExpiresIn() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:OAuthExpiresIn=60;OAuthTokenTimestamp=1000")) {
      assertFalse(OAuthHelper.isExpired(c.unwrap(CoreConnection.class), 60999));
      assertTrue(OAuthHelper.isExpired(c.unwrap(CoreConnection.class), 61000));
    }
    try (Connection c = DriverManager.getConnection("jdbc:gmail:OAuthExpiresIn=60")) {
      assertFalse(OAuthHelper.isExpired(c.unwrap(CoreConnection.class), Long.MAX_VALUE), "no timestamp: not known to expire");
    }
  }

  @Test
  void getAndRefreshReceivesTheCodeOnTheCallbackAndStoresTheTokens() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    stub.load("{\"authCodes\":[\"browser-code\"]}");
    URI callback = URI.create("http://localhost:" + port + "/?code=browser-code");
    Thread browser = new Thread(() -> {
      for (int i = 0; i < 100; i++) {
        try {
          HttpURLConnection c = (HttpURLConnection) callback.toURL().openConnection();
          if (c.getResponseCode() == 200) {
            return;
          }
        } catch (Exception notYet) {
          // the receiver is not listening yet
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException ex) {
          return;
        }
      }
    });
    browser.start();
    Path file = dir.resolve("new.txt");
    assertEquals("Work", label(CLIENT + "InitiateOAuth=GETANDREFRESH;CallbackURL=http://localhost:" + port + "/;OAuthSettingsLocation=" + file));
    browser.join();
    assertTrue(Files.readString(file).contains("OAuthRefreshToken=1//stub-"), Files.readString(file));
  }

  @Test
  void theReceiverTakesAFormPostAndRefusesAnotherState() throws Exception {
    LocalHttpServer server = new LocalHttpServer(null, "xyz");
    int port = URI.create(server.getCallbackURL()).getPort();
    assertTrue(send(port, "GET /?code=bad&state=other HTTP/1.1\r\nHost: localhost\r\n\r\n").startsWith("HTTP/1.1 400"));
    assertTrue(send(port, "POST / HTTP/1.1\r\nHost: localhost\r\nContent-Length: 22\r\n\r\ncode=a%2Fb+c&state=xyz").startsWith("HTTP/1.1 200"));
    assertEquals("a/b c", server.waitForCode(5));
  }

  static String send(int port, String request) throws Exception {
    try (Socket s = new Socket("127.0.0.1", port)) {
      OutputStream out = s.getOutputStream();
      out.write(request.getBytes(StandardCharsets.US_ASCII));
      out.flush();
      return new String(s.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
    }
  }

  @Test
  void jwtGrantGivesATokenFromAPemKey() throws Exception {
    Path pem = dir.resolve("key.pem");
    Files.writeString(pem, "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(key.getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n");
    String jwt = "AuthScheme=OAuthJWT;OAuthJWTCertType=PEMKEY_FILE;OAuthJWTCert=" + pem + ";OAuthJWTIssuer=svc@stub.iam.gserviceaccount.com";
    assertEquals("Work", label(jwt + ";OAuthJWTSubject=tester@example.com"));
    SQLException e = assertThrows(SQLException.class, () -> label(jwt));
    assertTrue(e.getMessage().contains("OAuth JWT Subject property is required"), e.getMessage());
  }

  @Test
  void jwtCarriesItsClaimsAndAnRs256Signature() throws Exception {
    String json = "{\"client_email\":\"svc@stub.iam.gserviceaccount.com\",\"private_key\":\"-----BEGIN PRIVATE KEY-----\\n"
        + Base64.getEncoder().encodeToString(key.getPrivate().getEncoded()) + "\\n-----END PRIVATE KEY-----\\n\"}";
    try (Connection c = DriverManager.getConnection("jdbc:gmail:AuthScheme=OAuthJWT;OAuthJWTCertType=GOOGLEJSONBLOB;OAuthJWTSubject=me@example.com")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      core.setProperty("OAuthJWTCert", json);
      String[] part = OAuthJWT.assertion(core, 1700000000).split("\\.");
      Map<?, ?> claims = (Map<?, ?>) new PageHandler(true).parse(new String(Base64.getUrlDecoder().decode(part[1]), StandardCharsets.UTF_8));
      assertEquals("svc@stub.iam.gserviceaccount.com", claims.get("iss"));
      assertEquals("me@example.com", claims.get("sub"));
      assertEquals("https://mail.google.com/", claims.get("scope"));
      assertEquals("https://oauth2.googleapis.com/token", claims.get("aud"));
      assertEquals(List.of("1700000000", "1700003600"), List.of(claims.get("iat").toString(), claims.get("exp").toString()));
      Signature rs256 = Signature.getInstance("SHA256withRSA");
      rs256.initVerify(key.getPublic());
      rs256.update((part[0] + "." + part[1]).getBytes(StandardCharsets.US_ASCII));
      assertTrue(rs256.verify(Base64.getUrlDecoder().decode(part[2])));
    }
  }

  @Test
  void instanceAndWorkloadIdentitySchemesGetTheirTokensThroughTheAuthLibrary() throws Exception {
    String pool = ";WorkloadProjectId=123;WorkloadPoolId=pool;WorkloadProviderId=provider";
    assertEquals("Work", label("AuthScheme=GCPInstanceAccount"));
    assertEquals("Work", label("AuthScheme=AWSWorkloadIdentity" + pool));
    assertEquals("Work", label("AuthScheme=AzureWorkloadIdentity" + pool));
  }

  static ValueMap exec(Connection c, String operation, String... inputs) throws Exception {
    ValueMap in = new ValueMap();
    for (int i = 0; i < inputs.length; i += 2) {
      in.put(inputs[i], inputs[i + 1]);
    }
    // OperationFactory stores the lower-cased operation name that OAuthOperation branches on.
    return new OperationCaller(c.unwrap(CoreConnection.class), (conn, q, r) -> {
      r.getProperties().put("operation", operation);
      return new OAuthOperation();
    }).call(operation.toUpperCase() + ".RSB", null, null, in, 0).get(0);
  }

  @Test
  void proceduresGiveTheAuthorizationUrlAndExchangeTheVerifier() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:" + CLIENT + "CallbackURL=http://localhost:33333" + net)) {
      String url = exec(c, "getoauthauthorizationurl", "State", "s1", "Prompt", "SELECT ACCOUNT", "AccessType", "OFFLINE").get("URL");
      assertTrue(url.startsWith("https://accounts.google.com/o/oauth2/auth?response_type=code&client_id=stub-client"
          + "&redirect_uri=http%3A%2F%2Flocalhost%3A33333&scope=https%3A%2F%2Fmail.google.com%2F"), url);
      assertTrue(url.contains("&access_type=offline&prompt=select_account&state=s1"), url);
      stub.load("{\"authCodes\":[\"web-code\"]}");
      ValueMap row = exec(c, "getoauthaccesstoken", "AuthMode", "WEB", "Verifier", "web-code");
      assertTrue(row.get("OAuthAccessToken").startsWith("ya29."), row.get("OAuthAccessToken"));
      assertTrue(row.get("OAuthRefreshToken").startsWith("1//stub-"), row.get("OAuthRefreshToken"));
      assertEquals("3599", row.get("ExpiresIn"));
    }
  }

  @Test
  void theConfigurerRefusesAMissingClientSecret() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:Schema=IMAP;User=me@example.com;OAuthClientId=id")) {
      MetadataException e = assertThrows(MetadataException.class,
          () -> ConnectionConfigurer.open(new GmailConnectionConfigurer(), c.unwrap(CoreConnection.class)));
      assertTrue(e.getMessage().contains("or Client Id and Client Secret"), e.getMessage());
    }
    SQLException e = assertThrows(SQLException.class, () -> label("OAuthClientId=id;InitiateOAuth=OFF;OAuthAccessToken=stub-token"));
    assertTrue(e.getMessage().contains("The OAuthClientId and OAuthClientSecret values must be specified."), e.getMessage());
  }
}

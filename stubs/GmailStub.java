// Stand-in for Gmail's REST API (https://www.googleapis.com/gmail/v1/..., gmail.googleapis.com) and
// Google's OAuth 2.0 token endpoint (https://oauth2.googleapis.com/token) and consent page
// (https://accounts.google.com/o/oauth2/auth, which agrees at once), Google's STS
// (https://sts.googleapis.com/v1/token) and the instance metadata servers of GCP
// (http://metadata.google.internal), AWS and Azure (http://169.254.169.254). JDK only, state in memory.
// It listens on 127.0.0.1 as an HTTP proxy: "CONNECT <host>:443" for those hosts is answered inside
// the tunnel with TLS (stubs/stub-cert.pem, stubs/stub-key.pem); plain requests (absolute or origin
// form) in clear; CONNECT to a forwarded host:port (imap.gmail.com:993, smtp.gmail.com:465) is pumped
// byte for byte to a local target. Data comes from a seed file (see stubs/seed.json), POST /admin/seed
// or the public methods.
//
//   java stubs/GmailStub.java <port> [seed.json] [host:port=targethost:port ...]
package stubs;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.*;
import java.security.cert.CertificateFactory;
import java.security.spec.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

public class GmailStub {
  static final Set<String> TLS_HOSTS = Set.of("www.googleapis.com", "gmail.googleapis.com", "oauth2.googleapis.com",
      "accounts.google.com", "sts.googleapis.com");
  static final List<String> SYSTEM_LABELS = List.of("INBOX", "SENT", "DRAFT", "TRASH", "SPAM", "STARRED", "IMPORTANT", "UNREAD",
      "CHAT", "CATEGORY_PERSONAL", "CATEGORY_SOCIAL", "CATEGORY_PROMOTIONS", "CATEGORY_UPDATES", "CATEGORY_FORUMS");
  // Settings collections: path (* = one segment), key of the list answer (and of the seed), id field, defaults on create
  static final String[][] COLLECTIONS = {
    {"settings/filters", "filter", "id", "{}"},
    {"settings/forwardingAddresses", "forwardingAddresses", "forwardingEmail", "{\"verificationStatus\":\"pending\"}"},
    {"settings/delegates", "delegates", "delegateEmail", "{\"verificationStatus\":\"accepted\"}"},
    {"settings/sendAs", "sendAs", "sendAsEmail", "{\"verificationStatus\":\"pending\",\"isPrimary\":false,\"isDefault\":false}"},
    {"settings/sendAs/*/smimeInfo", "smimeInfo", "id", "{\"isDefault\":false}"},
    {"settings/cse/identities", "cseIdentities", "emailAddress", "{}"},
    {"settings/cse/keypairs", "cseKeyPairs", "keyPairId", "{\"enablementState\":\"enabled\"}"}};
  static final String[] ROUTES = {"GET profile", "GET labels", "POST labels", "GET labels/*", "PUT labels/*", "PATCH labels/*",
    "DELETE labels/*", "GET messages", "POST messages", "POST messages/send", "POST messages/import", "POST messages/batchModify",
    "POST messages/batchDelete", "GET messages/*", "DELETE messages/*", "POST messages/*/modify", "POST messages/*/trash",
    "POST messages/*/untrash", "GET messages/*/attachments/*", "GET threads", "GET threads/*", "GET drafts", "POST drafts",
    "POST drafts/send", "GET drafts/*", "PUT drafts/*", "DELETE drafts/*", "GET history", "POST watch", "POST stop",
    "POST settings/cse/keypairs/*", "POST settings/sendAs/*/verify", "POST settings/sendAs/*/smimeInfo/*/setDefault"};
  static final ZoneId GMAIL_ZONE = ZoneId.of("America/Los_Angeles"); // Gmail reads dates in q as Pacific time

  // State, guarded by this
  final Map<String, Msg> messages = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> labels = new LinkedHashMap<>();
  final Map<String, String> drafts = new LinkedHashMap<>(); // draft id -> message id
  final List<Map<String, Object>> history = new ArrayList<>();
  final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>(); // path -> id -> item
  final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
  final Map<String, Long> accessTokens = new HashMap<>(); // token -> expiry (ms)
  final Set<String> refreshTokens = new HashSet<>(), authCodes = new HashSet<>();
  final Map<String, PublicKey> serviceAccounts = new HashMap<>(); // JWT issuer -> its key
  final Map<String, String> forwards = new ConcurrentHashMap<>(); // "host:port" -> "targethost:port"
  String email = "me@example.com";
  long historyId = 1000, seq;
  int tokenLifetime = 3599;

  final Path dir;
  ServerSocket server;
  HttpServer plain;
  HttpsServer tls;
  ExecutorService pool;
  final Set<Socket> open = ConcurrentHashMap.newKeySet();

  public GmailStub() { this(Path.of(System.getProperty("gmailstub.dir", "stubs"))); }

  /** dir holds stub-cert.pem and stub-key.pem. */
  public GmailStub(Path dir) {
    this.dir = dir;
    reset();
  }

  public static void main(String[] args) throws Exception {
    GmailStub stub = new GmailStub();
    for (int i = 1; i < args.length; i++) {
      String[] kv = args[i].split("=", 2);
      if (kv.length == 2)
        stub.forward(kv[0], kv[1]);
      else
        stub.load(Files.readString(Path.of(args[i])));
    }
    if (stub.accessTokens.isEmpty())
      stub.addToken("stub-token");
    int port = stub.start(Integer.parseInt(args[0]));
    System.out.println("GmailStub: proxy on 127.0.0.1:" + port + ", tokens " + stub.accessTokens.keySet() + ", forwards " + stub.forwards);
  }

  // --- Java interface

  /** Starts the proxy on 127.0.0.1 (port 0: any free port); returns the port. */
  public synchronized int start(int port) throws Exception {
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "gmailstub"); t.setDaemon(true); return t; });
    plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
    tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
    tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
    for (HttpServer s : List.of(plain, tls)) {
      s.createContext("/", this::exchange);
      s.setExecutor(pool);
      s.start();
    }
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    pool.execute(() -> {
      try {
        while (true) {
          Socket s = server.accept();
          pool.execute(() -> proxy(s));
        }
      } catch (IOException e) {
        // closed by stop()
      }
    });
    return server.getLocalPort();
  }

  public synchronized void stop() throws IOException {
    server.close();
    for (Socket s : open)
      close(s);
    plain.stop(0);
    tls.stop(0);
    pool.shutdownNow();
  }

  /** Accepts this bearer token from now on. */
  public synchronized void addToken(String token) { accessTokens.put(token, Long.MAX_VALUE); }

  /** CONNECT to hostPort (e.g. "imap.gmail.com:993") is pumped to target (e.g. "127.0.0.1:3993"). */
  public void forward(String hostPort, String target) { forwards.put(hostPort.toLowerCase(), target); }

  /** Adds a message from its RFC 822 text; returns its id. */
  public synchronized String addMessage(String mime, String... labelIds) {
    return add(null, mime.getBytes(UTF_8), new ArrayList<>(List.of(labelIds)), null, null).id;
  }

  /** Empties the mailbox and the settings; tokens and forwards stay. */
  public synchronized void reset() {
    for (Map<?, ?> m : List.of(messages, labels, drafts, collections, settings))
      m.clear();
    history.clear();
    for (String l : SYSTEM_LABELS)
      labels.put(l, obj("id", l, "name", l, "type", "system"));
    settings.put("autoForwarding", obj("enabled", false));
    settings.put("imap", obj("enabled", true, "autoExpunge", true, "expungeBehavior", "archive", "maxFolderSize", 0L));
    settings.put("pop", obj("accessWindow", "disabled", "disposition", "leaveInInbox"));
    settings.put("language", obj("displayLanguage", "en"));
    settings.put("vacation", obj("enableAutoReply", false));
  }

  /** Adds a seed's data (format: stubs/seed.json) to the state. */
  public synchronized void load(String json) throws GeneralSecurityException {
    Map<String, Object> seed = map(Json.parse(json));
    email = (String) seed.getOrDefault("emailAddress", email);
    strings(seed.get("accessTokens")).forEach(this::addToken);
    refreshTokens.addAll(strings(seed.get("refreshTokens")));
    authCodes.addAll(strings(seed.get("authCodes")));
    for (Map.Entry<String, Object> e : map(seed.get("serviceAccounts")).entrySet())
      serviceAccounts.put(e.getKey(), publicKey((String) e.getValue()));
    map(seed.get("forwards")).forEach((k, v) -> forward(k, (String) v));
    map(seed.get("settings")).forEach((k, v) -> settings.computeIfAbsent(k, x -> new LinkedHashMap<>()).putAll(map(v)));
    list(seed.get("labels")).forEach(l -> createLabel(map(l)));
    for (Object o : list(seed.get("messages"))) {
      Map<String, Object> m = map(o);
      add((String) m.get("id"), mime(m), new ArrayList<>(strings(m.get("labelIds"))), (String) m.get("threadId"),
          m.containsKey("internalDate") ? Long.valueOf(m.get("internalDate").toString()) : null);
    }
    for (Object o : list(seed.get("drafts"))) {
      Map<String, Object> d = map(o);
      Msg m = add(null, mime(d), new ArrayList<>(List.of("DRAFT")), (String) d.get("threadId"), null);
      drafts.put(d.containsKey("id") ? d.get("id").toString() : fresh("r", drafts), m.id);
    }
    for (String[] c : COLLECTIONS) {
      for (Object item : c[0].contains("*") ? List.of() : list(seed.get(c[1])))
        collection(c[0]).put(map(item).get(c[2]).toString(), map(item));
    }
    // smimeInfo: {"<sendAsEmail>": [...]}
    for (Map.Entry<String, Object> e : map(seed.get("smimeInfo")).entrySet()) {
      for (Object item : list(e.getValue()))
        collection("settings/sendAs/" + e.getKey() + "/smimeInfo").put(map(item).get("id").toString(), map(item));
    }
  }

  // --- proxy front

  void proxy(Socket client) {
    open.add(client);
    Socket target = null;
    try {
      InputStream in = client.getInputStream();
      OutputStream out = client.getOutputStream();
      String head = readHead(in);
      if (head == null)
        return;
      String[] line = head.split(" ", 3);
      if (line[0].equals("CONNECT")) {
        String hostPort = line[1].toLowerCase(), to = forwards.get(hostPort);
        if (to == null && hostPort.endsWith(":443") && TLS_HOSTS.contains(hostPort.substring(0, hostPort.length() - 4)))
          to = "127.0.0.1:" + tls.getAddress().getPort();
        target = to == null ? null : connect(to);
        out.write((to == null ? "HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n" : target == null
            ? "HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n" : "HTTP/1.1 200 Connection established\r\n\r\n").getBytes(ISO_8859_1));
        if (target == null)
          return;
      } else {
        // A plain request (absolute URI through the proxy, or direct): the clear server answers it
        target = connect("127.0.0.1:" + plain.getAddress().getPort());
        target.getOutputStream().write(head.getBytes(ISO_8859_1));
      }
      Socket t = target;
      pool.execute(() -> pump(in, t));
      pump(target.getInputStream(), client);
    } catch (IOException e) {
      // the peer went away
    } finally {
      close(client);
      if (target != null)
        close(target);
    }
  }

  Socket connect(String hostPort) {
    int c = hostPort.lastIndexOf(':');
    Socket s = new Socket();
    try {
      s.connect(new InetSocketAddress(hostPort.substring(0, c), Integer.parseInt(hostPort.substring(c + 1))), 5000);
    } catch (IOException e) {
      return null;
    }
    open.add(s);
    return s;
  }

  void pump(InputStream in, Socket to) {
    try {
      in.transferTo(to.getOutputStream());
      to.shutdownOutput();
    } catch (IOException e) {
      close(to);
    }
  }

  void close(Socket s) {
    open.remove(s);
    try {
      s.close();
    } catch (IOException e) {
      // already gone
    }
  }

  static String readHead(InputStream in) throws IOException {
    StringBuilder b = new StringBuilder();
    for (int c; b.length() < 65536 && (c = in.read()) >= 0; ) {
      if (b.append((char) c).length() > 3 && b.indexOf("\r\n\r\n", b.length() - 4) >= 0) return b.toString();
    }
    return null;
  }

  SSLContext sslContext() throws Exception {
    java.security.cert.Certificate cert;
    try (InputStream in = Files.newInputStream(dir.resolve("stub-cert.pem"))) {
      cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
    }
    byte[] der = Base64.getMimeDecoder().decode(Files.readString(dir.resolve("stub-key.pem")).replaceAll("-----[A-Z ]+-----", ""));
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    char[] password = "stub".toCharArray();
    ks.setKeyEntry("stub", KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der)), password, new java.security.cert.Certificate[] {cert});
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, password);
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(kmf.getKeyManagers(), null, null);
    return ctx;
  }

  // --- HTTP

  // An error answer: Google's JSON error shape, or the token endpoint's {"error":oauth,...}
  @SuppressWarnings("serial")
  static final class Err extends RuntimeException {
    final int code;
    final String oauth;

    Err(int code, String message) { this(code, message, null); }

    Err(int code, String message, String oauth) {
      super(message);
      this.code = code;
      this.oauth = oauth;
    }
  }

  void exchange(HttpExchange ex) throws IOException {
    int code = 200;
    Object answer;
    try {
      String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
      if (path.equals("/o/oauth2/auth") && method.equals("GET")) {
        consent(ex);
        return;
      }
      if (method.equals("GET") && metadata(ex, path))
        return;
      if (method.equals("POST") && ex.getRequestHeaders().containsKey("X-HTTP-Method-Override"))
        method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override"); // as Google's front end does
      byte[] raw = ex.getRequestBody().readAllBytes();
      boolean json = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json");
      Object body = raw.length == 0 || path.startsWith("/admin/") ? new LinkedHashMap<String, Object>()
          : path.matches("(/v1)?/token") && !json ? form(new String(raw, UTF_8)) : parseBody(new String(raw, UTF_8));
      synchronized (this) {
        if (path.equals("/token") && method.equals("POST"))
          answer = token(map(body));
        else if (path.equals("/v1/token") && method.equals("POST"))
          answer = sts(map(body));
        else if (path.startsWith("/admin/") && method.equals("POST"))
          answer = admin(path.substring(7), new String(raw, UTF_8));
        else if (path.startsWith("/gmail/v1/users/")) {
          authorize(ex.getRequestHeaders().getFirst("Authorization"));
          String[] p = path.substring(16).split("/", 2);
          if (!decode(p[0]).equals("me") && !decode(p[0]).equalsIgnoreCase(email))
            throw new Err(403, "Delegation denied for " + email);
          answer = gmail(method, p.length > 1 ? p[1] : "", form(ex.getRequestURI().getRawQuery()), map(body));
        } else
          throw new Err(404, "Not Found");
      }
    } catch (Err e) {
      code = e.code;
      answer = e.oauth != null ? obj("error", e.oauth, "error_description", e.getMessage()) : error(e.code, e.getMessage());
      if (code == 401 && e.oauth == null)
        ex.getResponseHeaders().add("WWW-Authenticate", "Bearer realm=\"https://accounts.google.com/\", error=\"invalid_token\"");
    } catch (Exception e) {
      code = 500;
      answer = error(500, "Internal error: " + e);
    }
    if (answer == null) {
      ex.sendResponseHeaders(204, -1);
    } else {
      byte[] out = Json.write(new StringBuilder(), answer).toString().getBytes(UTF_8);
      ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
      ex.sendResponseHeaders(code, out.length);
      ex.getResponseBody().write(out);
    }
    ex.close();
  }

  static Object parseBody(String text) {
    try {
      return Json.parse(text);
    } catch (RuntimeException e) {
      throw new Err(400, "Invalid JSON payload received. " + e.getMessage());
    }
  }

  static Map<String, Object> error(int code, String message) {
    String[] kind = (code == 400 ? "badRequest INVALID_ARGUMENT" : code == 401 ? "authError UNAUTHENTICATED" : code == 403 ? "forbidden PERMISSION_DENIED"
        : code == 404 ? "notFound NOT_FOUND" : code == 409 ? "duplicate ALREADY_EXISTS" : "backendError INTERNAL").split(" ");
    return obj("error", obj("code", (long) code, "message", message,
        "errors", List.of(obj("message", message, "domain", "global", "reason", kind[0])), "status", kind[1]));
  }

  void authorize(String header) {
    String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
    if (accessTokens.getOrDefault(token, 0L) < System.currentTimeMillis())
      throw new Err(401, "Request had invalid authentication credentials. Expected OAuth 2 access token, login cookie or other valid authentication credential.");
  }

  Object admin(String what, String body) throws Exception {
    if (what.equals("seed"))
      load(body);
    else if (what.equals("reset"))
      reset();
    else
      throw new Err(404, "Not Found");
    return obj("ok", true);
  }

  // --- OAuth consent page: the user agrees at once; back to redirect_uri with a new code and the state
  void consent(HttpExchange ex) throws IOException {
    Map<String, List<String>> q = form(ex.getRequestURI().getRawQuery());
    String redirect = first(q, "redirect_uri"), state = first(q, "state"), code = "4/stub-" + UUID.randomUUID();
    if (redirect == null || first(q, "client_id") == null || first(q, "client_id").isEmpty()
        || !List.of("online", "offline").contains(String.valueOf(first(q, "access_type")))
        || first(q, "prompt") != null && !first(q, "prompt").matches("(none|consent|select_account)( (consent|select_account))*")) {
      byte[] out = "Error 400: invalid_request (client_id, redirect_uri, access_type online or offline, prompt none, consent or select_account)".getBytes(UTF_8);
      ex.sendResponseHeaders(400, out.length);
      ex.getResponseBody().write(out);
    } else {
      synchronized (this) {
        authCodes.add(code);
      }
      ex.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(code, UTF_8)
          + (state == null ? "" : "&state=" + URLEncoder.encode(state, UTF_8)));
      ex.sendResponseHeaders(302, -1);
    }
    ex.close();
  }

  // --- Instance metadata: a GCP service account token; AWS region and role credentials; an Azure managed identity token
  static final String AWS_KEY = "AKIASTUBEXAMPLE", AZURE_TOKEN = "eyJ.stub-azure-managed-identity.token";

  boolean metadata(HttpExchange ex, String path) throws IOException {
    Headers h = ex.getRequestHeaders();
    String text;
    if (path.equals("/computeMetadata/v1/instance/service-accounts/default/token") && "Google".equals(h.getFirst("Metadata-Flavor"))) {
      String access = "ya29.stub-gce-" + UUID.randomUUID();
      synchronized (this) {
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetime * 1000L);
      }
      text = Json.write(new StringBuilder(), obj("access_token", access, "expires_in", (long) tokenLifetime, "token_type", "Bearer")).toString();
      ex.getResponseHeaders().add("Metadata-Flavor", "Google");
    } else if (path.equals("/latest/meta-data/placement/availability-zone"))
      text = "us-east-1a";
    else if (path.equals("/latest/meta-data/iam/security-credentials"))
      text = "stub-role";
    else if (path.equals("/latest/meta-data/iam/security-credentials/stub-role"))
      text = Json.write(new StringBuilder(), obj("AccessKeyId", AWS_KEY, "SecretAccessKey", "stub-secret", "Token", "stub-session")).toString();
    else if (path.equals("/metadata/identity/oauth2/token") && "True".equalsIgnoreCase(h.getFirst("Metadata")))
      text = Json.write(new StringBuilder(), obj("access_token", AZURE_TOKEN, "token_type", "Bearer")).toString();
    else
      return false;
    byte[] out = text.getBytes(UTF_8);
    ex.sendResponseHeaders(200, out.length);
    ex.getResponseBody().write(out);
    ex.close();
    return true;
  }

  // --- STS token exchange: an AWS signed GetCallerIdentity request by the metadata's key, or the Azure token
  Object sts(Map<String, Object> f) {
    String subject = String.valueOf(first(f, "subject_token")), audience = String.valueOf(first(f, "audience"));
    if (!"urn:ietf:params:oauth:grant-type:token-exchange".equals(first(f, "grant_type")) || !audience.startsWith("//iam.googleapis.com/projects/"))
      throw new Err(400, "Invalid grant_type or audience.", "invalid_request");
    if (!subject.equals(AZURE_TOKEN) && !(subject.contains("GetCallerIdentity") && subject.contains("Credential%3D" + AWS_KEY)))
      throw new Err(400, "The subject token is not valid.", "invalid_grant");
    String access = "ya29.stub-sts-" + UUID.randomUUID();
    accessTokens.put(access, System.currentTimeMillis() + tokenLifetime * 1000L);
    return obj("access_token", access, "issued_token_type", "urn:ietf:params:oauth:token-type:access_token", "token_type", "Bearer",
        "expires_in", (long) tokenLifetime);
  }

  // --- OAuth token endpoint

  Object token(Map<String, Object> f) throws GeneralSecurityException {
    String grant = String.valueOf(first(f, "grant_type")), scope = first(f, "scope"), refresh = null;
    switch (grant) {
      case "refresh_token":
        if (!refreshTokens.contains(first(f, "refresh_token"))) throw new Err(400, "Bad Request", "invalid_grant");
        break;
      case "authorization_code":
        if (!authCodes.remove(first(f, "code"))) throw new Err(400, "Malformed auth code.", "invalid_grant");
        refreshTokens.add(refresh = "1//stub-" + UUID.randomUUID());
        break;
      case "urn:ietf:params:oauth:grant-type:jwt-bearer":
        scope = jwt(first(f, "assertion"));
        break;
      default:
        throw new Err(400, "Invalid grant_type: " + grant, "unsupported_grant_type");
    }
    String access = "ya29.stub-" + UUID.randomUUID();
    accessTokens.put(access, System.currentTimeMillis() + tokenLifetime * 1000L);
    return obj("access_token", access, "expires_in", (long) tokenLifetime, "refresh_token", refresh,
        "scope", scope == null ? "https://mail.google.com/" : scope, "token_type", "Bearer");
  }

  // A service account's assertion: RS256 by a known issuer, audience the token URL, at most one hour; returns its scope
  String jwt(String assertion) throws GeneralSecurityException {
    String[] part = String.valueOf(assertion).split("\\.");
    if (part.length != 3) throw new Err(400, "Invalid JWT.", "invalid_grant");
    Map<String, Object> claims = map(parseBody(new String(Base64.getUrlDecoder().decode(part[1]), UTF_8)));
    PublicKey key = serviceAccounts.get(String.valueOf(claims.get("iss")));
    if (key == null) throw new Err(400, "Invalid JWT: unknown issuer " + claims.get("iss"), "invalid_grant");
    Signature sig = Signature.getInstance("SHA256withRSA");
    sig.initVerify(key);
    sig.update((part[0] + "." + part[1]).getBytes(US_ASCII));
    if (!sig.verify(Base64.getUrlDecoder().decode(part[2]))) throw new Err(400, "Invalid JWT Signature.", "invalid_grant");
    long now = System.currentTimeMillis() / 1000, exp = num(claims.get("exp")), iat = num(claims.get("iat"));
    if (!"https://oauth2.googleapis.com/token".equals(claims.get("aud")) || exp < now || exp - iat > 3600 || iat > now + 300)
      throw new Err(400, "Invalid JWT: Token must be a short-lived token (60 minutes) and in a reasonable timeframe.", "invalid_grant");
    return (String) claims.get("scope");
  }

  static PublicKey publicKey(String pem) throws GeneralSecurityException {
    byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
    return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
  }

  // --- Gmail API: path after /gmail/v1/users/me/

  Object gmail(String method, String path, Map<String, List<String>> q, Map<String, Object> body) {
    String[] seg = path.split("/", -1);
    for (int i = 0; i < seg.length; i++)
      seg[i] = decode(seg[i]);
    if (seg.length == 2 && seg[0].equals("settings") && settings.containsKey(seg[1])) return setting(method, seg[1], body);
    for (String route : ROUTES) {
      String[] r = route.split("[ /]");
      List<String> w = new ArrayList<>();
      boolean match = r[0].equals(method) && r.length - 1 == seg.length;
      for (int i = 1; match && i < r.length; i++) {
        if (r[i].equals("*"))
          w.add(seg[i - 1]);
        else
          match = r[i].equals(seg[i - 1]);
      }
      if (match) return route(route, w, q, body);
    }
    for (String[] c : COLLECTIONS) {
      String[] r = c[0].split("/");
      boolean match = seg.length == r.length || seg.length == r.length + 1;
      for (int i = 0; match && i < r.length; i++)
        match = r[i].equals("*") || r[i].equals(seg[i]);
      if (match) {
        if (c[1].equals("smimeInfo"))
          item("settings/sendAs", seg[2]);
        return collection(method, String.join("/", Arrays.copyOf(seg, r.length)), c, seg.length > r.length ? seg[r.length] : null, body);
      }
    }
    throw new Err(404, "Not Found");
  }

  Object route(String route, List<String> w, Map<String, List<String>> q, Map<String, Object> body) {
    String format = first(q, "format");
    List<Object> rows = new ArrayList<>();
    Msg m0 = w.isEmpty() ? null : messages.get(w.get(0));
    switch (route) {
      case "GET profile":
        return obj("emailAddress", email, "messagesTotal", (long) messages.size(),
            "threadsTotal", messages.values().stream().map(m -> m.threadId).distinct().count(), "historyId", "" + historyId);
      case "GET labels":
        return obj("labels", new ArrayList<>(labels.values()));
      case "POST labels":
        return createLabel(body);
      case "GET labels/*":
        return labelWithCounts(found(labels.get(w.get(0))));
      case "PUT labels/*":
      case "PATCH labels/*": {
        Map<String, Object> l = found(labels.get(w.get(0)));
        String name = (String) body.get("name");
        if (route.startsWith("PUT") && name == null) throw new Err(400, "Invalid label name");
        if (name != null && !name.equalsIgnoreCase((String) l.get("name")) && labelByName(name) != null)
          throw new Err(409, "Label name exists or conflicts");
        if (route.startsWith("PUT"))
          l.keySet().retainAll(List.of("id", "type"));
        body.keySet().removeAll(List.of("id", "type"));
        l.putAll(body);
        return l;
      }
      case "DELETE labels/*":
        if ("system".equals(found(labels.get(w.get(0))).get("type"))) throw new Err(400, "Invalid delete request");
        labels.remove(w.get(0));
        messages.values().forEach(m -> m.labels.remove(w.get(0)));
        return null;
      case "GET messages":
        search(q).forEach(m -> rows.add(obj("id", m.id, "threadId", m.threadId)));
        return page(rows, q, "messages");
      case "POST messages":
      case "POST messages/import": {
        Msg m = parse(null, raw(body), new ArrayList<>(strings(body.get("labelIds"))), existing(body.get("threadId")), null);
        String source = first(q, "internalDateSource"); // insert: receivedTime by default, import: dateHeader
        if (!(source == null ? route.endsWith("import") : source.equals("dateHeader")))
          m.date = System.currentTimeMillis();
        return store(m).brief();
      }
      case "POST messages/send": {
        Msg m = parse(null, raw(body), new ArrayList<>(), existing(body.get("threadId")), System.currentTimeMillis());
        m.labels.addAll(sentLabels(m));
        return store(m).brief();
      }
      case "POST messages/batchModify":
        for (String id : strings(body.get("ids"))) {
          if (messages.containsKey(id))
            modify(messages.get(id), strings(body.get("addLabelIds")), strings(body.get("removeLabelIds")));
        }
        return null;
      case "POST messages/batchDelete":
        for (String id : strings(body.get("ids"))) {
          if (messages.containsKey(id))
            delete(messages.get(id));
        }
        return null;
      case "GET messages/*":
        return found(m0).json(format, q.get("metadataHeaders"));
      case "DELETE messages/*":
        delete(found(m0));
        return null;
      case "POST messages/*/modify":
        return modify(found(m0), strings(body.get("addLabelIds")), strings(body.get("removeLabelIds"))).brief();
      case "POST messages/*/trash":
        return modify(found(m0), List.of("TRASH"), List.of()).brief();
      case "POST messages/*/untrash":
        return modify(found(m0), List.of(), List.of("TRASH")).brief();
      case "GET messages/*/attachments/*": {
        byte[] data = found(found(m0).attachments.get(w.get(1)));
        return obj("attachmentId", w.get(1), "size", (long) data.length, "data", b64(data));
      }
      case "GET threads": {
        Map<String, Msg> latest = new LinkedHashMap<>();
        search(q).forEach(m -> latest.putIfAbsent(m.threadId, m));
        latest.values().forEach(m -> rows.add(obj("id", m.threadId, "snippet", m.snippet, "historyId", lastHistory(thread(m.threadId)))));
        return page(rows, q, "threads");
      }
      case "GET threads/*": {
        List<Msg> thread = thread(w.get(0));
        if (thread.isEmpty())
          found(null);
        if ("raw".equals(format)) throw new Err(400, "Invalid value at 'format': raw is not allowed for threads");
        thread.forEach(m -> rows.add(m.json(format, q.get("metadataHeaders"))));
        return obj("id", w.get(0), "historyId", lastHistory(thread), "messages", rows);
      }
      case "GET drafts": {
        List<Msg> hits = search(q);
        drafts.forEach((id, m) -> {
          if (hits.contains(messages.get(m)))
            rows.add(obj("id", id, "message", obj("id", m, "threadId", messages.get(m).threadId)));
        });
        return page(rows, q, "drafts");
      }
      case "POST drafts":
      case "PUT drafts/*": {
        String id = route.startsWith("PUT") ? w.get(0) : fresh("r", drafts);
        if (route.startsWith("PUT"))
          delete(found(messages.get(drafts.get(id))));
        Map<String, Object> message = map(body.get("message"));
        Msg m = add(null, raw(message), new ArrayList<>(List.of("DRAFT")), existing(message.get("threadId")), null);
        drafts.put(id, m.id);
        return obj("id", id, "message", m.brief());
      }
      case "GET drafts/*":
        return obj("id", w.get(0), "message", found(messages.get(drafts.get(w.get(0)))).json(format, q.get("metadataHeaders")));
      case "DELETE drafts/*":
        delete(found(messages.get(drafts.get(w.get(0)))));
        return null;
      case "POST drafts/send": {
        Msg m = found(messages.get(drafts.remove(String.valueOf(body.get("id")))));
        m.date = System.currentTimeMillis();
        return modify(m, sentLabels(m), List.of("DRAFT")).brief();
      }
      case "GET history": {
        String start = String.valueOf(first(q, "startHistoryId"));
        if (!start.matches("\\d{1,18}")) throw new Err(400, "Missing or invalid startHistoryId");
        history.stream().filter(h -> Long.parseLong((String) h.get("id")) > Long.parseLong(start)).forEach(rows::add);
        Map<String, Object> page = page(rows, q, "history");
        page.remove("resultSizeEstimate");
        page.put("historyId", "" + historyId);
        return page;
      }
      case "POST watch":
        if (body.get("topicName") == null) throw new Err(400, "Invalid topicName");
        return obj("historyId", "" + historyId, "expiration", "" + (System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
      case "POST stop":
        return null;
      case "POST settings/cse/keypairs/*": { // {keyPairId}:enable or :disable
        String[] action = w.get(0).split(":");
        Map<String, Object> pair = item("settings/cse/keypairs", action[0]);
        if (action.length != 2 || !action[1].matches("enable|disable")) throw new Err(404, "Not Found");
        pair.put("enablementState", action[1] + "d");
        pair.put("disableTime", action[1].equals("disable") ? Instant.now().toString() : null);
        pair.values().remove(null);
        return pair;
      }
      case "POST settings/sendAs/*/verify":
        item("settings/sendAs", w.get(0));
        return null;
      default: // setDefault of an S/MIME config
        item("settings/sendAs/" + w.get(0) + "/smimeInfo", w.get(1));
        collection("settings/sendAs/" + w.get(0) + "/smimeInfo").forEach((id, v) -> v.put("isDefault", id.equals(w.get(1))));
        return null;
    }
  }

  Object setting(String method, String name, Map<String, Object> body) {
    if (method.equals("PUT")) {
      if (name.equals("autoForwarding") && Boolean.TRUE.equals(body.get("enabled"))) {
        Map<String, Object> to = collection("settings/forwardingAddresses").get(String.valueOf(body.get("emailAddress")));
        if (to == null || !"accepted".equals(to.get("verificationStatus"))) throw new Err(400, "Unverified forwarding address");
      }
      settings.get(name).putAll(body);
    } else if (!method.equals("GET"))
      throw new Err(404, "Not Found");
    return settings.get(name);
  }

  Object collection(String method, String base, String[] def, String id, Map<String, Object> body) {
    Map<String, Map<String, Object>> all = collection(base);
    if (id == null && method.equals("GET")) return all.isEmpty() ? obj() : obj(def[1], new ArrayList<>(all.values()));
    if (id == null && method.equals("POST")) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put(def[2], body.get(def[2]));
      item.putAll(map(Json.parse(def[3])));
      item.putAll(body);
      if (item.get(def[2]) == null && def[2].toLowerCase().contains("email")) throw new Err(400, "Missing " + def[2]);
      String key = item.get(def[2]) == null ? fresh("", all) : item.get(def[2]).toString();
      if (all.containsKey(key)) throw new Err(409, "Already exists: " + key);
      item.put(def[2], key);
      all.put(key, item);
      return item;
    }
    Map<String, Object> item = item(base, String.valueOf(id));
    switch (method) {
      case "GET":
        return item;
      case "DELETE":
        all.remove(id);
        return null;
      case "PUT": // replaces: clear, then as PATCH
        item.keySet().retainAll(List.of(def[2]));
        // fall through
      case "PATCH":
        body.remove(def[2]);
        item.putAll(body);
        return item;
      default:
        throw new Err(404, "Not Found");
    }
  }

  Map<String, Map<String, Object>> collection(String base) { return collections.computeIfAbsent(base, k -> new LinkedHashMap<>()); }

  Map<String, Object> item(String base, String id) { return found(collection(base).get(id)); }

  static <T> T found(T x) {
    if (x == null) throw new Err(404, "Requested entity was not found.");
    return x;
  }

  // --- mailbox

  Map<String, Object> createLabel(Map<String, Object> body) {
    String name = (String) body.get("name");
    if (name == null || name.isBlank()) throw new Err(400, "Invalid label name");
    if (labelByName(name) != null) throw new Err(409, "Label name exists or conflicts");
    Map<String, Object> l = obj("id", fresh("Label_", labels), "name", name, "type", "user", "messageListVisibility", "show", "labelListVisibility", "labelShow");
    l.putAll(body);
    l.put("type", "user");
    labels.put((String) l.get("id"), l);
    return l;
  }

  Map<String, Object> labelByName(String name) {
    return labels.values().stream().filter(l -> name.equalsIgnoreCase((String) l.get("name"))).findFirst().orElse(null);
  }

  Map<String, Object> labelWithCounts(Map<String, Object> l) {
    Map<String, Object> r = new LinkedHashMap<>(l);
    for (String unread : List.of("Total", "Unread")) {
      List<Msg> in = messages.values().stream().filter(m -> m.labels.contains(l.get("id")) && (unread.equals("Total") || m.labels.contains("UNREAD"))).toList();
      r.put("messages" + unread, (long) in.size());
      r.put("threads" + unread, in.stream().map(m -> m.threadId).distinct().count());
    }
    return r;
  }

  // A threadId given to send/insert/import/drafts is kept when the thread exists, else a new thread starts
  String existing(Object threadId) { return thread(String.valueOf(threadId)).isEmpty() ? null : threadId.toString(); }

  List<Msg> thread(String threadId) {
    List<Msg> r = new ArrayList<>();
    messages.values().stream().filter(m -> m.threadId.equals(threadId)).forEach(r::add);
    r.sort(Comparator.comparingLong(m -> m.date));
    return r;
  }

  static String lastHistory(List<Msg> thread) { return "" + thread.stream().mapToLong(m -> m.history).max().orElse(0); }

  Msg add(String id, byte[] raw, List<String> labelIds, String threadId, Long date) { return store(parse(id, raw, labelIds, threadId, date)); }

  Msg parse(String id, byte[] raw, List<String> labelIds, String threadId, Long date) {
    checkLabels(labelIds);
    Msg m = new Msg();
    m.id = id != null ? id : fresh("18f00000000", messages);
    m.raw = raw;
    m.labels = labelIds;
    m.payload = part(m, new String(raw, ISO_8859_1), "");
    m.threadId = threadId != null ? threadId : m.id;
    m.date = date != null ? date : System.currentTimeMillis();
    try {
      if (date == null)
        m.date = ZonedDateTime.parse(m.header("date").replaceAll("\\s*\\(.*\\)\\s*$", ""), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
    } catch (RuntimeException e) {
      // no usable Date header: received now
    }
    return m;
  }

  Msg store(Msg m) {
    messages.put(m.id, m);
    record(m, "messagesAdded", obj("message", m.brief()));
    return m;
  }

  void record(Msg m, String type, Map<String, Object> change) {
    m.history = ++historyId;
    history.add(obj("id", "" + m.history, "messages", List.of(obj("id", m.id, "threadId", m.threadId)), type, List.of(change)));
  }

  void checkLabels(List<String> ids) {
    for (String l : ids) {
      if (!labels.containsKey(l)) throw new Err(400, "Invalid label: " + l);
    }
  }

  // SENT, and INBOX and UNREAD when the mailbox is among the recipients
  List<String> sentLabels(Msg m) {
    boolean self = (m.header("to") + m.header("cc") + m.header("bcc")).toLowerCase().contains(email.toLowerCase());
    return self ? List.of("SENT", "INBOX", "UNREAD") : List.of("SENT");
  }

  Msg modify(Msg m, List<String> add, List<String> remove) {
    checkLabels(add);
    List<String> added = new ArrayList<>(), removed = new ArrayList<>();
    for (String l : add) {
      if (!m.labels.contains(l) && m.labels.add(l))
        added.add(l);
    }
    for (String l : remove) {
      if (m.labels.remove(l))
        removed.add(l);
    }
    if (!added.isEmpty())
      record(m, "labelsAdded", obj("message", m.brief(), "labelIds", added));
    if (!removed.isEmpty())
      record(m, "labelsRemoved", obj("message", m.brief(), "labelIds", removed));
    return m;
  }

  void delete(Msg m) {
    messages.remove(m.id);
    drafts.values().remove(m.id);
    record(m, "messagesDeleted", obj("message", obj("id", m.id, "threadId", m.threadId)));
  }

  String fresh(String prefix, Map<String, ?> taken) {
    String id;
    do
      id = prefix + Long.toHexString(0x10000 + ++seq);
    while (taken.containsKey(id));
    return id;
  }

  // One page of a list answer: maxResults (default 100, at most 500), pageToken = offset
  static Map<String, Object> page(List<Object> rows, Map<String, List<String>> q, String key) {
    int max, from;
    try {
      max = Math.max(1, Math.min(500, Integer.parseInt(Objects.requireNonNullElse(first(q, "maxResults"), "100"))));
      from = Integer.parseInt(Objects.requireNonNullElse(first(q, "pageToken"), "0"));
    } catch (NumberFormatException e) {
      throw new Err(400, "Invalid maxResults or pageToken");
    }
    Map<String, Object> r = new LinkedHashMap<>();
    if (from < rows.size())
      r.put(key, rows.subList(from, Math.min(rows.size(), from + max)));
    if (from + max < rows.size())
      r.put("nextPageToken", "" + (from + max));
    r.put("resultSizeEstimate", (long) rows.size());
    return r;
  }

  // --- search: labelIds, q, includeSpamTrash; newest first

  List<Msg> search(Map<String, List<String>> q) {
    String text = Objects.requireNonNullElse(first(q, "q"), "");
    List<String> labelIds = q.getOrDefault("labelIds", List.of());
    boolean spamTrash = "true".equals(first(q, "includeSpamTrash")) || labelIds.contains("SPAM") || labelIds.contains("TRASH")
        || text.toLowerCase().matches(".*\\b(in|label):(spam|trash|anywhere)\\b.*");
    Predicate<Msg> query;
    try {
      query = new Query(text).parse();
    } catch (RuntimeException e) {
      throw new Err(400, "Invalid query: " + text);
    }
    List<Msg> r = new ArrayList<>();
    for (Msg m : messages.values()) {
      if (m.labels.containsAll(labelIds) && (spamTrash || !m.labels.contains("SPAM") && !m.labels.contains("TRASH")) && query.test(m))
        r.add(m);
    }
    r.sort(Comparator.comparingLong((Msg m) -> m.date).thenComparing(m -> m.id).reversed());
    return r;
  }

  // Gmail search: terms are ANDed, "a OR b" and {a b} give alternatives, -term negates, (...) groups
  final class Query {
    final List<String> tokens = new ArrayList<>();
    int i;

    Query(String q) {
      Matcher t = Pattern.compile("[(){}]|-(?=\\S)|[^\\s(){}\"]*\"[^\"]*\"?|[^\\s(){}]+").matcher(q);
      while (t.find())
        tokens.add(t.group());
    }

    Predicate<Msg> parse() {
      Predicate<Msg> p = m -> true;
      while (i < tokens.size() && !tokens.get(i).matches("[)}]"))
        p = p.and(or());
      return p;
    }

    Predicate<Msg> or() {
      Predicate<Msg> p = unary();
      while (i + 1 < tokens.size() && tokens.get(i).equals("OR")) {
        i++;
        p = p.or(unary());
      }
      return p;
    }

    Predicate<Msg> unary() {
      String t = tokens.get(i++);
      if (t.equals("-") && i < tokens.size()) return unary().negate();
      if (t.equals("(") || t.equals("{")) {
        Predicate<Msg> p = m -> t.equals("(");
        while (i < tokens.size() && !tokens.get(i).matches("[)}]"))
          p = t.equals("(") ? p.and(or()) : p.or(or());
        i++;
        return p;
      }
      return t.equals("AND") ? m -> true : atom(t);
    }

    Predicate<Msg> atom(String t) {
      int c = t.indexOf(':');
      String op = c > 0 ? t.substring(0, c).toLowerCase() : "", v = t.substring(c + 1).replace("\"", "").toLowerCase();
      String who = v.equals("me") ? email.toLowerCase() : v;
      switch (op) {
        case "from": case "to": case "cc": case "bcc":
          return m -> m.header(op).toLowerCase().contains(who);
        case "subject":
          return m -> word(m.header("subject"), v);
        case "label": case "in": // by id or name (spaces and '/' written as '-'); in:drafts = DRAFT
          return m -> v.equals("anywhere") || m.labels.stream().anyMatch(l -> l.equalsIgnoreCase(v) || l.equalsIgnoreCase(v.replaceAll("s$", ""))
              || String.valueOf(labels.get(l).get("name")).toLowerCase().replaceAll("[ /]", "-").equals(v.replaceAll("[ /]", "-")));
        case "is":
          return v.equals("read") ? m -> !m.labels.contains("UNREAD") : m -> m.labels.contains(v.toUpperCase());
        case "has":
          return m -> v.equals("attachment") ? !m.attachments.isEmpty() : m.labels.contains(v.toUpperCase());
        case "filename":
          return m -> m.files.stream().anyMatch(f -> f.toLowerCase().contains(v));
        case "after": case "before": {
          long at = date(v);
          return op.equals("after") ? m -> m.date >= at : m -> m.date < at;
        }
        default:
          String w = t.replace("\"", "").toLowerCase();
          return m -> word(String.join(" ", m.header("subject"), m.header("from"), m.header("to"), m.header("cc"), m.text, m.files.toString()), w);
      }
    }
  }

  // yyyy/mm/dd (or with '-'), mm/dd/yyyy, or seconds since the epoch
  static long date(String v) {
    if (v.matches("\\d{9,}")) return Long.parseLong(v) * 1000;
    String[] p = v.split("[/-]");
    boolean us = p[2].length() == 4;
    LocalDate d = LocalDate.of(Integer.parseInt(us ? p[2] : p[0]), Integer.parseInt(us ? p[0] : p[1]), Integer.parseInt(us ? p[1] : p[2]));
    return d.atStartOfDay(GMAIL_ZONE).toInstant().toEpochMilli();
  }

  // Whole word or phrase, ignoring case
  static boolean word(String text, String w) {
    String t = text.toLowerCase().replaceAll("\\s+", " ");
    for (int at = t.indexOf(w); at >= 0; at = t.indexOf(w, at + 1)) {
      if ((at == 0 || !Character.isLetterOrDigit(t.charAt(at - 1))) && (at + w.length() == t.length() || !Character.isLetterOrDigit(t.charAt(at + w.length()))))
        return true;
    }
    return false;
  }

  // --- messages and MIME

  final class Msg {
    String id, threadId, snippet = "", text = "";
    List<String> labels;
    long date, history;
    byte[] raw;
    Map<String, Object> payload;
    final Map<String, byte[]> attachments = new LinkedHashMap<>();
    final List<String> files = new ArrayList<>();

    String header(String name) {
      for (Object h : list(payload.get("headers"))) {
        if (((String) map(h).get("name")).equalsIgnoreCase(name)) return (String) map(h).get("value");
      }
      return "";
    }

    Map<String, Object> brief() { return obj("id", id, "threadId", threadId, "labelIds", new ArrayList<>(labels)); }

    Map<String, Object> json(String format, List<String> metadataHeaders) {
      Map<String, Object> r = obj("id", id, "threadId", threadId, "labelIds", labels.isEmpty() ? null : new ArrayList<>(labels), "snippet", snippet);
      switch (format == null ? "full" : format) {
        case "full":
          r.put("payload", payload);
          break;
        case "metadata":
          List<Object> headers = new ArrayList<>(list(payload.get("headers")));
          if (metadataHeaders != null)
            headers.removeIf(h -> metadataHeaders.stream().noneMatch(n -> n.equalsIgnoreCase((String) map(h).get("name"))));
          r.put("payload", obj("mimeType", payload.get("mimeType"), "headers", headers));
          break;
        case "raw":
          r.put("raw", b64(raw));
          break;
        case "minimal":
          break;
        default:
          throw new Err(400, "Invalid value at 'format' (" + format + ")");
      }
      r.putAll(obj("sizeEstimate", (long) raw.length, "historyId", "" + history, "internalDate", "" + date));
      return r;
    }
  }

  // One MIME entity (src: one char per byte) as Gmail's MessagePart; files go to the message's attachments
  Map<String, Object> part(Msg m, String src, String partId) {
    Matcher split = Pattern.compile("^\r?\n|\r?\n\r?\n").matcher(src);
    boolean hasBody = split.find();
    String head = hasBody ? src.substring(0, split.start()) : src, body = hasBody ? src.substring(split.end()) : "";
    List<Object> headers = new ArrayList<>();
    Map<String, String> h = new HashMap<>();
    for (String line : head.replaceAll("\r?\n[ \t]+", " ").split("\r?\n")) {
      int c = line.indexOf(':');
      if (c > 0) {
        String name = line.substring(0, c).trim(), value = words(new String(line.substring(c + 1).trim().getBytes(ISO_8859_1), UTF_8));
        headers.add(obj("name", name, "value", value));
        h.putIfAbsent(name.toLowerCase(), value);
      }
    }
    String type = h.getOrDefault("content-type", "text/plain"), mime = type.split(";")[0].trim().toLowerCase();
    String encoding = h.getOrDefault("content-transfer-encoding", "").toLowerCase(), filename = param(h.getOrDefault("content-disposition", ""), "filename");
    if (filename.isEmpty())
      filename = param(type, "name");
    Map<String, Object> p = obj("partId", partId, "mimeType", mime, "filename", filename, "headers", headers);
    if (mime.startsWith("multipart/")) {
      List<Object> parts = new ArrayList<>();
      String delimiter = "--" + param(type, "boundary");
      for (int at = body.indexOf(delimiter); at >= 0 && !body.startsWith(delimiter + "--", at); ) {
        int start = body.indexOf('\n', at), next = start < 0 ? -1 : body.indexOf("\n" + delimiter, start);
        if (next < 0)
          break;
        String chunk = body.substring(start + 1, Math.max(start + 1, next)); // an empty part: the delimiter lines meet
        parts.add(part(m, chunk.endsWith("\r") ? chunk.substring(0, chunk.length() - 1) : chunk, (partId.isEmpty() ? "" : partId + ".") + parts.size()));
        at = next + 1;
      }
      p.putAll(obj("body", obj("size", 0L), "parts", parts));
      return p;
    }
    byte[] data = encoding.equals("base64") ? Base64.getMimeDecoder().decode(body.getBytes(ISO_8859_1))
        : encoding.equals("quoted-printable") ? qp(body) : body.getBytes(ISO_8859_1);
    if (!filename.isEmpty()) {
      String id = "ANGjdJ" + m.id + "_" + (partId.isEmpty() ? "0" : partId);
      m.attachments.put(id, data);
      m.files.add(filename);
      p.put("body", obj("attachmentId", id, "size", (long) data.length));
      return p;
    }
    p.put("body", obj("size", (long) data.length, "data", data.length == 0 ? null : b64(data)));
    if (mime.startsWith("text/")) {
      String text = new String(data, charset(param(type, "charset")));
      if (mime.equals("text/html"))
        text = text.replaceAll("(?s)<(style|script).*?</\\1>|<[^>]*>", " ").replace("&nbsp;", " ").replace("&amp;", "&");
      text = text.replaceAll("\\s+", " ").trim();
      m.text += text + " ";
      if (m.snippet.isEmpty())
        m.snippet = text.length() > 200 ? text.substring(0, 200) : text;
    }
    return p;
  }

  static String param(String header, String name) {
    Matcher m = Pattern.compile(";\\s*" + name + "\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
    return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : "";
  }

  static Charset charset(String name) {
    try {
      return Charset.forName(name);
    } catch (RuntimeException e) {
      return UTF_8;
    }
  }

  // Quoted-printable: =XX is a byte, '=' at a line end a soft break
  static byte[] qp(String s) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Matcher m = Pattern.compile("=(\r?\n|[0-9A-Fa-f]{2})").matcher(s);
    int at = 0;
    for (; m.find(); at = m.end()) {
      out.writeBytes(s.substring(at, m.start()).getBytes(ISO_8859_1));
      if (!m.group(1).endsWith("\n"))
        out.write(Integer.parseInt(m.group(1), 16));
    }
    out.writeBytes(s.substring(at).getBytes(ISO_8859_1));
    return out.toByteArray();
  }

  // RFC 2047 encoded words: Gmail shows headers decoded
  static String words(String value) {
    Matcher m = Pattern.compile("=\\?([^?]+)\\?([bBqQ])\\?([^?]*)\\?=").matcher(value.replaceAll("\\?=\\s+=\\?", "?==?"));
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      byte[] d = m.group(2).equalsIgnoreCase("b") ? Base64.getMimeDecoder().decode(m.group(3)) : qp(m.group(3).replace('_', ' '));
      m.appendReplacement(b, Matcher.quoteReplacement(new String(d, charset(m.group(1)))));
    }
    return m.appendTail(b).toString();
  }

  // "raw" of a request: base64url (what Gmail documents) or base64
  static byte[] raw(Map<String, Object> body) {
    Object raw = body.get("raw");
    if (raw == null) throw new Err(400, "'raw' RFC822 payload message string or uploading message via /upload/* URL required");
    try {
      return Base64.getMimeDecoder().decode(raw.toString().replace('-', '+').replace('_', '/'));
    } catch (IllegalArgumentException e) {
      throw new Err(400, "Invalid value for ByteString: " + raw);
    }
  }

  // A seed message: "mime" as a string or a list of lines, or "raw" in base64
  static byte[] mime(Map<String, Object> seed) {
    Object mime = seed.get("mime");
    return mime instanceof List ? String.join("\r\n", strings(mime)).getBytes(UTF_8) : mime != null ? mime.toString().getBytes(UTF_8) : raw(seed);
  }

  static String b64(byte[] data) { return Base64.getUrlEncoder().encodeToString(data); }

  // --- small helpers

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      if (kv[i + 1] != null)
        m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

  @SuppressWarnings("unchecked")
  static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }

  static List<String> strings(Object o) {
    List<String> r = new ArrayList<>();
    list(o).forEach(x -> r.add(String.valueOf(x)));
    return r;
  }

  static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : 0; }

  static String first(Map<String, ?> m, String key) {
    Object v = m.get(key);
    return v instanceof List ? (((List<?>) v).isEmpty() ? null : (String) ((List<?>) v).get(0)) : (String) v;
  }

  static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), UTF_8); }

  // Query string or form body: name -> values
  static Map<String, List<String>> form(String s) {
    Map<String, List<String>> r = new LinkedHashMap<>();
    for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
      String[] kv = pair.split("=", 2);
      r.computeIfAbsent(URLDecoder.decode(kv[0], UTF_8), x -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
    }
    return r;
  }

  // JSON: objects are LinkedHashMaps, arrays Lists, numbers Long or Double
  static final class Json {
    final String s;
    int i;

    Json(String s) { this.s = s; }

    static Object parse(String s) {
      Json p = new Json(s);
      Object v = p.value();
      if (p.peek() != 0) throw new IllegalArgumentException("trailing text at " + p.i);
      return v;
    }

    char peek() {
      while (i < s.length() && Character.isWhitespace(s.charAt(i)))
        i++;
      return i < s.length() ? s.charAt(i) : 0;
    }

    char next(String expected) {
      char c = peek();
      if (c == 0 || expected.indexOf(c) < 0) throw new IllegalArgumentException("expected one of " + expected + " at " + i);
      i++;
      return c;
    }

    Object value() {
      char c = peek();
      if (c == '{' || c == '[') {
        i++;
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> l = new ArrayList<>();
        String close = c == '{' ? "}" : "]";
        if (peek() == close.charAt(0)) {
          i++;
          return c == '{' ? m : l;
        }
        do {
          if (c == '[')
            l.add(value());
          else {
            next("\"");
            String k = string();
            next(":");
            m.put(k, value());
          }
        } while (next("," + close) == ',');
        return c == '{' ? m : l;
      }
      if (next("\"-0123456789tfn") == '"') return string();
      int start = i - 1;
      while (i < s.length() && "+-.eE0123456789truefalsn".indexOf(s.charAt(i)) >= 0)
        i++;
      String t = s.substring(start, i);
      if (t.matches("true|false|null")) return t.equals("null") ? null : Boolean.valueOf(t);
      if (!t.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) throw new IllegalArgumentException("bad value at " + start);
      return t.matches("-?\\d{1,18}") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
    }

    String string() {
      StringBuilder b = new StringBuilder();
      for (char c; (c = s.charAt(i++)) != '"'; ) {
        if (c == '\\') {
          c = s.charAt(i++);
          if (c == 'u') {
            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
            i += 4;
          } else if ("bfnrt".indexOf(c) >= 0)
            c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
        }
        b.append(c);
      }
      return b.toString();
    }

    static StringBuilder write(StringBuilder b, Object v) {
      if (v instanceof Map || v instanceof Collection) {
        boolean isMap = v instanceof Map;
        b.append(isMap ? '{' : '[');
        for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
          if (isMap)
            write(b, ((Map.Entry<?, ?>) o).getKey().toString()).append(':');
          write(b, isMap ? ((Map.Entry<?, ?>) o).getValue() : o).append(',');
        }
        b.setLength(b.length() - (b.charAt(b.length() - 1) == ',' ? 1 : 0));
        return b.append(isMap ? '}' : ']');
      }
      if (!(v instanceof String)) return b.append(v);
      b.append('"');
      for (char c : ((String) v).toCharArray())
        b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
      return b.append('"');
    }
  }
}

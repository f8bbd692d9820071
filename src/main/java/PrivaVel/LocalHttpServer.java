package PrivaVel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The OAuth redirect receiver of the authorization-code flow (RFC 8252 section 7.3): listens on
 * 127.0.0.1 at the CallbackURL's port (a free one when no CallbackURL is set) and takes the code
 * from the browser's GET /?code=..&state=.. or a form POST.
 */
class LocalHttpServer {
  private final ServerSocket listener;
  private final String callbackUrl;
  private final String state;
  private final CompletableFuture<String> code = new CompletableFuture<String>();

  LocalHttpServer(String callbackUrl, String state) throws MetadataException {
    this.state = state;
    try {
      int port = StringUtil.isEmpty(callbackUrl) ? 0 : URI.create(callbackUrl.trim()).getPort();
      listener = new ServerSocket(Math.max(port, 0), 5, InetAddress.getLoopbackAddress());
    } catch (IOException | IllegalArgumentException ex) {
      throw new MetadataException("OAuth", 0, "Could not listen for the OAuth callback at " + callbackUrl + ": " + ex.getMessage());
    }
    this.callbackUrl = StringUtil.isEmpty(callbackUrl) ? "http://localhost:" + listener.getLocalPort() : callbackUrl.trim();
    Thread acceptor = new Thread(this::accept, "OAuth callback");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  String getCallbackURL() {
    return callbackUrl;
  }

  private void accept() {
    while (!listener.isClosed()) {
      try {
        Socket socket = listener.accept();
        Thread handler = new Thread(new BufferedRequestHandler(this, socket, null, null), "OAuth callback request");
        handler.setDaemon(true);
        handler.start();
      } catch (IOException ex) {
        // closed
      }
    }
  }

  /* Waits up to timeoutSeconds for the browser to bring the code; stops listening either way. */
  String waitForCode(int timeoutSeconds) throws MetadataException {
    try {
      return code.get(timeoutSeconds, TimeUnit.SECONDS);
    } catch (TimeoutException ex) {
      throw new MetadataException("OAuth", 0, "No OAuth callback came to " + callbackUrl + " within the WebServerTimeout of " + timeoutSeconds + " s.");
    } catch (Exception ex) {
      throw new MetadataException("OAuth", 0, StringUtil.messageOf(ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex));
    } finally {
      try {
        listener.close();
      } catch (IOException ex) {
        // already closed
      }
    }
  }

  /* One request: the query of path, else the form body, carries code (or error) and state. */
  void handleRequest(Socket client, String path, String body) {
    if (code.isDone()) {
      return;
    }
    Map<String, String> params = parameters(path.contains("?") ? path.substring(path.indexOf('?') + 1) : body);
    String status = "200 OK";
    String text = "Authorization complete. You can close this window.";
    if (!StringUtil.isEmpty(state) && !state.equals(params.get("state"))) {
      status = "400 Bad Request";
      text = "The state does not match the request's.";
    } else if (params.containsKey("code")) {
      code.complete(params.get("code"));
    } else if (params.containsKey("error")) {
      code.completeExceptionally(new MetadataException("OAuth", 0, "The authorization was refused: " + params.get("error")));
      text = "Authorization refused: " + params.get("error");
    } else {
      status = "404 Not Found";
      text = "Not the OAuth callback.";
    }
    byte[] page = ("<html><body>" + text.replace("<", "&lt;") + "</body></html>").getBytes(StandardCharsets.UTF_8);
    try (OutputStream out = client.getOutputStream()) {
      out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.length
          + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
      out.write(page);
    } catch (IOException ex) {
      // the browser went away; the code, if any, is already taken
    } finally {
      try {
        client.close();
      } catch (IOException ex) {
        // already closed
      }
    }
  }

  static Map<String, String> parameters(String query) {
    Map<String, String> params = new HashMap<String, String>();
    for (String pair : StringUtil.valueOrDefault(query, "").trim().split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return params;
  }
}

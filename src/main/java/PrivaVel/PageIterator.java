package PrivaVel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Sends one HttpRequest and maps its JSON answer to rows through the JsonFormat. An empty 2xx
 * answer gives no rows; any other status is an error with the status and Google's message.
 */
public class PageIterator {
  private final HttpRequest request;
  private final JsonFormat format;
  private PageHandler pageHandler = new PageHandler();
  private String body;
  private HttpURLConnection connection;
  private boolean retried;

  public PageIterator(HttpRequest request, JsonFormat format) {
    this.request = request;
    this.format = format;
  }

  public void setPageHandler(PageHandler pageHandler) {
    this.pageHandler = pageHandler;
  }

  public void setBody(String body) {
    this.body = body;
  }

  /* POST when a body is set, else GET. */
  public void execute() throws MetadataException {
    send(body != null ? "POST" : "GET");
  }

  public void send(String method) throws MetadataException {
    int status;
    byte[] answer;
    try {
      connection = request.open();
      if (method.equalsIgnoreCase("PATCH")) {
        // HttpURLConnection knows no PATCH; Google's APIs take it as an overridden POST.
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
      } else {
        connection.setRequestMethod(method.toUpperCase());
      }
      if (body != null || !method.equalsIgnoreCase("GET") && !method.equalsIgnoreCase("DELETE")) {
        // A body-less POST still says Content-Length: 0.
        byte[] data = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(data.length);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(data);
        }
      }
      status = connection.getResponseCode();
      InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
      answer = in == null ? new byte[0] : in.readAllBytes();
    } catch (SocketTimeoutException ex) {
      throw new MetadataException("HTTP", 0, "No answer from " + request.getEndpoint() + " within the Timeout of " + request.getTimeout() / 1000 + " s.");
    } catch (IOException ex) {
      throw new MetadataException("HTTP", 0, "Could not reach " + request.getEndpoint() + ": " + ex);
    }
    String text = new String(answer, StandardCharsets.UTF_8);
    // An expired or revoked access token: renew it once and send again.
    if (status == 401 && !retried && AuthHelper.reauthorize(request)) {
      retried = true;
      close();
      send(method);
      return;
    }
    if (status < 200 || status > 299) {
      throw error(status, text);
    }
    if (request.getOutputStream() != null) {
      try {
        request.getOutputStream().write(answer);
      } catch (IOException ex) {
        throw new MetadataException("HTTP", 0, "Could not write the answer of " + request.getEndpoint() + ": " + ex.getMessage());
      }
    }
    Object document = pageHandler.parse(text);
    if (document != null) {
      format.readRows(document);
    }
  }

  /* Google answers errors as {"error":{"code":..,"message":..,"status":..}}, the token endpoint as {"error":..,"error_description":..}. */
  private MetadataException error(int status, String text) throws MetadataException {
    String message = null;
    String kind = null;
    Object document = new PageHandler(true).parse(text);
    Object error = document instanceof Map ? ((Map<?, ?>) document).get("error") : null;
    if (error instanceof Map) {
      Object m = ((Map<?, ?>) error).get("message");
      Object s = ((Map<?, ?>) error).get("status");
      message = m == null ? null : m.toString();
      kind = s == null ? null : s.toString();
    } else if (error != null) {
      Object d = ((Map<?, ?>) document).get("error_description");
      kind = error.toString();
      message = d == null ? null : d.toString();
    }
    if (StringUtil.isEmpty(message)) {
      String reason = null;
      try {
        reason = connection.getResponseMessage();
      } catch (IOException ex) {
        // the status alone is reported
      }
      message = text.trim().isEmpty() ? String.valueOf(reason) : text.trim();
    }
    return new MetadataException("HTTP", status, "HTTP " + status + (kind == null ? "" : " " + kind) + ": " + message);
  }

  public void close() {
    if (connection != null) {
      connection.disconnect();
    }
  }
}

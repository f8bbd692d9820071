package PrivaVel;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Procedures GetOAuthAuthorizationURL, GetOAuthAccessToken (exchanges the Verifier, the
 * authorization code; with AuthMode APP and no Verifier it first receives the code on CallbackURL;
 * under AuthScheme=OAuthJWT it sends the JWT grant) and RefreshOAuthAccessToken, chosen by the
 * request's operation property.
 */
public class OAuthOperation implements Operation, Initializable {
  @Override
  public void execute(CoreConnection connection, DriverProperties query, Request request) throws MetadataException {
    RowContext context = request.getRowContext();
    String op = String.valueOf(request.getProperties().get("operation"));
    String callback = input(context, connection, "CallbackURL");
    String form;
    if (op.equals("getoauthauthorizationurl")) {
      context.setOutput("URL", authorizationUrl(context, connection, callback));
      context.commitRow();
      return;
    } else if (op.equals("refreshoauthaccesstoken")) {
      form = "grant_type=refresh_token&refresh_token=" + encode(input(context, connection, "OAuthRefreshToken"));
    } else if (StringUtil.equalsIgnoreCase(connection.getProperty("AuthScheme"), "OAuthJWT")) {
      form = "grant_type=" + encode("urn:ietf:params:oauth:grant-type:jwt-bearer")
          + "&assertion=" + encode(OAuthJWT.assertion(connection, System.currentTimeMillis() / 1000));
    } else {
      String verifier = StringUtil.firstNonEmpty(context.getParameter("Verifier"), connection.getProperty("OAuthVerifier"));
      if (StringUtil.isEmpty(verifier) && StringUtil.equalsIgnoreCase(context.getParameter("AuthMode"), "APP")) {
        // The local flow: the user opens the printed URL, and Google sends the browser back to the receiver with the code.
        LocalHttpServer server = new LocalHttpServer(callback, context.getParameter("State"));
        callback = server.getCallbackURL();
        String url = authorizationUrl(context, connection, callback);
        System.out.println("Open this URL in a browser to authorize access to Gmail: " + url);
        connection.log(1, "OAuth authorization URL: " + url);
        verifier = server.waitForCode(connection.getInt("WebServerTimeout", 120));
      }
      form = "grant_type=authorization_code&code=" + encode(verifier) + "&redirect_uri=" + encode(callback);
    }
    form += "&client_id=" + encode(connection.getProperty("OAuthClientId"))
        + "&client_secret=" + encode(connection.getProperty("OAuthClientSecret"));

    HttpRequest http = DriverUtil.createHttpRequest(connection);
    http.setEndpoint(OAuthJWT.TOKEN_URL);
    http.setContentType("application/x-www-form-urlencoded");
    JsonFormat format = new JsonFormat(context);
    format.setRowHandler(this);
    format.setRepeatXPath("/json");
    PageIterator page = new PageIterator(http, format);
    page.setPageHandler(new PageHandler(true));
    page.setBody(form);
    try {
      page.send("POST");
    } finally {
      page.close();
    }
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    ValueMap row = context.getOutputRow();
    String access = row.get("access_token");
    // A refresh answer carries no new refresh token; the one sent stays valid.
    String refresh = StringUtil.valueOrDefault(row.get("refresh_token"), context.getParameter("OAuthRefreshToken"));
    String expires = row.get("expires_in");
    row.remove("*");
    context.setOutput("OAuthAccessToken", access);
    context.setOutput("OAuthRefreshToken", refresh);
    context.setOutput("ExpiresIn", expires);
    context.commitRow();
  }

  /* Google's consent page for the client, with the Scope, AccessType, Prompt and State inputs. */
  private static String authorizationUrl(RowContext context, CoreConnection connection, String callback) {
    return "https://accounts.google.com/o/oauth2/auth?response_type=code"
        + "&client_id=" + encode(connection.getProperty("OAuthClientId"))
        + "&redirect_uri=" + encode(callback)
        + "&scope=" + encode(StringUtil.firstNonEmpty(input(context, connection, "Scope"), "https://mail.google.com/"))
        // Google takes access_type and prompt in lower case (select_account, consent, none).
        + "&access_type=" + encode(StringUtil.valueOrDefault(context.getParameter("AccessType"), "offline").toLowerCase())
        + (StringUtil.isEmpty(context.getParameter("Prompt")) ? "" : "&prompt=" + encode(context.getParameter("Prompt").toLowerCase().replace(' ', '_')))
        + (StringUtil.isEmpty(context.getParameter("State")) ? "" : "&state=" + encode(context.getParameter("State")));
  }

  /* The procedure input, else the connection property of the same name. */
  private static String input(RowContext context, CoreConnection connection, String name) {
    return StringUtil.valueOrDefault(context.getParameter(name), connection.getProperty(name));
  }

  private static String encode(String value) {
    return URLEncoder.encode(StringUtil.valueOrDefault(value, ""), StandardCharsets.UTF_8);
  }
}

package PrivaVel;

/**
 * Puts the bearer credentials on Gmail requests: the access token OAuthHelper gives for the
 * connection's AuthScheme and InitiateOAuth, once GmailConnectionConfigurer has checked the
 * connection before its first request. The value authorize chose is kept per thread for
 * getAuthorization, which its callers read right after authorize.
 */
public final class AuthHelper {
  private static final ThreadLocal<String> AUTHORIZATION = new ThreadLocal<String>();

  private AuthHelper() {
  }

  public static void authorize(CoreConnection connection, HttpRequest request) throws MetadataException {
    ConnectionConfigurer.open(new GmailConnectionConfigurer(), connection);
    String token = OAuthHelper.accessToken(connection, false);
    if (StringUtil.isEmpty(token) || token.trim().isEmpty()) {
      throw new MetadataException("OAuth", 0, "No OAuthAccessToken is set; give the access token to use (InitiateOAuth=OFF), or set InitiateOAuth to REFRESH or GETANDREFRESH.");
    }
    String authorization = "Bearer " + token.trim();
    AUTHORIZATION.set(authorization);
    request.setAuthorization(authorization);
  }

  /* After a 401: gives the request authorize set a new token, when the connection can get one. */
  static boolean reauthorize(HttpRequest request) throws MetadataException {
    CoreConnection connection = request.getConnection();
    if (connection == null || request.getHeader("Authorization") == null || !OAuthHelper.canRenew(connection)) {
      return false;
    }
    String authorization = "Bearer " + OAuthHelper.accessToken(connection, true);
    AUTHORIZATION.set(authorization);
    request.setAuthorization(authorization);
    return true;
  }

  /**
   * The body format of a message: the format given (TEXT or HTML), else HTML when isHtml is true,
   * else the BodyFormat connection property (TEXT by default).
   */
  public static String resolveBodyFormat(CoreConnection connection, String format, String isHtml) {
    if (!StringUtil.isEmpty(format)) {
      return format;
    }
    if (StringUtil.toBoolean(isHtml, false)) {
      return "HTML";
    }
    return StringUtil.valueOrDefault(connection.getProperty("BodyFormat"), "TEXT");
  }

  /* The Authorization value the last authorize on this thread chose. */
  public static String getAuthorization() {
    return AUTHORIZATION.get();
  }
}

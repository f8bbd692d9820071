package PrivaVel;

/**
 * Puts the bearer credentials on Gmail requests. With InitiateOAuth=OFF the OAuthAccessToken is
 * sent as given. The value authorize chose is kept per thread for getAuthorization, which its
 * callers read right after authorize.
 */
public final class AuthHelper {
  private static final ThreadLocal<String> AUTHORIZATION = new ThreadLocal<String>();

  private AuthHelper() {
  }

  public static void authorize(CoreConnection connection, HttpRequest request) throws MetadataException {
    String token = connection.getProperty("OAuthAccessToken");
    if (StringUtil.isEmpty(token) || token.trim().isEmpty()) {
      throw new MetadataException("OAuth", 0, "No OAuthAccessToken is set; give the access token to use (InitiateOAuth=OFF).");
    }
    String authorization = "Bearer " + token.trim();
    AUTHORIZATION.set(authorization);
    request.setAuthorization(authorization);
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

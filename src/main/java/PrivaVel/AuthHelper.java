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

  /* The Authorization value the last authorize on this thread chose. */
  public static String getAuthorization() {
    return AUTHORIZATION.get();
  }
}

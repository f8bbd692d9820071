package PrivaVel;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The connection's access token per AuthScheme and InitiateOAuth. OFF sends OAuthAccessToken as
 * given. REFRESH renews an expired token (OAuthExpiresIn seconds after OAuthTokenTimestamp, in
 * ms) from OAuthRefreshToken; GETANDREFRESH, with no token stored, first runs the authorization-code
 * flow. OAuthJWT gets its token with a signed JWT. New tokens are kept on the connection and, with
 * OAuthSettingsLocation, written to that file, which is read when the connection opens.
 * GCPInstanceAccount, AWSWorkloadIdentity and AzureWorkloadIdentity get theirs from WorkloadCredentials.
 */
public final class OAuthHelper {
  private static final String[] WORKLOAD_SCHEMES = {"GCPInstanceAccount", "AWSWorkloadIdentity", "AzureWorkloadIdentity"};
  private static final String[] TOKEN_PROPERTIES = {"OAuthAccessToken", "OAuthRefreshToken", "OAuthExpiresIn", "OAuthTokenTimestamp"};

  private OAuthHelper() {
  }

  /**
   * Copies the OAuth client and the stored tokens into config: the client id, secret and callback
   * given here (null: the connection's), and the tokens of the OAuthSettingsLocation file.
   */
  public static void applyOAuthSettings(CoreConnection connection, PropertyMap config, String clientId, String clientSecret, String callbackUrl) throws MetadataException {
    config.set("client_id", StringUtil.valueOrDefault(clientId, connection.getProperty("OAuthClientId")));
    config.set("client_secret", StringUtil.valueOrDefault(clientSecret, connection.getProperty("OAuthClientSecret")));
    config.set("CallbackURL", StringUtil.valueOrDefault(callbackUrl, connection.getProperty("CallbackURL")));
    if (canRenew(connection)) {
      Properties stored = readTokens(connection);
      for (String name : TOKEN_PROPERTIES) {
        if (!StringUtil.isEmpty(stored.getProperty(name))) {
          config.set(name, stored.getProperty(name));
        }
      }
    }
    config.set("token", connection.getProperty("OAuthAccessToken"));
  }

  /* Whether the driver gets tokens itself (any scheme but OAuth and Basic, or InitiateOAuth other than OFF). */
  static boolean canRenew(CoreConnection connection) {
    return StringUtil.inArray(WORKLOAD_SCHEMES, connection.getProperty("AuthScheme"), true)
        || StringUtil.equalsIgnoreCase(connection.getProperty("AuthScheme"), "OAuthJWT")
        || !StringUtil.equalsIgnoreCase(StringUtil.firstNonEmpty(connection.getProperty("InitiateOAuth"), "OFF"), "OFF");
  }

  /* The access token to send; a new one when renew is set or the stored one has expired. */
  static String accessToken(CoreConnection connection, boolean renew) throws MetadataException {
    // One renewal at a time per connection; other connections need not wait for its browser.
    synchronized (connection) {
      return accessTokenLocked(connection, renew);
    }
  }

  private static String accessTokenLocked(CoreConnection connection, boolean renew) throws MetadataException {
    String token = connection.getProperty("OAuthAccessToken");
    if (!canRenew(connection) || !renew && !StringUtil.isEmpty(token) && !isExpired(connection, System.currentTimeMillis())) {
      return token;
    }
    if (StringUtil.inArray(WORKLOAD_SCHEMES, connection.getProperty("AuthScheme"), true)) {
      String[] workload = WorkloadCredentials.token(connection, connection.getProperty("AuthScheme"));
      storeTokens(connection, workload[0], null, workload[1]);
      return workload[0];
    }
    ValueMap inputs = new ValueMap();
    String operation = "getoauthaccesstoken";
    // Under OAuthJWT, OAuthOperation's getoauthaccesstoken sends the JWT grant.
    boolean jwt = StringUtil.equalsIgnoreCase(connection.getProperty("AuthScheme"), "OAuthJWT");
    if (!jwt && !StringUtil.isEmpty(connection.getProperty("OAuthRefreshToken"))) {
      operation = "refreshoauthaccesstoken";
      inputs.put("OAuthRefreshToken", connection.getProperty("OAuthRefreshToken"));
    } else if (!jwt && StringUtil.equalsIgnoreCase(connection.getProperty("InitiateOAuth"), "GETANDREFRESH")) {
      inputs.put("AuthMode", "APP");
    } else if (!jwt) {
      throw new MetadataException("OAuth", 0, "The OAuth access token is missing or has expired, and no OAuthRefreshToken is set to refresh it"
          + " (set it, or use InitiateOAuth=GETANDREFRESH).");
    }
    ValueMap[] answer = new ValueMap[1];
    RowContext context = new RowContext(inputs, row -> answer[0] = row);
    ValueMap properties = new ValueMap();
    properties.put("operation", operation);
    new OAuthOperation().execute(connection, null, new Request(connection, null, properties, context, null, null));
    storeTokens(connection, answer[0].get("OAuthAccessToken"), answer[0].get("OAuthRefreshToken"), answer[0].get("ExpiresIn"));
    return answer[0].get("OAuthAccessToken");
  }

  /* Expired when OAuthExpiresIn seconds have passed since OAuthTokenTimestamp; unknown times never expire. */
  static boolean isExpired(CoreConnection connection, long now) {
    String expiresIn = connection.getProperty("OAuthExpiresIn");
    String timestamp = connection.getProperty("OAuthTokenTimestamp");
    if (StringUtil.isEmpty(expiresIn) || StringUtil.isEmpty(timestamp)) {
      return false;
    }
    try {
      return now >= Long.parseLong(timestamp.trim()) + Long.parseLong(expiresIn.trim()) * 1000;
    } catch (NumberFormatException ex) {
      return true;
    }
  }

  /* Keeps new tokens on the connection and writes them to OAuthSettingsLocation when set. */
  static void storeTokens(CoreConnection connection, String access, String refresh, String expiresIn) throws MetadataException {
    String[] values = {access, refresh, expiresIn, String.valueOf(System.currentTimeMillis())};
    Properties stored = new Properties();
    for (int i = 0; i < values.length; i++) {
      if (!StringUtil.isEmpty(values[i])) {
        connection.setProperty(TOKEN_PROPERTIES[i], values[i]);
        stored.setProperty(TOKEN_PROPERTIES[i], values[i]);
      }
    }
    Path file = settingsFile(connection);
    if (file == null) {
      return;
    }
    try {
      if (file.getParent() != null) {
        Files.createDirectories(file.getParent());
      }
      try (Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
        stored.store(out, "OAuth tokens");
      }
    } catch (IOException ex) {
      throw new MetadataException("OAuth", 0, "Could not write the OAuthSettingsLocation file " + file + ": " + ex.getMessage());
    }
  }

  /* The tokens of the OAuthSettingsLocation file; none when it is unset or not there yet. */
  static Properties readTokens(CoreConnection connection) throws MetadataException {
    Properties stored = new Properties();
    Path file = settingsFile(connection);
    if (file != null && Files.isRegularFile(file)) {
      try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
        stored.load(in);
      } catch (IOException ex) {
        throw new MetadataException("OAuth", 0, "Could not read the OAuthSettingsLocation file " + file + ": " + ex.getMessage());
      }
    }
    return stored;
  }

  /*
   * The token file, kept only with InitiateOAuth REFRESH or GETANDREFRESH. %NAME% takes the
   * environment variable; an unset %APPDATA% (not Windows) is the user's home.
   */
  private static Path settingsFile(CoreConnection connection) {
    String location = connection.getProperty("OAuthSettingsLocation");
    if (StringUtil.isEmpty(location) || StringUtil.equalsIgnoreCase(StringUtil.firstNonEmpty(connection.getProperty("InitiateOAuth"), "OFF"), "OFF")) {
      return null;
    }
    location = SqlExceptions.resolveConnectionString(location.trim());
    if (location.contains("%APPDATA%")) {
      location = location.replace("%APPDATA%", System.getProperty("user.home")).replace('\\', File.separatorChar);
    }
    return Paths.get(location);
  }
}

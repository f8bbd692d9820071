package PrivaVel;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.ComputeEngineCredentials;
import com.google.auth.oauth2.GoogleCredentials;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * Tokens of AuthScheme GCPInstanceAccount (the instance's service account, from the metadata
 * server) and AWSWorkloadIdentity/AzureWorkloadIdentity (workload identity federation: the cloud's
 * own credential is exchanged at Google's STS), through Google's auth library. The library's HTTP
 * goes through the driver's proxy, firewall and SSLServerCert settings. AWSWorkloadIdentityConfig and
 * AzureWorkloadIdentityConfig hold the library's credential configuration (JSON text or a file, as
 * gcloud writes it); unset, one is made from WorkloadProjectId, WorkloadPoolId and WorkloadProviderId
 * with the instance metadata as the credential source.
 */
final class WorkloadCredentials {
  private static final String AWS_METADATA = "http://169.254.169.254/latest/meta-data/";

  private WorkloadCredentials() {
  }

  /* The access token and its lifetime in seconds. */
  static String[] token(CoreConnection connection, String scheme) throws MetadataException {
    HttpTransportFactory transport = () -> new NetHttpTransport.Builder().setConnectionFactory(url -> {
      try {
        HttpRequest request = DriverUtil.createHttpRequest(connection);
        request.setEndpoint(url.toString());
        return request.open();
      } catch (MetadataException ex) {
        throw new IOException(ex.getMessage(), ex);
      }
    }).build();
    List<String> scopes = Collections.singletonList(StringUtil.firstNonEmpty(connection.getProperty("Scope"), "https://mail.google.com/"));
    try {
      GoogleCredentials credentials;
      if (scheme.equalsIgnoreCase("GCPInstanceAccount")) {
        credentials = ComputeEngineCredentials.newBuilder().setHttpTransportFactory(transport).setScopes(scopes).build();
      } else {
        String config = configuration(connection, scheme.toUpperCase().startsWith("AWS"));
        credentials = GoogleCredentials.fromStream(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)), transport).createScoped(scopes);
      }
      AccessToken token = credentials.refreshAccessToken();
      long expiresIn = token.getExpirationTime() == null ? 3600 : (token.getExpirationTime().getTime() - System.currentTimeMillis()) / 1000;
      return new String[] {token.getTokenValue(), String.valueOf(expiresIn)};
    } catch (IOException | RuntimeException ex) {
      throw new MetadataException("OAuth", 0, "Could not get the " + scheme + " token: " + ex.getMessage());
    }
  }

  private static String configuration(CoreConnection connection, boolean aws) throws IOException {
    String given = connection.getProperty(aws ? "AWSWorkloadIdentityConfig" : "AzureWorkloadIdentityConfig");
    if (!StringUtil.isEmpty(given)) {
      return given.trim().startsWith("{") ? given : new String(Files.readAllBytes(Paths.get(given.trim())), StandardCharsets.UTF_8);
    }
    String audience = "//iam.googleapis.com/projects/" + connection.getProperty("WorkloadProjectId") + "/locations/global/workloadIdentityPools/"
        + connection.getProperty("WorkloadPoolId") + "/providers/" + connection.getProperty("WorkloadProviderId");
    String source = aws
        ? "{\"environment_id\":\"aws1\",\"region_url\":\"" + AWS_METADATA + "placement/availability-zone\",\"url\":\"" + AWS_METADATA
            + "iam/security-credentials\",\"regional_cred_verification_url\":\"https://sts.{region}.amazonaws.com?Action=GetCallerIdentity&Version=2011-06-15\"}"
        // The managed identity's token for the application the pool's provider trusts.
        : "{\"url\":\"http://169.254.169.254/metadata/identity/oauth2/token?api-version=2018-02-01&resource="
            + URLEncoder.encode("api://" + connection.getProperty("WorkloadProviderId"), StandardCharsets.UTF_8)
            + "\",\"headers\":{\"Metadata\":\"True\"},\"format\":{\"type\":\"json\",\"subject_token_field_name\":\"access_token\"}}";
    return "{\"type\":\"external_account\",\"audience\":\"" + audience + "\",\"subject_token_type\":\""
        + (aws ? "urn:ietf:params:aws:token-type:aws4_request" : "urn:ietf:params:oauth:token-type:jwt")
        + "\",\"token_url\":\"https://sts.googleapis.com/v1/token\",\"credential_source\":" + source + "}";
  }
}

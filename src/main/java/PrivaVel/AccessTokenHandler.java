package PrivaVel;

/**
 * googleauthGetOAuthAccessToken: exchanges the Verifier (GetOAuthAccessToken), or the
 * OAuthRefreshToken when the script's grant_type is not CODE (RefreshOAuthAccessToken), at
 * Google's token endpoint as the REST procedures do.
 */
public class AccessTokenHandler extends OperationHandler {
  @Override
  public void handle(RowContext context, ValueMap parameters, ResultListener listener) throws MetadataException {
    boolean code = StringUtil.equalsIgnoreCase(StringUtil.valueOrDefault(parameters.get("grant_type"), "CODE"), "CODE");
    AuthorizationUrlHandler.oauth(context, parameters, code ? "getoauthaccesstoken" : "refreshoauthaccesstoken");
  }
}

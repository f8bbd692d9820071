package PrivaVel;

/* googleauthGetOAuthAuthorizationURL: the URL where the user grants access (GetOAuthAuthorizationURL). */
public class AuthorizationUrlHandler extends OperationHandler {
  @Override
  public void handle(RowContext context, ValueMap parameters, ResultListener listener) throws MetadataException {
    oauth(context, parameters, "getoauthauthorizationurl");
  }

  /* Runs OAuthOperation's step on the item; it commits the output row itself. */
  static void oauth(RowContext context, ValueMap parameters, String operation) throws MetadataException {
    CoreConnection connection = (CoreConnection) context.getInputObject("connection");
    parameters.put("operation", operation);
    context.getOutputRow().reset(null);
    new OAuthOperation().execute(connection, null, new Request(connection, null, parameters, context, key -> { }, null));
  }
}

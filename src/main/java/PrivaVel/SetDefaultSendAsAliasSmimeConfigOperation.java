package PrivaVel;

/* Procedure SetDefaultSendAsAliasSmimeConfig: makes an S/MIME config the alias's default (Gmail answers 204). */
public class SetDefaultSendAsAliasSmimeConfigOperation extends StopNotificationsOperation {
  private String sendAsEmail;
  private String id;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    sendAsEmail = request.getRowContext().getParameter("SendAsEmail");
    id = request.getRowContext().getParameter("Id");
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/settings/sendAs/" + VerifySendAsOperation.encode(sendAsEmail)
        + "/smimeInfo/" + VerifySendAsOperation.encode(id) + "/setDefault";
  }
}

package PrivaVel;

/* Procedure VerifySendAs: sends the verification mail of a send-as alias (Gmail answers 204). */
public class VerifySendAsOperation extends StopNotificationsOperation {
  private String sendAsEmail;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    sendAsEmail = request.getRowContext().getParameter("SendAsEmail");
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/settings/sendAs/" + encode(sendAsEmail) + "/verify";
  }

  static String encode(String segment) {
    return java.net.URLEncoder.encode(String.valueOf(segment), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
  }
}

package PrivaVel;

/* Procedure StopNotifications: Gmail answers 204, so the Success row is written after the call. */
public class StopNotificationsOperation extends AbstractJsonPostRequest {
  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    super.execute(connection, properties, request);
    request.getRowContext().setOutput("Success", "true");
    request.getRowContext().commitRow();
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/stop";
  }

  @Override
  public String getBody() {
    return null;
  }

  @Override
  public void processResponse(RowContext context) {
    // a body, if any, carries nothing the procedure returns
  }
}

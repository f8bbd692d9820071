package PrivaVel;

/* Procedure TrashMessage: moves a message to Trash and returns its id. */
public class TrashMessageOperation extends AbstractJsonPostRequest {
  private String messageId;

  @Override
  public void execute(CoreConnection conn, DriverProperties driverProperties, Request request) throws MetadataException {
    messageId = request.getRowContext().getParameter("MessageId");
    super.execute(conn, driverProperties, request);
  }

  @Override
  public void processResponse(RowContext ctx) throws MetadataException {
    String id = ctx.getOutputRow().get("id");
    ctx.getOutputRow().remove("*");
    ctx.setOutput("Id", id);
    ctx.commitRow();
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/" + Messages.format("users/me/messages/{0}/trash", messageId);
  }

  @Override
  public String getBody() {
    return null;
  }
}

package PrivaVel;

/* Procedure SendDraft: sends a draft ({"id": DraftId}) and returns the sent message's id. */
public class SendDraftOperation extends AbstractJsonPostRequest {
  private final JsonWriter json = new JsonWriter();

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    addParameter("DraftId", request.getRowContext().getParameter("DraftId"), json,
        new Resolver(DriverUtil.getProcedure(connection, "sendDraft").getParameters()));
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/drafts/send";
  }

  @Override
  public String getBody() {
    return json.toString();
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    String id = context.getOutputRow().get("id");
    context.getOutputRow().remove("*");
    context.setOutput("Id", id);
    context.commitRow();
  }
}

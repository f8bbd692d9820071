package PrivaVel;

/* Procedure StartNotifications: watch the mailbox; returns HistoryId and Expiration. */
public class StartNotificationsOperation extends AbstractJsonPostRequest {
  private final JsonWriter json = new JsonWriter();

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    ColumnDefinition[] inputs = DriverUtil.getProcedure(connection, "startNotifications").getParameters();
    for (ColumnDefinition input : inputs) {
      addParameter(input.getName(), request.getRowContext().getParameter(input.getName()), json, new Resolver(inputs));
    }
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/watch";
  }

  @Override
  public String getBody() {
    return json.toString();
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    context.commitRow();
  }
}

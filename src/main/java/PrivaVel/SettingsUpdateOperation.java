package PrivaVel;

/* Writes one Gmail settings resource with PUT: each given input of the procedure goes into the body; the result is Success=true. */
public abstract class SettingsUpdateOperation extends AbstractJsonPostRequest {
  private final String procedure;
  private final String path;
  private final JsonWriter json = new JsonWriter();

  protected SettingsUpdateOperation(String procedure, String path) {
    this.procedure = procedure;
    this.path = path;
  }

  @Override
  public String getHttpMethod() {
    return "PUT";
  }

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    ColumnDefinition[] inputs = DriverUtil.getProcedure(connection, procedure).getParameters();
    Resolver resolver = new Resolver(inputs);
    for (ColumnDefinition input : inputs) {
      addParameter(input.getName(), request.getRowContext().getParameter(input.getName()), json, resolver);
    }
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/" + path;
  }

  @Override
  public String getBody() {
    return json.toString();
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    context.getOutputRow().remove("*");
    context.setOutput("Success", "true");
    context.commitRow();
  }
}

package PrivaVel;

/**
 * INSERT into a table: one POST of the row to the table's path. Its values become the JSON body
 * GmailQueryBuilder builds, or a raw MIME message for the tables of emails (other:hasEmails). The
 * row Gmail answers with is committed as the table's columns, so the new item's id reaches the
 * statement.
 */
public class InsertOperation extends AbstractJsonPostRequest {
  protected GmailQueryBuilder builder;
  private Resolver resolver;
  private String body;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    TableEntry table = DriverUtil.getTable(connection, properties.getTableName(), true);
    resolver = DriverUtil.getResolver(connection, properties.getTableName());
    builder = new GmailQueryBuilder(properties.getStatement(), resolver);
    builder.setConnection(connection);
    builder.setTable(table);
    builder.setValues(request.getStatement().getType(), properties.getValues());
    builder.build();
    body = builder.buildRequestBody(connection, !StringUtil.isEmpty(table.getValue("other:hasEmails")));
    super.execute(connection, properties, request);
  }

  @Override
  public void processResponse(RowContext ctx) throws MetadataException {
    // The answer's fields become the table's columns, by their Gmail names.
    ValueMap answer = new ValueMap();
    answer.reset(ctx.getOutputRow());
    ctx.getOutputRow().remove("*");
    for (ColumnDefinition c : resolver.getColumns()) {
      String value = answer.get(StringUtil.firstNonEmpty(c.getAttribute("other:internalname"), c.getName()));
      if (value != null && !"true".equals(c.getAttribute("pseudocolumn"))) {
        ctx.setOutput(c.getName(), value);
      }
    }
    ctx.commitRow();
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/" + builder.getPath();
  }

  @Override
  public String getBody() {
    return body;
  }
}

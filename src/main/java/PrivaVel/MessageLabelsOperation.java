package PrivaVel;

import java.util.Map;

/**
 * INSERT into or DELETE from MessageLabels: adds or removes a label on a message with one modify
 * call; the label goes to the LabelId column's other:insertpath or other:deletepath.
 */
public class MessageLabelsOperation extends AbstractJsonPostRequest {
  private String messageId;
  private String body;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    Resolver resolver = DriverUtil.getResolver(connection, properties.getTableName());
    String path = request.getStatement().getType() == StatementType.INSERT ? "other:insertpath" : "other:deletepath";
    JsonWriter writer = new JsonWriter();
    for (Map.Entry<String, String> e : properties.getValues().entrySet()) {
      ColumnDefinition column = resolver.getColumn(e.getKey());
      if (StringUtil.equalsIgnoreCase(column.getName(), "Id")) {
        messageId = e.getValue();
      } else if (!StringUtil.isEmpty(column.getAttribute(path))) {
        writer.write("/json/" + column.getAttribute(path), e.getValue(), JsonValueType.STRING);
      }
    }
    if (StringUtil.isEmpty(messageId)) {
      throw ErrorFactory.create(393220, ErrorCode.SQL, "The Id of the message is required.");
    }
    body = writer.toString();
    super.execute(connection, properties, request);
  }

  @Override
  public void processResponse(RowContext ctx) throws MetadataException {
    ctx.getOutputRow().remove("*");
    ctx.commitRow();
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/" + Messages.format("users/me/messages/{0}/modify", messageId);
  }

  @Override
  public String getBody() {
    return body;
  }
}

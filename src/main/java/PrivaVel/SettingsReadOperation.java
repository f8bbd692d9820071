package PrivaVel;

/* Reads one Gmail settings resource (GET, no body) into one row; epoch-millisecond times become timestamps. */
public abstract class SettingsReadOperation extends AbstractJsonPostRequest {
  private final String path;
  private final String[] timeColumns;

  protected SettingsReadOperation(String path, String... timeColumns) {
    this.path = path;
    this.timeColumns = timeColumns;
  }

  @Override
  public String getHttpMethod() {
    return "GET";
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/" + path;
  }

  @Override
  public String getBody() {
    return null;
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    ValueMap row = context.getOutputRow();
    for (String column : timeColumns) {
      if (!StringUtil.isEmpty(row.get(column))) {
        row.put(column, DateValue.convertTimestamp(row.get(column)));
      }
    }
    context.commitRow();
  }
}

/*
 * Deletes the rows a statement selects with one batch HTTP request. It queries the matching ids
 * and writes each one into a JSON body at an indexed path. It posts that body once, then writes
 * back either success or the error to every collected row. execute must run first, because it sets
 * the executor, the resolver and the record list that the status methods read.
 */
package PrivaVel;

import java.util.Vector;

public class ConditionalDeleteOperation implements Operation {
  private JsonWriter batchWriter = new JsonWriter();
  private Vector<ValueMap> records = new Vector<>();
  private String idColumn = "id";
  private Resolver resolver;
  private QueryExecutor executor;
  private MetadataException failure;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    executor = connection.getExecutor();
    ResultIterator ids = fetchIds(executor,properties.getStatement());
    RowContext rowContext = request.getRowContext();
    resolver = DriverUtil.getResolver(connection, properties.getTableName());

    // idx numbers each id's slot in the JSON array; for example, the third id is written at
    // /json/<basepath>[2].
    for (int idx = 0; ids.next(); idx++) {
      String id = ids.getString(ids.findColumn(idColumn));
      ColumnDefinition targetColumn = resolver.getColumn(idColumn);
      String basepath = targetColumn.getAttribute("other:batchdeletepath");
      ValueMap row = rowContext.newRow();
      row.put(idColumn, id);
      records.add(row);
      batchWriter.write("/json/" + basepath + "[" + idx + "]",id,DriverUtil.mapDataType(targetColumn.getSqlType(), JsonValueType.STRING));
    }
    sendBatchRequest(connection, rowContext);
  }

  private void sendBatchRequest(CoreConnection connection, RowContext rowContext) throws MetadataException {
    HttpRequest httpRequest = DriverUtil.createHttpRequest(connection);
    AuthHelper.authorize(connection, httpRequest);
    httpRequest.setAuthorization(AuthHelper.getAuthorization());
    httpRequest.setEndpoint(endpointUrl());
    httpRequest.setContentType("application/json; charset=UTF-8");
    httpRequest.setAccept("text/*, image/gif, image/jpeg, *; q=.2, */*; q=.2");
    JsonFormat jsonFormat = new JsonFormat(rowContext);
    jsonFormat.setRepeatXPath("/json");
    PageIterator pageIterator = new PageIterator(httpRequest, jsonFormat);
    PageHandler handler = new PageHandler();
    pageIterator.setPageHandler(handler);
    pageIterator.setBody(batchWriter.toString());

    try {
      pageIterator.execute();
    } catch (MetadataException ex) {
      failure = ex;
      throw ex;
    } finally {
      pageIterator.close();
      writeStatuses();
    }
  }

  private void writeStatuses() throws MetadataException {
    markRecords();
    DriverUtil.writeResults(new ColumnDefinition[] {resolver.getColumn(idColumn)}, executor, records);
  }

  private void markRecords() throws MetadataException {
    boolean fail = failure != null;
    // When nothing failed, message and code stay empty and only the Success column is written.
    String message = fail ? StringUtil.messageOf(failure) : "";
    String statusCode = fail ? ErrorFactory.statusCode(failure) : "";
    for (ValueMap row : records) {
      if (fail) {
        row.put("ErrorMessage", message);
        row.put("ErrorStatusCode", statusCode);
      } else {
        row.put("Success","true");
      }
    }
  }

  private String endpointUrl() {
    return "https://www.googleapis.com/gmail/v1/users/me/messages/batchDelete";
  }

  /**
   * Builds the id query from the statement through prepareQuery and ColumnName; any exception is
   * rethrown as the error from ErrorFactory.wrap.
   */
  private ResultIterator fetchIds(QueryExecutor executor, SelectStatement query) throws MetadataException {
    try {
      return executor.executeQuery(ColumnName.from(DriverUtil.prepareQuery(query)).toSql());
    } catch (Exception e) {
      throw ErrorFactory.wrap(e);
    }
  }
}

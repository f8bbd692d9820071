package PrivaVel;

/**
 * The operations of OperationFactory's routing that read: a table SELECT goes to SelectOperation
 * (Attachments to DownloadAttachmentOperation),
 * and the system scripts' operationname listtables, listtablecolumns and testconnection to theirs.
 * Any other call is the error OperationFactory gives for an operation it does not know.
 */
class ReadOperations implements OperationProvider {
  @Override
  public Operation create(CoreConnection connection, DriverProperties query, Request request) throws MetadataException {
    if (query != null && request.getStatement().getType() == StatementType.SELECT) {
      if (StringUtil.equalsIgnoreCase(query.getTable().getName(), "Attachments")) {
        return new DownloadAttachmentOperation();
      }
      return new SelectOperation();
    }
    String op = StringUtil.valueOrDefault(request.getProperties().get("operationname"), "").toLowerCase();
    request.getProperties().put("operation", op);
    if (op.equals("testconnection")) {
      return new TestConnectionOperation();
    }
    if (op.equals("listtables")) {
      return new ListTablesOperation();
    }
    if (op.equals("listtablecolumns")) {
      return new ListTableColumnsOperation();
    }
    throw ErrorFactory.create(327682, "Could not execute operation.");
  }
}

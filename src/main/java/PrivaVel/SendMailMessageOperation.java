package PrivaVel;

/* Procedure SendMailMessage: sends a raw MIME message built from the inputs and returns its id. */
public class SendMailMessageOperation extends AbstractJsonPostRequest {
  protected RowContext params;
  private String body;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    params = request.getRowContext();
    AttachmentBuilder builder = new AttachmentBuilder();
    String attachmentPath = params.getParameter("AttachmentPath");
    if (!StringUtil.isEmpty(attachmentPath))
      AttachmentReader.readAttachments(attachmentPath, builder);
    GmailRequestUtil.addAttachments(params.getParameter("Attachments"), builder, connection);
    String isHTML = AuthHelper.resolveBodyFormat(connection, params.getParameter("Format"), params.getParameter("IsHTML"));
    String raw = GmailQueryBuilder.buildRawMessage(params.getParameter("To"), params.getParameter("From"),
        params.getParameter("Subject"), params.getParameter("Content"), builder,
        params.getParameter("CC"), params.getParameter("BCC"), isHTML);
    body = GmailQueryBuilder.toRawJson(StringUtil.base64Encode(raw));
    builder.dispose();
    super.execute(connection, properties, request);
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/messages/send";
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public void processResponse(RowContext context) throws MetadataException {
    String id = context.getOutputRow().get("id");
    context.getOutputRow().remove("*");
    context.setOutput("Id", id);
    context.commitRow();
  }
}

package PrivaVel;

public class UntrashMessageOperation extends AbstractJsonPostRequest implements Operation, Initializable
{
   private final String untrashPathTemplate = "users/me/messages/{0}/untrash";
   private String messageId;

   @Override
   public void execute(CoreConnection conn, DriverProperties driverProperties, Request request) throws MetadataException
   {
      messageId = request.getRowContext().getParameter("MessageId");
      super.execute(conn, driverProperties, request);
   }

   @Override
   public void processResponse(RowContext ctx) throws MetadataException
   {
      ValueMap row = ctx.getOutputRow();

      // Only the message id is kept in the returned row.
      String mId = row.get("id");

      row.getEntries().clear();
      ctx.setOutput("id", mId);

      ctx.commitRow();
   }

   @Override
   public String getEndpoint()
   {
      // The message id from the request parameters is placed in the path; the request has no body.
      return "https://www.googleapis.com/gmail/v1/" + Messages.format(untrashPathTemplate, messageId);
   }

   @Override
   public String getBody()
   {
      return null;
   }
}

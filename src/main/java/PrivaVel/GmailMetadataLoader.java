package PrivaVel;

import java.util.Hashtable;

public class GmailMetadataLoader implements Operation, Initializable
{
   private CoreConnection connection;
   private Request request;
   private final static String[] RESERVED_LABELS = new String[] {"Attachments","Filters","History","Labels","Messages","Threads","Users"};

   @Override
   public void execute(CoreConnection owner, DriverProperties driverProperties, Request request) throws MetadataException
   {
      this.connection = owner;
      this.request = request;

      // Standard tables and label tables are loaded independently; either, both or neither may be
      // enabled.
      if (DriverUtil.includesStandardTables(request.getContext()))
      {
         loadMessages();
      }

      if (DriverUtil.includesLabelTables(request.getContext()))
      {
         loadLabels();
      }
   }

   private void loadLabels() throws MetadataException
   {
      HttpRequest req = DriverUtil.createHttpRequest(connection);

      AuthHelper.authorize(connection, req);

      req.setAuthProvider(AuthHelper.getAuthProvider());

      JsonRequest jsonRequest = new JsonRequest(request.getContext());
      jsonRequest.setFormat(JsonFormat.STANDARD);
      jsonRequest.setHandler(this);

      Hashtable<String,String> nextPageAttributes = new Hashtable<String,String>();
      // The nextPageToken in each response is fed back as the next page marker until the listing
      // ends.
      nextPageAttributes.put("/json/nextPageToken", "rows@next");
      jsonRequest.setPagingAttributes(nextPageAttributes);

      jsonRequest.setRootPath("/json/labels");

      req.setUrl("https://www.googleapis.com/gmail/v1/users/me/labels");

      PageIterator iter = new PageIterator(req, jsonRequest);
      iter.setPageHandler(new PageHandler());
      iter.run();
   }

   private void loadMessages() throws MetadataException
   {
      // Messages and Sent are fixed rows committed one at a time, without calling the labels
      // service.
      configureTable(request.getContext().getRow(), "Messages", null, false, true, false, true, true);
      request.getContext().commitRow();
      configureTable(request.getContext().getRow(), "Sent", "SENT", false, true, false, true, true);
      request.getContext().commitRow();
   }

   @Override
   public void process(RowContext ctx) throws MetadataException
   {
      ValueMap row = ctx.getRow();

      String name = row.get("name");
      boolean system = StringUtil.isEqual(row.get("type"), "system");

      // Sent and draft labels are skipped, matched ignoring case; Sent already has its own fixed
      // table.
      if (!StringUtil.inArray(new String[] {"sent", "draft"}, name, true))
      {
         for (String tName : RESERVED_LABELS)
         {
            // A label named like a reserved table gets a _Label suffix so the two names do not
            // clash, e.g. Messages becomes Messages_Label.
            if (StringUtil.isEqual(name, tName))
            {
               name = name + "_Label";
            }
         }

         configureTable(row, name, row.get("id"), system);

         ctx.commitRow();
      }
   }

   private void configureTable(ValueMap row, String name, String labelId, boolean internal) throws MetadataException
   {
      configureTable(row, name, labelId, false, false, false, false, internal);
   }

   private void configureTable(ValueMap row, String name, String labelId, boolean isUpdateable, boolean isInsertable, boolean isUpsertable, boolean isDeleteable, boolean isInternal) throws MetadataException
   {
      String tableType = "VIEW";

      // Only Messages and SENT become TABLE; every label, including the Sent row, is reported as a
      // VIEW.
      if (StringUtil.isEqual(name, "Messages") || StringUtil.isEqual(name, "SENT"))
      {
         tableType = "TABLE";
      }

      row.set("TableType", tableType);
      row.set("BaseSchemaName", connection.getSchemaName());
      row.set("BaseCatalogName", connection.getCatalogName());

      row.set("TableName", name);
      row.set("IsUpdateable", isUpdateable ? "true" : "false");
      row.set("IsInsertable", isInsertable ? "true" : "false");
      row.set("IsDeletable", isDeleteable ? "true" : "false");
      row.set("IsUpsertable", isUpsertable ? "true" : "false");

      row.set("IsStandardTable", isInternal ? "true" : "false");

      row.set("other:hasEmails", "true");

      row.set("other:labelId", labelId);
   }
}

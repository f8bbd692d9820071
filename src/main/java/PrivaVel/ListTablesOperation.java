package PrivaVel;

import java.util.Hashtable;

public class ListTablesOperation implements Operation, Initializable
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
      if (DriverUtil.includesStandardTables(request.getRowContext()))
      {
         loadMessages();
      }

      if (DriverUtil.includesLabelTables(request.getRowContext()))
      {
         loadLabels();
      }
   }

   private void loadLabels() throws MetadataException
   {
      HttpRequest req = DriverUtil.createHttpRequest(connection);

      AuthHelper.authorize(connection, req);

      req.setAuthorization(AuthHelper.getAuthorization());

      JsonFormat jsonRequest = new JsonFormat(request.getRowContext());
      jsonRequest.setFormat(JsonFormat.STANDARD);
      jsonRequest.setRowHandler(this);

      Hashtable<String,String> nextPageAttributes = new Hashtable<String,String>();
      // The nextPageToken in each response is fed back as the next page marker until the listing
      // ends.
      nextPageAttributes.put("/json/nextPageToken", "rows@next");
      jsonRequest.setNextPageXPath("/json/nextPageToken");

      jsonRequest.setRepeatXPath("/json/labels");

      req.setEndpoint("https://www.googleapis.com/gmail/v1/users/me/labels");

      PageIterator iter = new PageIterator(req, jsonRequest);
      iter.setPageHandler(new PageHandler());
      iter.execute();
   }

   private void loadMessages() throws MetadataException
   {
      // Messages and Sent are fixed rows committed one at a time, without calling the labels
      // service.
      configureTable(request.getRowContext().getOutputRow(), "Messages", null, false, true, false, true, true);
      request.getRowContext().commitRow();
      configureTable(request.getRowContext().getOutputRow(), "Sent", "SENT", false, true, false, true, true);
      request.getRowContext().commitRow();
   }

   @Override
   public void processResponse(RowContext ctx) throws MetadataException
   {
      ValueMap row = ctx.getOutputRow();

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

      row.put("TableType", tableType);
      row.put("BaseSchemaName", connection.getSchemaName());
      row.put("BaseCatalogName", connection.getCatalogName());

      row.put("TableName", name);
      row.put("IsUpdateable", isUpdateable ? "true" : "false");
      row.put("IsInsertable", isInsertable ? "true" : "false");
      row.put("IsDeletable", isDeleteable ? "true" : "false");
      row.put("IsUpsertable", isUpsertable ? "true" : "false");

      row.put("IsStandardTable", isInternal ? "true" : "false");

      row.put("other:hasEmails", "true");

      row.put("other:labelId", labelId);
   }
}

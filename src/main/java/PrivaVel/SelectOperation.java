/*
 * Runs a select against the Gmail v1 REST API. execute builds the request path and filters from
 * the statement, indexes column attributes into the shared maps, then pages through JSON
 * responses. JsonFormat calls processResponse back for each row, because this object is its row
 * handler. processResponse flattens headers, converts timestamps, extracts body text and
 * attachment IDs, and applies aliases and mirrored filter values. It then either commits the row
 * or, when full details are needed, queues an id request on the sink instead.
 */
package PrivaVel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Object to fetch Gmail Messages from remote server.
 */
public class SelectOperation implements Operation, Initializable {
    /**
     * Aggregate name to column name, taken from each column's other:aggregate list and passed to
     * JsonFormat.
     */
    private Hashtable aggregateMap = new Hashtable();
    /**
     * Column name to its other:internalname; applyAliases copies the internal field into the
     * column when the column is empty.
     */
    private Hashtable internalNames = new Hashtable();
    /**
     * Column name to the filter value given for a mirror column; applyMirrors writes it into every
     * row.
     */
    private Hashtable mirrorValues = new Hashtable();
    /**
     * Receives the "id=..." follow-up requests when needsDetails is set.
     */
    private RequestSink sink;
    private String pageToken;
    private boolean singleMessage;
    private boolean needsDetails;
    /**
     * Names of TIMESTAMP columns whose row values go through DateValue.convertTimestamp.
     */
    private HashSet<String> timestampColumns = new HashSet<String>();


    /**
     * True for a table named draft, ignoring case; collectParts then reads the message id from
     * "message.id".
     */
    private boolean draftMode = false;

    /*
     * Execute MessageList.
     */
    @Override
    public void execute(CoreConnection connection, DriverProperties properties, final Request request) throws MetadataException {
        TableEntry table = DriverUtil.getTable(connection, properties.getStatement().getTableName(), true);
        Resolver resolver = DriverUtil.getResolver(connection, properties.getStatement().getTableName());
        this.sink = request.getSink();
        this.pageToken = request.getPageToken();
        draftMode = StringUtil.equalsIgnoreCase(table.getName(), "draft");
        GmailQueryBuilder config = new GmailQueryBuilder(properties.getStatement(), resolver);
        config.setConnection(connection);
        // The page token from the request is applied as a filter before build, so each page
        // continues where the previous one stopped.
        config.applyFilter(pageToken);
        config.setTable(table);
        config.setCriteria(properties.getCriteria());
        config.build();
        singleMessage = config.hasIdFilter();
        // && binds tighter than ||. Details are needed for a MessageLabels listing without an id
        // filter, or for a table with other:hasEmails when QueryFullDetails is on (the default), a
        // non-id column is selected and there is no id filter.
        needsDetails =
               StringUtil.equalsIgnoreCase(table.getName(), "MessageLabels") && !singleMessage ||
               (!StringUtil.isEmpty(table.getValue("other:hasEmails")) &&
                connection.getBoolean("QueryFullDetails",true) &&
                config.hasNonIdColumn() && !singleMessage);
        // Must run before paging starts, because processResponse reads the maps it fills.
        indexHeaders(resolver, config.getFilterValues());
        // Create the HTTP request
        HttpRequest helper = DriverUtil.createHttpRequest(connection);
        // authorize runs first so that the authorization read back from AuthHelper applies to this
        // connection.
        AuthHelper.authorize(connection, helper);
        helper.setAuthorization(AuthHelper.getAuthorization());
        helper.setEndpoint("https://www.googleapis.com/gmail/v1/" + config.getPath());

        JsonFormat jsonRequest = new JsonFormat(request.getRowContext());
        jsonRequest.setFormat(JsonFormat.JSON);
        jsonRequest.setRowHandler(this);
        // The default repeat path is "/json/messages", or "/json" for a single message;
        // row-context parameters can override either one.
        String xpath = StringUtil.valueOrDefault(request.getRowContext().getParameter("other:repeatelementxpath"), "/json/messages");
        if (singleMessage) {
            xpath = StringUtil.valueOrDefault(request.getRowContext().getParameter("other:repeatelementxpathsingle"), "/json");
        }
        jsonRequest.setNextPageXPath("/json/nextPageToken");
        jsonRequest.setPaging(true);
        jsonRequest.setAggregates(aggregateMap);

        // A comma-separated value such as "/json/a,/json/b" becomes two repeat paths.
        if (StringUtil.contains(xpath, ",", false)) {
            ArrayList pathRefs = new ArrayList();
            String[] pathElems = StringUtil.split(xpath, true, ",");
            for (int i=0; i < pathElems.length; i++) {
                pathRefs.add(pathElems[i]);
            }
            jsonRequest.setRepeatXPaths(pathRefs);
        } else {
            jsonRequest.setRepeatXPath(xpath);
        }
        PageIterator iterator = new PageIterator(helper, jsonRequest);
        iterator.setPageHandler(new PageHandler());
        iterator.execute();
    }

    private void indexHeaders(Resolver resolver, Hashtable parameters) throws MetadataException {
        for (ColumnDefinition column : resolver.getColumns()) {
            String value = column.getAttribute("other:internalname");
            String aggregateList = column.getAttribute("other:aggregate");
            int col_type = column.getSqlType();
            if (col_type == java.sql.Types.TIMESTAMP)
            {
                if (!timestampColumns.contains(column.getName()))
                {
                    timestampColumns.add(column.getName());
                }
            }
            boolean mirror= StringUtil.toBoolean(column.getAttribute("other:mirror"), false);
            
            if (!StringUtil.isEmpty(value)) {
                internalNames.put(column.getName(), value);
            }
            if (!StringUtil.isEmpty(aggregateList)) {
                String[] aggregates = StringUtil.split(aggregateList,true,",");
                for (int i = 0; i < aggregates.length; i++)
                {
                    aggregateMap.put(aggregates[i], column.getName());
                }
            }
            if (mirror) {
                // Filter values are keyed by lower-cased column name.
                FilterValue replaceValue = (FilterValue)parameters.get(column.getName().toLowerCase());
                if (replaceValue != null) {
                    mirrorValues.put(column.getName(), replaceValue.getValue());
                }
            }
        }
    }

    /**
     * Process Row
     */
    @Override
    public void processResponse(RowContext context) throws MetadataException {
        ValueMap message = context.getOutputRow();
        applyMirrors(message);

        // Shred any headers
        for (int i = 0; ; i++) {
            // Stops at the first index with no header name. Each header becomes a column named
            // after it, so name Subject with value Hi gives Subject=Hi.
            if(StringUtil.isEmpty( message.get("payload.headers." + i + ".name"))) {
                break;
            }
            message.put(message.get("payload.headers." + i + ".name"), 
                        message.get("payload.headers." + i +
                                                ".value"));
        }

        // convert timestamp column values
        for (Iterator columns = timestampColumns.iterator(); columns.hasNext();) {
            String column = (String)columns.next();
            // Empty timestamps are left as they are rather than converted.
            if (StringUtil.isEmpty(message.get(column))) {
                continue;
            }
            message.put(column, DateValue.convertTimestamp(message.get(column)));
        }

        // Extract Text and AttachmentID's
        StringBuilder content = new StringBuilder();
        StringBuilder attachmentIds = new StringBuilder();
        // A message that isn't multipart has one body: its base64 data is decoded into Content,
        // and an attachment is reported as the message id plus "_1", e.g. "abc_1".
        if (!StringUtil.startsWith(message.get("payload.mimetype"), "multipart/", true)) {
            if (!StringUtil.isEmpty(message.get("payload.body.data"))) {
                message.put("Content", StringUtil.decodeBase64(
                                       message.get("payload.body.data")));
            }
            if (!StringUtil.isEmpty(message.get("payload.body.attachmentid"))) {
                message.put("AttachmentIds", message.get("id") + "_1");
            }
        } else {
            // For a multipart message, text is concatenated across all parts and attachment IDs
            // are joined with commas.
            collectParts(message, content, attachmentIds, "payload.parts.");
            message.put("Content", content.toString());
            message.put("AttachmentIds", attachmentIds.toString());
        }


        // Post process message
        applyAliases(message);
        // Each row is either queued for a detail fetch or committed, never both.
        if (needsDetails) {
            sink.add("id=" + message.get("id"));
        } else {
            context.commitRow();
        }
    }


    private void collectParts(ValueMap message, StringBuilder content, StringBuilder attachmentIds, String startPoint) throws MetadataException {
        for (int i = 0; ; i++) {
            String path = startPoint + i + ".";
            String mimeType = message.get(path + "mimeType");
            if(StringUtil.isEmpty(mimeType)) {
                break;
            }
            // Each part's decoded body is appended to content in part order.
            String data = StringUtil.decodeBase64(message.get(path + "body.data"));
            for (int h = 0; !StringUtil.isEmpty(message.get(path + "headers." + h + ".name")); h++) {
                String hname = message.get(path + "headers." + h + ".name");
                if (!StringUtil.isEmpty(hname)) {
                    // kept under the part's path, so a header never leaks into a later part
                    message.put(path + hname, message.get(path +
                                                    "headers." + h +
                                                    ".value"));
                }
            }
            // The ID comes from the part's X-Attachment-Id header, which the loop above copied
            // under the part's path, or else from the top-level partId. If both are empty and the
            // part has body.attachmentId, the ID is built as message id, "_" and part index, so
            // part 2 of "m1" gives "m1_2".
            String attachmentId = StringUtil.valueOrDefault(message.get(path + "X-Attachment-Id"),
                                              message.get("partId"));
            if (StringUtil.isEmpty(attachmentId) && !StringUtil.isEmpty(message.get(path + "body.attachmentId"))) {
                attachmentId = message.get(draftMode ? "message.id" : "id") + "_" + i;
            }
            content.append(data);
            if (!StringUtil.isEmpty(attachmentId)) {
                attachmentIds.append(attachmentIds.length() == 0 ? "" : "," ).append(attachmentId);
            }
            // Nested parts add their text to the same content, but their IDs go into a fresh
            // builder, so only top-level IDs reach attachmentIds.
            if (!StringUtil.isEmpty(message.get(path + "parts.0.mimeType"))) {
                collectParts(message, content, new StringBuilder(), path + "parts.");
            }
        }
    }

    private void applyAliases(ValueMap message) throws MetadataException {
        for (Enumeration aliases = StringUtil.keys(internalNames); aliases.hasMoreElements();) {
            String alias = (String)aliases.nextElement();
            String aliasTarget = (String)internalNames.get(alias);
            // An alias only fills a column the response left empty.
            if (message.getLength(alias) == 0) {
                message.put(alias, message.get(aliasTarget));
            }
        }
    }
    
    private void applyMirrors(ValueMap message) throws MetadataException {
        for (Enumeration mirrors = StringUtil.keys(mirrorValues); mirrors.hasMoreElements();) {
            String mirror = (String)mirrors.nextElement();
            String mirrorValue = (String)mirrorValues.get(mirror);
            // A mirror value overwrites whatever the response put in that column.
            message.put(mirror, mirrorValue);                    
        }
    }
}

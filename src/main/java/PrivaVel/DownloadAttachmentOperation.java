/*
 * Downloads message attachments over HTTP in one of two ways. As a query, it pages through a
 * page-token sink. As a procedure, it fetches one message and then downloads each matching
 * attachment to disk or to a caller-supplied stream. execute builds the first request and
 * registers this object as the row handler, so processResponse gets one callback per repeated JSON
 * element and either records attachment ids or captures file data, depending on listingMode. In
 * the procedure path the collected ids, part ids and file names are replayed through downloadOne,
 * which runs the handler in data mode and then calls saveAttachment to store the bytes and commit
 * a Success row.
 */
package PrivaVel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class DownloadAttachmentOperation implements Operation, Initializable
{
    private final String nonMultipartKey = "NonMultipartBody";
    /**
     * XPath of the JSON element that becomes one row per match; it is set to "/json" when the
     * whole response is a single attachment object.
     */
    private String partsPath;
    private CoreConnection context;
    private RowContext responseWriter;
    /**
     * Parallel to filenames and partIds: entry i of each list describes the same attachment.
     * processResponse fills them during listing and execute reads them back by index.
     */
    private final ArrayList<String> attachmentIds;
    private final ArrayList<String> filenames;
    private String downloadLocation;
    private String messageId;
    private String attachmentPartId;
    /**
     * Base64url-encoded attachment body, captured by processResponse in data mode and decoded by
     * saveAttachment.
     */
    private String fileData;
    /**
     * True while processResponse should read message parts, false when it should read an
     * attachment body. It starts true and is cleared for a page token or before each procedure
     * download.
     */
    private boolean listingMode;
    private String partIdentifier;
    /**
     * Taken from includeAttachmentData in the query path. When true, listing queues tokens or
     * collects ids instead of emitting metadata rows. It stays true in the procedure path.
     */
    private boolean hasMore;
    private RequestSink sink;
    /**
     * True only on the procedure path. Listing then collects ids without queuing tokens, and
     * saveAttachment commits the data rows instead of processResponse.
     */
    private boolean streamMode;
    private final ArrayList<String> partIds;
    private String filename;
    private OutputStream outputStream;
    /**
     * One of MODE_DISK, MODE_STREAM or MODE_NONE (1, 2, 3), chosen by resolveDownloadMode.
     */
    private int downloadMode;
    private int MODE_DISK;
    private int MODE_STREAM;
    private int MODE_NONE;
    private String explicitAttachmentId;
    
    public DownloadAttachmentOperation() {
        this.partsPath = "/json/payload/parts";
        this.attachmentIds = new ArrayList<String>();
        this.filenames = new ArrayList<String>();
        this.downloadLocation = null;
        this.messageId = null;
        this.attachmentPartId = null;
        this.fileData = null;
        this.listingMode = true;
        this.hasMore = true;
        this.streamMode = false;
        this.partIds = new ArrayList<String>();
        this.MODE_DISK = 1;
        this.MODE_STREAM = 2;
        this.MODE_NONE = 3;
    }
    
    @Override
    public void execute(final CoreConnection context, final DriverProperties driverProperties, final Request request) throws MetadataException {
        this.context = context;
        String url = null;
        this.responseWriter = request.getRowContext();
        // A procedure call comes without statement info.
        if (driverProperties == null) {
            this.messageId = this.responseWriter.getParameter("MessageId");
            this.downloadLocation = this.responseWriter.getParameter("DownloadLocation");
            this.outputStream = (OutputStream)this.responseWriter.getInputObject("stream:FileStream");
            this.explicitAttachmentId = this.responseWriter.getParameter("attachmentid");
            this.downloadMode = this.resolveDownloadMode();
            // Writing to disk requires the diskio access check before any request is sent. A
            // stream without an attachment id is rejected because the loop below would otherwise
            // download every attachment into that one stream.
            if (this.downloadMode == this.MODE_DISK) {
                context.checkAccess("diskio", "DownloadAttachments");
            }
            else if (this.downloadMode == this.MODE_STREAM && StringUtil.isEmpty(this.explicitAttachmentId)) {
                throw ErrorFactory.create(393219, ErrorCode.SQL, "When using FileStream input the property AttachmentID needs to be specified!");
            }
            this.streamMode = true;
            url = "https://www.googleapis.com/gmail/v1/users/me/messages/" + this.messageId;
        }
        else {
            final TableEntry table = DriverUtil.getTable(context, driverProperties.getStatement().getTableName(), true);
            final Resolver resolver = DriverUtil.getResolver(context, driverProperties.getStatement().getTableName());
            this.sink = request.getSink();
            String key = request.getPageToken();
            // An empty page token means this call lists the message's parts; a token means it
            // fetches the one attachment named by the token.
            this.listingMode = StringUtil.isEmpty(key);
            if (!this.listingMode) {
                // key has the form "<attachmentId>|xid=<partId>|filename=<name>"
                final String[] parts = StringUtil.split(key, "|");
                key = parts[0];
                // Example: the segments "abc", "xid=p1", "filename=a.pdf" give partIdentifier "p1"
                // (text after the 4-character "xid=") and filename "a.pdf" (text after the
                // 9-character "filename=").
                this.partIdentifier = parts[1].substring(4);
                this.filename = parts[2].substring(9);
                this.attachmentPartId = key;
                // The attachment response is one JSON object, so the whole document is read as a
                // single row.
                this.partsPath = "/json";
            }
            final GmailQueryBuilder requestBuilder = new GmailQueryBuilder(driverProperties.getStatement(), resolver);
            requestBuilder.applyFilter(key);
            requestBuilder.setTable(table);
            requestBuilder.setCriteria(driverProperties.getCriteria());
            requestBuilder.build();
            url = "https://www.googleapis.com/gmail/v1/" + requestBuilder.getPath();
            this.messageId = requestBuilder.getFilterValues().get("messageid").getValue();
            this.hasMore = requestBuilder.includeAttachmentData();
        }
        final HttpRequest httpRequest = DriverUtil.createHttpRequest(context);
        AuthHelper.authorize(context, httpRequest);
        httpRequest.setAuthorization(AuthHelper.getAuthorization());
        httpRequest.setEndpoint(url);
        final JsonFormat jsonRequest = new JsonFormat(this.responseWriter);
        jsonRequest.setRowHandler(this);
        final Hashtable<String, String> aliases = new Hashtable<String, String>();
        // When the payload body itself carries the attachment, its id arrives under this alias,
        // and processResponse checks it before looking at parts.
        aliases.put("/json/payload/body/attachmentId", "NonMultipartBody");
        jsonRequest.setAliases(aliases);
        jsonRequest.setRepeatXPath(this.partsPath);
        final PageIterator httpExecutor = new PageIterator(httpRequest, jsonRequest);
        httpExecutor.setPageHandler(new PageHandler());
        httpExecutor.execute();
        // In procedure mode the first request only collected ids. Each one is now fetched in turn,
        // reusing jsonRequest so this object stays the row handler.
        if (this.streamMode) {
            for (int i = 0; i < this.attachmentIds.size(); ++i) {
                this.attachmentPartId = this.attachmentIds.get(i);
                this.partIdentifier = this.partIds.get(i);
                this.filename = this.filenames.get(i);
                // Set before each download so that processResponse takes the data branch.
                this.listingMode = false;
                // An empty explicit id downloads every collected attachment; otherwise only those
                // whose part id matches it, ignoring case, are downloaded.
                if (StringUtil.equalsIgnoreCase(this.explicitAttachmentId, this.partIdentifier) || StringUtil.isEmpty(this.explicitAttachmentId)) {
                    this.downloadOne(jsonRequest);
                }
            }
        }
    }
    
    /**
     * Fetches one attachment by messageId and attachmentPartId, which the caller must set first.
     * processResponse fills fileData and the row outputs, then saveAttachment stores the result
     * and commits the row.
     */
    private void downloadOne(final JsonFormat jsonRequest) throws MetadataException {
        final String url = "https://www.googleapis.com/gmail/v1/users/me/messages/" + this.messageId + "/attachments/" + this.attachmentPartId;
        final HttpRequest httpRequest = DriverUtil.createHttpRequest(this.context);
        AuthHelper.authorize(this.context, httpRequest);
        httpRequest.setAuthorization(AuthHelper.getAuthorization());
        httpRequest.setEndpoint(url);
        if (this.downloadMode == this.MODE_STREAM) {
            // In stream mode the request is handed the caller's stream, and saveAttachment does
            // not decode fileData.
            httpRequest.setOutputStream(this.outputStream);
        }
        // Replaces the parts XPath set by execute, so every later response on this jsonRequest is
        // read as one row.
        jsonRequest.setRepeatXPath("/json");
        final PageIterator httpExecutor = new PageIterator(httpRequest, jsonRequest);
        httpExecutor.setPageHandler(new PageHandler());
        httpExecutor.execute();
        this.saveAttachment(this.downloadLocation, this.filename);
    }
    
    private void saveAttachment(final String directory, final String name) throws MetadataException {
        try {
            // Example: directory "/dl" with name "a.pdf" gives "/dl/a.pdf"; name "../x" gives
            // "/dl/../x", which the check below rejects.
            final String path = new File(directory, name).getPath();
            if (this.downloadMode == this.MODE_DISK) {
                if (!isWithinDirectory(directory, path)) {
                    throw new IOException("The attachment file name resolves outside of the download location: " + name);
                }
                // fileData is decoded with the URL-safe Base64 alphabet before it is written.
                ResultWriter.writeFile(this.responseWriter, java.util.Base64.getUrlDecoder().decode(this.fileData), path, ResultWriter.CREATE, false);
            }
            else if (this.downloadMode == this.MODE_STREAM) {
                // In stream mode the current output row's entries are cleared before Success is
                // added.
                this.responseWriter.getOutputRow().getEntries().clear();
            }
            // MODE_NONE writes nothing but still commits a Success row.
            this.responseWriter.setOutput("Success", "true");
            this.responseWriter.commitRow();
        }
        catch (final Exception ex) {
            // Any failure, including the containment IOException, reaches the caller wrapped by
            // ErrorFactory.
            throw ErrorFactory.wrap(ex);
        }
    }
    
    /**
     * Resolves both paths canonically, which removes ".." segments and follows symbolic links,
     * then compares them element by element, so "/dl2/f" does not count as inside "/dl". The base
     * itself is excluded, as when an empty name resolves to the directory.
     */
    private static boolean isWithinDirectory(final String directory, final String path) throws IOException {
        final File base = new File(directory).getCanonicalFile();
        final File target = new File(path).getCanonicalFile();
        return target.toPath().startsWith(base.toPath()) && !target.equals(base);
    }
    
    @Override
    public void processResponse(final RowContext rowContext) throws MetadataException {
        final ValueMap values = rowContext.getOutputRow();
        if (this.listingMode) {
            // A non-empty NonMultipartBody means the message body holds the attachment; its Id is
            // the message id plus "_1".
            if (!StringUtil.isEmpty(values.get("NonMultipartBody"))) {
                if (this.hasMore) {
                    this.sink.add("id=" + values.get("NonMultipartBody") + "|xid=" + this.messageId + "_1|filename=");
                    return;
                }
                rowContext.setOutput("MessageId", this.messageId);
                rowContext.setOutput("Id", this.messageId + "_1");
                rowContext.commitRow();
            }
            // A part without a body attachment id is not an attachment, so it is skipped.
            if (StringUtil.isEmpty(values.get("body.attachmentId"))) {
                return;
            }
            // Copies each header name/value pair to a top-level key, so a part's X-Attachment-Id
            // header can be read by name. The loop stops at the first index with no header name.
            for (int i = 0; !StringUtil.isEmpty(values.get("headers." + i + ".name")); ++i) {
                values.put(values.get("headers." + i + ".name"), values.get("headers." + i + ".value"));
            }
            if (this.hasMore) {
                this.attachmentIds.add(values.get("body.attachmentId"));
                this.filenames.add(values.get("filename"));
                // The part id prefers the X-Attachment-Id header and falls back to the part's
                // partid.
                this.partIds.add(StringUtil.firstNonEmpty(values.get("X-Attachment-Id"), values.get("partid")));
                if (!this.streamMode) {
                    // Queues a page token in the "id=...|xid=...|filename=..." form that execute
                    // splits on a later call.
                    this.sink.add("id=" + values.get("body.attachmentId") + "|xid=" + StringUtil.firstNonEmpty(values.get("X-Attachment-Id"), values.get("partid")) + "|filename=" + values.get("filename"));
                }
            }
            else {
                rowContext.setOutput("MessageId", this.messageId);
                rowContext.setOutput("Id", StringUtil.firstNonEmpty(values.get("X-Attachment-Id"), values.get("partid")));
                // Size is the column's other:internalname body.size
                rowContext.setOutput("Size", values.get("body.size"));
                rowContext.commitRow();
            }
        }
        else {
            // Data branch: the response is one attachment, and its data is kept for
            // saveAttachment.
            this.fileData = values.get("data");
            rowContext.setOutput("AttachmentId", this.partIdentifier);
            rowContext.setOutput("MessageId", this.messageId);
            rowContext.setOutput("Filename", this.filename);
            // In the procedure path saveAttachment commits the row after storing the file.
            if (!this.streamMode) {
                rowContext.setOutput("Id", this.partIdentifier);
                rowContext.commitRow();
            }
        }
    }
    
    /**
     * Disk wins when both a location and a stream are given; with neither, the mode is MODE_NONE.
     */
    private int resolveDownloadMode() {
        if (!StringUtil.isEmpty(this.downloadLocation)) {
            return this.MODE_DISK;
        }
        if (this.outputStream != null) {
            return this.MODE_STREAM;
        }
        return this.MODE_NONE;
    }
}

/*
 * Runs a Gmail-related operation named by the "Operation" parameter, through a handler chosen from
 * that name, and reshapes the result values. execute binds the context and replaces a mailbox
 * table name with its full table name when one is found. It then picks the handler, calls the
 * prepareOutput hook and submits with this object as the result listener. onResult rewrites the
 * bound context's values through populateResult and completes the context. finish hands the
 * context and parameters to the ConnectionService instance.
 */
package PrivaVel;

public class GmailOperationRequest extends AbstractOperation implements ResultListener,
    DescribedOperation {

  /*****************************************************************/
  /** virtual function *********************************************/
  /*****************************************************************/

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public void execute(RowContext response) throws MetadataException {
    bind(response);

    operation = StringUtil.valueOrDefault(this.parameters.get("Operation"), "");

    if (!StringUtil.isEmpty(response.getParameter("mailbox"))) {
      try {
        // Any failure in this lookup is swallowed and the mailbox parameter keeps its given value.
        // It is only replaced when a non-empty full table name comes back.
        String fulltablename = DriverUtil.getTable((CoreConnection) this.connection,
            response.getParameter("mailbox"), true).getValue("other:FullTableName");

        if (!StringUtil.isEmpty(fulltablename)) {
          this.parameters.put("mailbox", fulltablename);
        }
      } catch (Exception skip) {
      }
    }

    // Names are compared ignoring case. An empty or unrecognised operation falls through to
    // DefaultRequestHandler.
    if (StringUtil.equalsIgnoreCase(operation, "gmailadoMailboxes")) {
      this.handler = new MailboxListHandler();
    } else if (StringUtil.equalsIgnoreCase(operation, "googleauthGetOAuthAccessToken")) {
      this.handler = new AccessTokenHandler();
    } else if (StringUtil.equalsIgnoreCase(operation, "googleauthGetOAuthAuthorizationURL")) {
      this.handler = new AuthorizationUrlHandler();
    } else {
      this.handler = new DefaultRequestHandler();
      // Only on the default path does a non-empty localfile value set the connection's diskio
      // property to GetPart.
      if (!StringUtil.isEmpty(response.getValues().get("localfile"))) {
        ((CoreConnection) this.connection).setProperty("diskio",
            "GetPart");
      }
    }
    prepareOutput(this.parameters);

    response.submit(this.handler, this.parameters, this);
  }

  @Override
  public void onResult(ValueMap nameValuePairs)
      throws MetadataException {
    // The nameValuePairs argument is not used; the values are taken from the bound context.
    ValueMap response = this.context.getValues();
    populateResult(response);
    this.context.complete();
  }

  protected void populateResult(ValueMap value)
      throws MetadataException {
    String content = value.get("content");
    String contentType = value.get("contenttype");
    String size = value.get("size");
    String fileName = value.get("filename");
    String success = "true";

    // ggl:success wins over rss:success. If both are empty, success stays "true", so a result with
    // neither key reports true.
    if (!StringUtil.isEmpty(value.get("ggl:success"))) {
      success = value.get("ggl:success");
    } else if (!StringUtil.isEmpty(value.get("rss:success"))) {
      success = value.get("rss:success");
    }

    // All values are read before the reset because it clears the map; afterwards only non-empty
    // Content, ContentType, Size and FileName are kept, plus success.
    value.reset(null);
    if (!StringUtil.isEmpty(content)) {
      value.put("Content", content);
    }
    if (!StringUtil.isEmpty(contentType)) {
      value.put("ContentType", contentType);
    }
    if (!StringUtil.isEmpty(size)) {
      value.put("Size", size);
    }
    if (!StringUtil.isEmpty(fileName)) {
      value.put("FileName", fileName);
    }
    value.put("success", success);
  }

  /**
   * Hook for subclasses to adjust the parameters before the request is
   * submitted.
   */
  protected void prepareOutput(ValueMap parameters) throws MetadataException {

  }

  @Override
  protected void finish() throws MetadataException {
    ConnectionService.getInstance().complete(this.context, this.parameters);
  }

}

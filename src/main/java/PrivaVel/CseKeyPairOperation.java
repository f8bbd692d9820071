/*
 * Sends a Gmail request with no body that enables or disables the cse key pair named in the row
 * context, then reports success. execute first reads the key pair id and the operation name into
 * fields and then runs the inherited post flow. getEndpoint builds the URL from those two fields.
 * processResponse replaces the output row with a single success flag and commits it.
 */
package PrivaVel;

public class CseKeyPairOperation extends AbstractJsonPostRequest {

  /*****************************************************************/
  /** fields *******************************************************/
  /*****************************************************************/

  /** keypairid */
  private String keyPairId;

  /** enabled keypairid */
  private boolean enableKeyPair;

  /*****************************************************************/
  /** virtual methods **********************************************/
  /*****************************************************************/

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(CoreConnection con, DriverProperties properties,
      Request request)
      throws MetadataException {
    // Both fields are set before super.execute runs, because getEndpoint reads them.
    this.keyPairId = request.getRowContext().getParameter("keyPairId");

    String operation = StringUtil.valueOrDefault(request.getRowContext().getParameter("operationname"), "");
    // The name is compared ignoring case. Any other operation, including a missing one (defaulted
    // to ""), leaves the flag false and selects "disable".
    this.enableKeyPair = StringUtil.equalsIgnoreCase(operation, "enablecsekeypair");

    super.execute(con, properties, request);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getEndpoint() {
    String operation = (this.enableKeyPair ? "enable"
        : "disable");

    return "https://www.googleapis.com/gmail/v1/"
        + Messages.format(
            "users/me/settings/cse/keypairs/{0}:{1}",
            new String[] { this.keyPairId, operation });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getBody() throws MetadataException {
    // Returning null means this operation supplies no body content.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void processResponse(RowContext response)
      throws MetadataException {
    // Clearing the entries first means only the success value is left in the committed row,
    // whatever the response contained.
    response.getOutputRow().getEntries().clear();
    response.setOutput("success", "true");
    response.commitRow();
  }
}

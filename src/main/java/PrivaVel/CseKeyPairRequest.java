package PrivaVel;

public class CseKeyPairRequest extends AbstractJsonPostRequest {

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
  public void execute(CoreConnection con, DriverProperties pros,
      Request request)
      throws MetadataException {
    this.keyPairId = request.getContext().getParameter("keyPairId");

    String operation = StringUtil.defaultIfNull(request.getContext().getParameter("operationname"), "");
    // Any operation name other than enablecsekeypair, including none, disables the key pair.
    this.enableKeyPair = StringUtil.equalsIgnoreCase(operation, "enablecsekeypair");

    // Fields are set before the superclass initializes, in case it reads the endpoint or body.
    super.execute(con, pros, request);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getEndpoint() {
    String operation = (this.enableKeyPair ? "enable"
        : "disable");

    // A null key pair id is formatted into the path as it stands, not rejected.
    return "https://www.googleapis.com/gmail/v1/"
        + StringUtil.format(
            "users/me/settings/cse/keypairs/{0}:{1}",
            new String[] { this.keyPairId, operation });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getBody() throws MetadataException {
    // The request carries no body.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void processResponse(RowContext response)
      throws MetadataException {
    // All returned values are dropped, leaving only success = true.
    response.getValues().entries().clear();
    response.setValue("success", "true");
    response.complete();
  }
}

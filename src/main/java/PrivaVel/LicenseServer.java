package PrivaVel;

/**
 * Stand-in for the licence server, which can't be had here: it refuses every activation and
 * trial request, and no licence is ever written.
 */
final class LicenseServer {
  private LicenseServer() {
  }

  static void request(ValueMap inputs) throws MetadataException {
    throw ErrorFactory.create(ErrorCode.DATA_SOURCE, "The licence server refused the request: no licence was installed.");
  }
}

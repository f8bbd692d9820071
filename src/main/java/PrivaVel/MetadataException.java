package PrivaVel;

/* A CoreException raised while reading or applying the driver's metadata and settings. */
public class MetadataException extends CoreException {
  public MetadataException(String source, int code, String message) {
    super(source, code, message, null);
  }

  public MetadataException(String source, int code, String message, Throwable cause) {
    super(source, code, message, cause);
  }

  public MetadataException(String source, String message) {
    this(source, 0, message);
  }
}

package PrivaVel;

/* Makes the driver's errors. */
public final class ErrorFactory {
  private ErrorFactory() {
  }

  /* An error raised by the named part of the driver. */
  public static MetadataException create(String source, String message) {
    return new MetadataException(source, 0, message);
  }

  public static String format(String pattern, Object[] args) {
    return Messages.format(pattern, args);
  }
}

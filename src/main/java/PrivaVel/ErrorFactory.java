package PrivaVel;

/* Makes the driver's errors from a message pattern with {0}-style arguments. */
public final class ErrorFactory {
  private ErrorFactory() {
  }

  public static MetadataException create(ErrorCode category, String pattern, Object... args) {
    return new MetadataException(category.name(), 0, Messages.format(pattern, args));
  }
}

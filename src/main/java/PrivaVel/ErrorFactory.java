package PrivaVel;

/* Makes the driver's errors, from a message pattern with {0}-style arguments. */
public final class ErrorFactory {
  private ErrorFactory() {
  }

  /* An error raised by the named part of the driver. */
  public static MetadataException create(String source, String message) {
    return new MetadataException(source, 0, message);
  }

  public static MetadataException create(ErrorCode category, String pattern, Object... args) {
    return new MetadataException(category.name(), 0, Messages.format(pattern, args));
  }

  /* An operation's error with its code. */
  public static MetadataException create(int code, String pattern, Object... args) {
    return new MetadataException("Operation", code, Messages.format(pattern, args));
  }

  /* An operation's error with its code and category. */
  public static MetadataException create(int code, ErrorCode category, String pattern, Object... args) {
    return new MetadataException(category.name(), code, Messages.format(pattern, args));
  }

  /* The error as a MetadataException, kept as it is when it is one. */
  /* The HTTP status an error carries, as text; empty for another error. */
  public static String statusCode(Exception e) {
    return e instanceof CoreException && "HTTP".equals(((CoreException) e).getRecords().get(0).source) ? String.valueOf(((CoreException) e).getCode()) : "";
  }

  public static MetadataException wrap(Exception e) {
    if (e instanceof MetadataException) {
      return (MetadataException) e;
    }
    MetadataException wrapped = new MetadataException("Core", 0, StringUtil.messageOf(e));
    wrapped.initCause(e);
    return wrapped;
  }

  public static String format(String pattern, Object[] args) {
    return Messages.format(pattern, args);
  }
}

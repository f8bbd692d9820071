package PrivaVel;

/* Unchecked driver error carrying a numeric error code beside its message. */
public class DriverException extends RuntimeException {
  public final int code;

  public DriverException(int code, String message) {
    super(message);
    this.code = code;
  }

  public DriverException(Throwable cause) {
    this(cause, 0, describe(cause));
  }

  public DriverException(Throwable cause, int code, String message) {
    super(message, cause);
    this.code = code;
  }

  /* One-line description of an error: its class and its message. */
  public static String describe(Throwable t) {
    if (t == null) {
      return "";
    }
    String msg = t.getMessage();
    return t.getClass().getSimpleName() + (msg == null ? "" : ": " + msg);
  }
}

package PrivaVel;

import java.text.MessageFormat;

/* Message texts with {0}-style arguments. */
public final class Messages {
  private Messages() {
  }

  public static String format(String pattern, Object... args) {
    return MessageFormat.format(pattern.replace("'", "''"), args);
  }
}

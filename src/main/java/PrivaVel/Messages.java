package PrivaVel;

import java.text.MessageFormat;

/* Message texts with {0}-style arguments. */
public final class Messages {
  public static final Messages LOADING_TABLE_METADATA = new Messages("Loading the metadata of table {0}");
  public static final Messages LOADING_SUFFIX = new Messages("...");

  private final String text;

  private Messages(String text) {
    this.text = text;
  }

  public String text() {
    return text;
  }

  /* The message with its argument in place of {0}. */
  public String format(String argument) {
    return format(text, argument);
  }

  public static String format(String pattern, Object... args) {
    // A brace that opens no {0}-style argument is text, as in "(ID > {id})".
    return MessageFormat.format(pattern.replace("'", "''").replaceAll("\\{(?!\\d+\\})", "'{'"), args);
  }
}

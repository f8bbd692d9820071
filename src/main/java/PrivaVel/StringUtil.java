package PrivaVel;

/* String helpers shared by the driver. */
public final class StringUtil {
  public static final String NEWLINE = System.lineSeparator();

  private StringUtil() {
  }

  /* The system property, or dflt when it is unset or cannot be read. */
  public static String getSystemProperty(String name, String dflt) {
    try {
      return System.getProperty(name, dflt);
    } catch (SecurityException ex) {
      return dflt;
    }
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static String valueOf(int i) {
    return String.valueOf(i);
  }

  /* The position of the item in the list ignoring case, or -1; a null list holds nothing. */
  public static int indexOf(String[] list, String item) {
    for (int i = 0; list != null && i < list.length; i++) {
      if (equalsIgnoreCase(list[i].trim(), item)) {
        return i;
      }
    }
    return -1;
  }

  /* The number, dflt for an empty value; a value that is no number is an error. */
  public static int parseInt(String value, int dflt) throws MetadataException {
    if (isEmpty(value)) {
      return dflt;
    }
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException ex) {
      throw new MetadataException("Core", 0, Messages.format("The value {0} is not a number.", value));
    }
  }
}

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
}

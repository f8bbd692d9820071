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

  /* The value, or dflt when it is null. */
  public static String valueOrDefault(String value, String dflt) {
    return value == null ? dflt : value;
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

  /* "true"/"false" in any case, else dflt. */
  public static boolean toBoolean(String value, boolean dflt) {
    return value == null ? dflt : value.trim().equalsIgnoreCase("true") || (!value.trim().equalsIgnoreCase("false") && dflt);
  }

  /**
   * The plain text of an HTML fragment: scripts, styles and tags removed, entities decoded, line
   * and paragraph breaks kept as new lines. collapse squeezes each run of spaces and blank lines.
   */
  public static String toText(String html, boolean collapse) {
    String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
        .replaceAll("(?i)<br\\s*/?>|</(p|div|li|tr|h[1-6])>", "\n")
        .replaceAll("<[^>]*>", "");
    StringBuilder out = new StringBuilder();
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("&(#x?[0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);").matcher(text);
    while (m.find()) {
      String e = m.group(1);
      String c = e.startsWith("#x") || e.startsWith("#X") ? new String(Character.toChars(Integer.parseInt(e.substring(2), 16)))
          : e.startsWith("#") ? new String(Character.toChars(Integer.parseInt(e.substring(1))))
          : e.equals("amp") ? "&" : e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("quot") ? "\"" : e.equals("apos") ? "'" : " ";
      m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(c));
    }
    m.appendTail(out);
    text = out.toString();
    return collapse ? text.replaceAll("[ \\t\\x0B\\f\\r]+", " ").replaceAll(" *\n[ \n]*", "\n").trim() : text;
  }

  /* A date in ISO or the common numeric forms, or written with month names in the language (English when null). */
  public static DateValue parseDate(String text, DateTimeContext context, String language) throws Exception {
    try {
      return ValueUtil.toDateTime(text, context);
    } catch (MetadataException numeric) {
      java.util.Locale locale = language == null ? java.util.Locale.ENGLISH : java.util.Locale.forLanguageTag(language);
      for (String pattern : new String[] {"MMMM d, yyyy", "d MMMM yyyy", "MMM d, yyyy", "d MMM yyyy", "EEE, d MMM yyyy"}) {
        try {
          return new DateValue(java.time.LocalDate.parse(text.trim(), java.time.format.DateTimeFormatter.ofPattern(pattern, locale)));
        } catch (java.time.format.DateTimeParseException ex) {
          // try the next form
        }
      }
      throw numeric;
    }
  }

  private static final String[] DAY_NAMES = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

  /* 0 = Monday ... 6 = Sunday. */
  public static String dayName(int index) {
    return DAY_NAMES[index];
  }

  /* The name a function is known by in errors. */
  public static String nameOf(Object function) {
    return function instanceof BaseFunction ? ((BaseFunction) function).getName() : function.getClass().getSimpleName();
  }

  public static String messageOf(Exception e) {
    return e.getMessage() != null ? e.getMessage() : DriverException.describe(e);
  }
}

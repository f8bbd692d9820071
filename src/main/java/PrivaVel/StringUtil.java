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

  /* Orders two values of one kind (numbers, texts, times); null comes first. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static int compare(Object a, Object b) {
    return a == null ? (b == null ? 0 : -1) : b == null ? 1 : ((Comparable) a).compareTo(b);
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  /* The value, or dflt when it is null. */
  public static String valueOrDefault(String value, String dflt) {
    return value == null ? dflt : value;
  }

  /* Equal, case counting; two nulls are equal. */
  public static boolean isEqual(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  public static String firstNonEmpty(String a, String b) {
    return isEmpty(a) ? b : a;
  }

  public static boolean contains(String s, String part, boolean ignoreCase) {
    return s != null && (ignoreCase ? s.toLowerCase().contains(part.toLowerCase()) : s.contains(part));
  }

  public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
    return s != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }

  public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
    return s != null && s.length() >= suffix.length() && s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
  }

  /* The parts between the separators (taken literally), trimmed when trim is set. */
  public static String[] split(String s, boolean trim, String separator) {
    String[] parts = s == null ? new String[0] : s.split(java.util.regex.Pattern.quote(separator), -1);
    for (int i = 0; trim && i < parts.length; i++) {
      parts[i] = parts[i].trim();
    }
    return parts;
  }

  public static String[] split(String s, String separator) {
    return split(s, false, separator);
  }

  public static String replace(String s, String from, String to) {
    return s == null ? null : s.replace(from, to);
  }

  /* Whether the list holds the item. */
  public static boolean inArray(String[] list, String item, boolean ignoreCase) {
    for (String s : list) {
      if (ignoreCase ? equalsIgnoreCase(s, item) : isEqual(s, item)) {
        return true;
      }
    }
    return false;
  }

  public static java.util.Enumeration<?> keys(java.util.Hashtable<?, ?> table) {
    return table.keys();
  }

  /* A snapshot of the keys, so the caller may remove entries while it loops. */
  public static String[] keysOf(java.util.Hashtable<String, ?> table) {
    return table.keySet().toArray(new String[0]);
  }

  /* The UTF-8 text in base64. */
  public static String base64Encode(String s) {
    return java.util.Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  /* base64 or base64url (as Gmail sends bodies) to UTF-8 text; null and empty give "". */
  public static String decodeBase64(String s) {
    if (isEmpty(s)) {
      return "";
    }
    return new String(java.util.Base64.getMimeDecoder().decode(s.replace('-', '+').replace('_', '/')), java.nio.charset.StandardCharsets.UTF_8);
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

  /* The number, else dflt (for an empty value or one that is no number). */
  public static int toInt(String value, int dflt) {
    try {
      return isEmpty(value) ? dflt : Integer.parseInt(value.trim());
    } catch (NumberFormatException ex) {
      return dflt;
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

  /* A time as Gmail takes it in settings (vacation startTime, endTime): epoch milliseconds. */
  public static String formatDateTime(java.time.Instant time) {
    return String.valueOf(time.toEpochMilli());
  }

  /* Whether s is null or only white space. */
  public static boolean isBlank(String s) {
    return s == null || s.trim().isEmpty();
  }

  /* Undoes backslash escapes (\\n, \\t, \\uXXXX, \\x); null stays null unless nullAsEmpty. */
  public static String unescape(String s, boolean nullAsEmpty) {
    if (s == null) {
      return nullAsEmpty ? "" : null;
    }
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c != '\\' || i + 1 == s.length()) {
        b.append(c);
        continue;
      }
      c = s.charAt(++i);
      if (c == 'u' && i + 4 < s.length()) {
        b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
        i += 4;
      } else {
        b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c);
      }
    }
    return b.toString();
  }
}

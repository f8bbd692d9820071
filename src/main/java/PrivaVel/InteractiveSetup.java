package PrivaVel;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Console setup of a connection URL. It asks for each public row of the generic property table,
 * in category order, skipping a row whose show-condition (slot 12, Name=v1,v2) does not hold for
 * the answers so far, and prints the jdbc:gmail: URL of the values that differ from the defaults.
 */
public class InteractiveSetup {
  private final ResourceBundle text;
  private final List<String[]> rows = new ArrayList<String[]>();
  private final Map<String, String[]> byName = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
  private final Map<String, String> values = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  public InteractiveSetup(String languageCode) {
    text = ResourceBundle.getBundle("PrivaVel.setup", Locale.forLanguageTag(languageCode));
    PropertyDefinitionReader reader = PropertyDefinitions.forProduct("jdbc");
    while (reader.next()) {
      if (reader.isApplicable()) {
        String[] row = new String[PropertyDefinitionReader.ROW_SIZE];
        for (int i = 0; i < row.length; i++) {
          row[i] = reader.getColumn(i);
        }
        rows.add(row);
        byName.put(row[0], row);
      }
    }
    // Slot 11 orders the categories and slot 10 the rows inside one.
    rows.sort(Comparator.<String[]>comparingInt(r -> order(r[11])).thenComparingInt(r -> order(r[10])));
  }

  private static int order(String slot) {
    return slot.isEmpty() ? 99 : Integer.parseInt(slot);
  }

  public void run() throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    System.out.println(text.getString("intro"));
    for (String[] row : rows) {
      if (!isShown(row)) {
        continue;
      }
      System.out.println();
      System.out.println(row[1] + " (" + (row[7].isEmpty() ? "-" : row[7]) + ")"
          + ("true".equalsIgnoreCase(row[6]) ? ", " + text.getString("requiredMark") : "") + ": " + row[5]);
      if (!row[4].isEmpty()) {
        System.out.println(message("choices", row[4].replace(",", ", ")));
      }
      String error;
      do {
        System.out.print(row[1] + " [" + value(row[0]) + "]: ");
        String answer = in.readLine();
        if (answer == null) {
          throw new EOFException(text.getString("eof"));
        }
        answer = answer.trim();
        error = apply(row[0], answer.isEmpty() ? value(row[0]) : answer);
        if (error != null) {
          System.out.println(error);
        }
      } while (error != null);
    }
    System.out.println();
    System.out.println(text.getString("result") + " " + getUrl());
  }

  /* Sets a property; returns why the value is refused, or null. */
  String apply(String name, String value) {
    String[] row = byName.get(name);
    if (row == null) {
      return message("unknown", name);
    }
    String error = check(row, value);
    if (error == null) {
      values.put(row[0], value);
    }
    return error;
  }

  /* The first shown row whose value is refused, or null. */
  String validate() {
    for (String[] row : rows) {
      String error = isShown(row) ? check(row, value(row[0])) : null;
      if (error != null) {
        return error;
      }
    }
    return null;
  }

  private String check(String[] row, String value) {
    if (value.isEmpty()) {
      return "true".equalsIgnoreCase(row[6]) ? message("required", row[0]) : null;
    }
    if (!row[4].isEmpty() && !contains(row[4], value)) {
      return message("choice", row[0], row[4]);
    }
    return null;
  }

  private boolean isShown(String[] row) {
    int eq = row[12].indexOf('=');
    return eq < 0 || contains(row[12].substring(eq + 1), value(row[12].substring(0, eq)));
  }

  private static boolean contains(String csv, String value) {
    for (String choice : csv.split(",")) {
      if (choice.equalsIgnoreCase(value)) {
        return true;
      }
    }
    return false;
  }

  /* The answer given for name, else its default. */
  private String value(String name) {
    String v = values.get(name);
    String[] row = byName.get(name);
    return v != null ? v : row == null ? "" : row[3];
  }

  String getUrl() {
    StringBuilder url = new StringBuilder("jdbc:gmail:");
    for (String[] row : rows) {
      String v = values.get(row[0]);
      if (v != null && !v.equalsIgnoreCase(row[3])) {
        if (v.contains(";") || v.contains("\"") || !v.equals(v.trim())) {
          v = "\"" + v.replace("\"", "\"\"") + "\"";
        }
        url.append(row[0]).append('=').append(v).append(';');
      }
    }
    return url.toString();
  }

  private String message(String key, Object... args) {
    return MessageFormat.format(text.getString(key), args);
  }
}

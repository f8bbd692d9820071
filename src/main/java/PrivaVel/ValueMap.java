package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/* One row of named string values; names match ignoring case (scripts set operationName, code reads operationname). */
public class ValueMap {
  private final TreeMap<String, String> entries = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  public String get(String name) {
    return entries.get(name);
  }

  public void put(String name, String value) {
    entries.put(name, value);
  }

  /* Removes the named value; "*" removes them all. */
  public void remove(String name) {
    if ("*".equals(name)) {
      entries.clear();
    } else {
      entries.remove(name);
    }
  }

  public Map<String, String> getEntries() {
    return entries;
  }

  public String[] getKeys() {
    return entries.keySet().toArray(new String[0]);
  }

  /* The length of the named value, 0 when it is absent. */
  public int getLength(String name) {
    String value = entries.get(name);
    return value == null ? 0 : value.length();
  }

  /* Clears the row, then copies the values of source into it when it is not null. */
  public void reset(ValueMap source) {
    entries.clear();
    if (source != null) {
      entries.putAll(source.entries);
    }
  }
}

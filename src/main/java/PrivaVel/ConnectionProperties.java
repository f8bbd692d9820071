package PrivaVel;

import java.util.Hashtable;

/**
 * The settings of one connection, keyed by the property name lowercased without spaces or
 * underscores, as GmailDriver.connect stores them.
 */
public class ConnectionProperties {
  private final String source;
  private final String connectionString;
  private final Hashtable<String, Object> values;

  ConnectionProperties(String source, String connectionString, Hashtable<String, Object> values) {
    this.source = source;
    this.connectionString = connectionString;
    this.values = values;
  }

  static String key(String name) {
    return name.replace(" ", "").replace("_", "").toLowerCase();
  }

  public Object get(String name) {
    return values.get(key(name));
  }

  /* The value as text, or null when it is not set. */
  public String getString(String name) {
    Object v = get(name);
    return v == null ? null : v.toString();
  }

  public String getSource() {
    return source;
  }

  public String getConnectionString() {
    return connectionString;
  }

  Hashtable<String, Object> values() {
    return values;
  }
}

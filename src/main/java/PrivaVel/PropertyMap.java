package PrivaVel;

/**
 * The settings a connection's operations read, by name (case, spaces and underscores ignored): a
 * view of the connection's properties, so a value set here is what the operations later get.
 */
public class PropertyMap {
  private final CoreConnection connection;

  public PropertyMap(CoreConnection connection) {
    this.connection = connection;
  }

  public String get(String key) {
    return connection.getProperty(key);
  }

  public void set(String key, String value) {
    // The property table holds no nulls; an unset value reads as empty.
    connection.setProperty(key, value == null ? "" : value);
  }
}

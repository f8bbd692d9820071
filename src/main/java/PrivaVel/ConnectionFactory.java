package PrivaVel;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates connection settings. Values passed with a "_persist_" name are kept for the connection
 * string they came with, so a later connect with that string starts from them.
 */
public final class ConnectionFactory {
  private static final ConnectionFactory INSTANCE = new ConnectionFactory();
  private final Map<String, ConnectionProperties> persisted = new ConcurrentHashMap<String, ConnectionProperties>();

  private ConnectionFactory() {
  }

  public static ConnectionFactory getInstance() {
    return INSTANCE;
  }

  /* The settings kept for this connection string, or null. */
  public ConnectionProperties findPropertyList(String connectionString) {
    return persisted.get(connectionString);
  }

  public ConnectionProperties createProperties(String source, String connectionString,
      Hashtable<String, Object> storage, Hashtable<String, Object> persist) {
    Hashtable<String, Object> values = new Hashtable<String, Object>();
    ConnectionProperties kept = persisted.get(connectionString);
    if (kept != null) {
      values.putAll(kept.values());
    }
    values.putAll(storage);
    ConnectionProperties properties = new ConnectionProperties(source, connectionString, values);
    for (String name : persist.keySet()) {
      if (name.startsWith("_persist_")) {
        persisted.put(connectionString, properties);
        break;
      }
    }
    return properties;
  }
}

package PrivaVel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A hook run when a connection opens to the data source: it checks the connection's properties and
 * copies them into the settings (config) the driver's operations read.
 */
public abstract class ConnectionConfigurer {
  private static final Set<CoreConnection> CONFIGURED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<CoreConnection, Boolean>()));

  public abstract void configure(RowContext ctx, PropertyMap config) throws MetadataException;

  /*
   * Runs the configurer once per connection, before its first request to Gmail (a connection used
   * only for local SQL never gets there), handing it the connection as "connection".
   */
  public static void open(ConnectionConfigurer configurer, CoreConnection connection) throws MetadataException {
    if (CONFIGURED.contains(connection)) {
      return;
    }
    RowContext ctx = new RowContext(null, null);
    ctx.setInputObject("connection", connection);
    configurer.configure(ctx, new PropertyMap(connection));
    CONFIGURED.add(connection);
  }
}

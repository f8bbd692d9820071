package PrivaVel;

/* Names of the capability settings the metadata cache reads from the connection. */
public final class ConnectionProperty {
  public static final String SupportsMultipleCatalogs = "SupportsMultipleCatalogs";
  public static final String SupportsMultipleSchemas = "SupportsMultipleSchemas";
  public static final String QueryFullMetadata = "QueryFullMetadata";
  public static final String AllowListExtraColumns = "AllowListExtraColumns";

  private ConnectionProperty() {
  }
}

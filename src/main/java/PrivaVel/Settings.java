package PrivaVel;

/* The settings a connection gives the parts that work for it. */
public interface Settings {
  boolean getBoolean(String name, boolean dflt);

  int getInt(String name, int dflt);

  boolean supports(Feature feature, boolean dflt);

  Dialect getDialect();

  IdentifierRules getIdentifierRules();

  /* The columns of a table. */
  ColumnDefinition[] getColumns(String catalog, String schema, String table) throws Exception;

  /* The table of that name, or null when the connection has none. */
  TableEntry getTableInfo(String name) throws Exception;

  Logger getLogger();
}

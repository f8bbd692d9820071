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

  Logger getLogger();
}

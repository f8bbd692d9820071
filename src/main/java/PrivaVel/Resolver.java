package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/* Finds the columns of a table (or of a statement's parameters) by name or alias, ignoring case. */
public class Resolver {
  private final ColumnDefinition[] columns;
  private final Map<String, ColumnDefinition> byName = new TreeMap<String, ColumnDefinition>(String.CASE_INSENSITIVE_ORDER);

  public Resolver(ColumnDefinition[] columns) {
    this.columns = columns;
    for (ColumnDefinition c : columns) {
      byName.put(c.getName(), c);
    }
  }

  /* Also finds column under alias. */
  public void addAlias(String alias, ColumnDefinition column) {
    byName.put(alias, column);
  }

  public boolean contains(String alias) {
    return byName.containsKey(alias);
  }

  public Object get(String alias) {
    return byName.get(alias);
  }

  /* The column of that name or alias; an error when there is none. */
  public ColumnDefinition getColumn(String name) throws MetadataException {
    ColumnDefinition c = byName.get(name);
    if (c == null) {
      throw ErrorFactory.create(ErrorCode.METADATA, "Unknown column: {0}", name);
    }
    return c;
  }

  public ColumnDefinition[] getColumns() {
    return columns;
  }
}

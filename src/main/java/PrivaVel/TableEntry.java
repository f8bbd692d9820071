package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/**
 * A table or view of the catalog: where it is, its type (TABLE or VIEW), whether listings hide it,
 * and the attributes of its definition, read by name ignoring case.
 */
public class TableEntry implements TableItem {
  private final String catalog;
  private final String schema;
  private final String name;
  private final String tableType;
  private final String description;
  private final boolean hidden;
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  public TableEntry(String catalog, String schema, String name, String tableType, String description, String internalName, boolean hidden, Map<String, String> attributes) {
    this.catalog = catalog;
    this.schema = schema;
    this.name = name;
    this.tableType = tableType;
    this.description = description;
    this.hidden = hidden;
    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
    if (internalName != null) {
      this.attributes.put("InternalTableName", internalName);
    }
  }

  public String getCatalog() {
    return catalog;
  }

  public String getSchema() {
    return schema;
  }

  public String getName() {
    return name;
  }

  public String getTableType() {
    return tableType;
  }

  public String getDescription() {
    return description;
  }

  public boolean isHidden() {
    return hidden;
  }

  /* An attribute of the definition (e.g. other:hasEmails), or null. */
  public String getValue(String name) {
    return attributes.get(name);
  }
}

package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/**
 * A column of a table, a procedure or a result: its name and SQL type with size, and every other
 * attribute of its definition, readable by name ignoring case.
 */
public class ColumnDefinition {
  private final String name;
  private final int sqlType;
  private final int columnSize;
  private String label;
  private int precision;
  private int scale;
  private boolean nullable = true;
  private boolean readOnly;
  private boolean primaryKey;
  private String catalogName = "";
  private String schemaName = "";
  private String tableName = "";
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  public ColumnDefinition(String name, int sqlType, int columnSize) {
    this.name = name;
    this.sqlType = sqlType;
    this.columnSize = columnSize;
    this.precision = columnSize;
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getSqlType() {
    return sqlType;
  }

  /* The SQL name of the column's type, e.g. INTEGER. */
  public String getTypeName() {
    return java.sql.JDBCType.valueOf(sqlType).getName();
  }

  public int getColumnSize() {
    return columnSize;
  }

  /* The size in characters or bytes; a column defined without one reports its column size. */
  public int getLength() {
    String length = attributes.get("length");
    return length != null ? Integer.parseInt(length) : columnSize;
  }

  public int getPrecision() {
    return precision;
  }

  public int getScale() {
    return scale;
  }

  public void setPrecisionScale(int precision, int scale) {
    this.precision = precision;
    this.scale = scale;
  }

  public boolean isNullable() {
    return nullable;
  }

  public void setNullable(boolean nullable) {
    this.nullable = nullable;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public boolean isPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(boolean primaryKey) {
    this.primaryKey = primaryKey;
  }

  public boolean isAutoIncrement() {
    return "true".equalsIgnoreCase(attributes.get("autoincrement"));
  }

  public String getCatalogName() {
    return catalogName;
  }

  public String getSchemaName() {
    return schemaName;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTable(String catalogName, String schemaName, String tableName) {
    this.catalogName = catalogName;
    this.schemaName = schemaName;
    this.tableName = tableName;
  }

  /* An attribute of the definition, or null. */
  public String getAttribute(String name) {
    return attributes.get(name);
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  /* A copy of this column under another label, as a select item's alias gives it. */
  public ColumnDefinition relabel(String label) {
    ColumnDefinition copy = new ColumnDefinition(name, sqlType, columnSize);
    copy.label = label;
    copy.precision = precision;
    copy.scale = scale;
    copy.nullable = nullable;
    copy.readOnly = readOnly;
    copy.primaryKey = primaryKey;
    copy.setTable(catalogName, schemaName, tableName);
    copy.attributes.putAll(attributes);
    return copy;
  }
}

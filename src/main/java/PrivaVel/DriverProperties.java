package PrivaVel;

import java.util.Map;

/* The statement info of a table statement: the query and the table it reads. */
public class DriverProperties {
  private SelectStatement statement;
  private Map<String, String> values;

  public DriverProperties(SelectStatement statement) {
    this.statement = statement;
  }

  public SelectStatement getStatement() {
    return statement;
  }

  /* The FROM item. */
  public ColumnName getTable() {
    return statement.getFrom();
  }

  public String getTableName() {
    return statement.getTableName();
  }

  /* Gives a statement without FROM the table it is to be read from. */
  public static void attachTable(DriverProperties properties, Settings settings, ColumnName table) {
    properties.statement.setFrom(table);
  }

  /* The column values an INSERT or UPDATE row writes, or the key of a row to change; null for a query. */
  public Map<String, String> getValues() {
    return values;
  }

  public void setValues(Map<String, String> values) {
    this.values = values;
  }

  public Criteria getCriteria() {
    return new Criteria(statement.getWhere());
  }
}

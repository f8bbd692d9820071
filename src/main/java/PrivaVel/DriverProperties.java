package PrivaVel;

/* The statement info of a table statement: the query and the table it reads. */
public class DriverProperties {
  private SelectStatement statement;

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

  public Criteria getCriteria() {
    return new Criteria(statement.getWhere());
  }
}

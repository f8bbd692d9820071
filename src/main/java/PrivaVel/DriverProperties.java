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

  public Criteria getCriteria() {
    return new Criteria(statement.getWhere());
  }
}

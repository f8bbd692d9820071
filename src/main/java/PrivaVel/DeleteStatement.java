package PrivaVel;

/* DELETE FROM table WHERE ... */
public class DeleteStatement extends ParsedStatement {
  private final ColumnName table;
  private final Expression where;
  private final String whereText;

  public DeleteStatement(Object source, ColumnName table, Expression where, String whereText) {
    super(null, source);
    this.table = table;
    this.where = where;
    this.whereText = whereText;
  }

  /* The WHERE condition as the SQL gave it. */
  public String getWhereText() {
    return whereText;
  }

  public ColumnName getTable() {
    return table;
  }

  public Expression getWhere() {
    return where;
  }
}

package PrivaVel;

/* DELETE FROM table WHERE ... */
public class DeleteStatement extends ParsedStatement {
  private final ColumnName table;
  private final Expression where;

  public DeleteStatement(Object source, ColumnName table, Expression where) {
    super(null, source);
    this.table = table;
    this.where = where;
  }

  public ColumnName getTable() {
    return table;
  }

  public Expression getWhere() {
    return where;
  }
}

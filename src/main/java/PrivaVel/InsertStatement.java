package PrivaVel;

import java.util.List;

/* INSERT INTO table (columns) VALUES (...), ... or INSERT INTO table (columns) SELECT ... */
public class InsertStatement extends ParsedStatement {
  private final ColumnName table;
  private final List<String> columns;
  private final List<List<Expression>> rows;
  private final SelectStatement query;

  public InsertStatement(Object source, ColumnName table, List<String> columns, List<List<Expression>> rows, SelectStatement query) {
    super(null, source);
    this.table = table;
    this.columns = columns;
    this.rows = rows;
    this.query = query;
  }

  public ColumnName getTable() {
    return table;
  }

  public List<String> getColumns() {
    return columns;
  }

  /* The VALUES rows, or null when a query gives the rows. */
  public List<List<Expression>> getRows() {
    return rows;
  }

  public SelectStatement getQuery() {
    return query;
  }
}

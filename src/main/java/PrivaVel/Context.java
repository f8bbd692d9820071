package PrivaVel;

import java.util.Iterator;

/**
 * The result of an executed statement: its columns, the query they came from (null when no
 * SELECT made them), and a cursor over its rows, each row an Object[] in column order.
 */
public class Context {
  private final ColumnDefinition[] columns;
  private final SelectStatement query;
  private final Iterator<Object[]> rows;
  private final int maxRows;
  private Object[] row;

  public Context(ColumnDefinition[] columns, SelectStatement query, Iterator<Object[]> rows) {
    this(columns, query, rows, -1);
  }

  /* maxRows: the most rows the result was loaded with, zero or less for no limit. */
  public Context(ColumnDefinition[] columns, SelectStatement query, Iterator<Object[]> rows, int maxRows) {
    this.columns = columns;
    this.query = query;
    this.rows = rows;
    this.maxRows = maxRows;
  }

  public ColumnDefinition[] getColumns() {
    return columns;
  }

  public int getMaxRows() {
    return maxRows;
  }

  public SelectStatement getQuery() {
    return query;
  }

  public boolean next() {
    row = rows.hasNext() ? rows.next() : null;
    return row != null;
  }

  /* The value of the current row's column, 0-based. */
  public Object getObject(int index) {
    return row[index];
  }
}

package PrivaVel;

/* A column reference, optionally qualified by a table name or alias, bound to a row position before it is evaluated. */
public class ColumnReference extends Expression {
  private final String qualifier;
  private final String name;
  private ColumnName columnName;
  private int index = -1;
  private int depth;

  public ColumnReference(String qualifier, String name) {
    this.qualifier = qualifier;
    this.name = name;
  }

  public String getQualifier() {
    return qualifier;
  }

  public String getName() {
    return name;
  }

  /* The FROM item the column belongs to, once bound. */
  public ColumnName getColumnName() {
    return columnName;
  }

  /* The row position the column is bound to, or -1. */
  public int getIndex() {
    return index;
  }

  public void bind(ColumnName table, int index) {
    bind(table, index, 0);
  }

  /* depth: how many sub-queries out the table is; such a column is read from the row the sub-query runs for. */
  public void bind(ColumnName table, int index, int depth) {
    this.columnName = table;
    this.index = index;
    this.depth = depth;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    if (index < 0 || row == null) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("Unknown column: {0}", new Object[] {qualifier == null ? name : qualifier + "." + name}));
    }
    for (int d = 0; d < depth; d++) {
      row = context(row).getOuter();
    }
    return row.valueAt(index);
  }
}

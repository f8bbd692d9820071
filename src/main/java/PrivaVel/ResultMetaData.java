package PrivaVel;

/* The columns of the rows a RowSource reads. */
public class ResultMetaData {
  private final ColumnDefinition[] columns;

  public ResultMetaData(ColumnDefinition[] columns) {
    this.columns = columns;
  }

  public ColumnDefinition[] getColumns() {
    return columns;
  }
}

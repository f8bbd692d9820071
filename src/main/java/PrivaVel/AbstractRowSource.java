package PrivaVel;

/* A RowSource over a result Context. */
abstract class AbstractRowSource implements RowSource {
  protected ResultMetaData metaData;
  private final Context source;
  private final boolean sourceColumns;

  /* sourceColumns: the rows have the source's columns rather than those of metaData. */
  protected AbstractRowSource(Context source, ResultMetaData metaData, boolean sourceColumns) {
    this.source = source;
    this.metaData = metaData;
    this.sourceColumns = sourceColumns;
  }

  protected Context getSource() {
    return source;
  }

  protected ColumnDefinition[] getColumns() {
    return sourceColumns ? source.getColumns() : metaData.getColumns();
  }
}

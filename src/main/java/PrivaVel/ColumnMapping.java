package PrivaVel;

/* A column the source knows under another name: its name at the source and in the query. */
public class ColumnMapping {
  private final String sourceName;
  private final String targetName;
  private ColumnName column;

  public ColumnMapping(String sourceName, String targetName) {
    this.sourceName = sourceName;
    this.targetName = targetName;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getTargetName() {
    return targetName;
  }

  /* The FROM item the mapping was registered for. */
  public ColumnName getColumn() {
    return column;
  }

  public void setColumn(ColumnName column) {
    this.column = column;
  }
}

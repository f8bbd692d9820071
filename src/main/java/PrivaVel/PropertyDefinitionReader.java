package PrivaVel;

/* Row cursor over a property table, 19 strings per row, positioned before the first row. */
public class PropertyDefinitionReader {
  static final int ROW_SIZE = 19;
  private final String[] table;
  private int row = -ROW_SIZE;

  PropertyDefinitionReader(ConfigPropertyProvider provider) {
    this.table = provider.getConnectionProperties();
  }

  public boolean next() {
    if (row + ROW_SIZE >= table.length) {
      return false;
    }
    row += ROW_SIZE;
    return true;
  }

  public String getColumn(int index) {
    return table[row + index];
  }

  /* Slot 8 marks the rows the driver lists publicly. */
  public boolean isApplicable() {
    return "true".equalsIgnoreCase(getColumn(8));
  }
}

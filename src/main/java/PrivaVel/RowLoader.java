package PrivaVel;

/* Loads the rows of a named input for a request body. */
public final class RowLoader {
  private RowLoader() {
  }

  /**
   * The rows of resultsetName in the source, for the array column tableName (alias); empty when
   * the source has no such rows. skipEmpty leaves out values that are empty, and copy hands out
   * copies the caller may change.
   */
  public static ValueMap[] loadRows(RowStore source, String resultsetName, String tableName, String alias, boolean skipEmpty, boolean copy) {
    ValueMap[] rows = source == null ? null : source.getRows(resultsetName);
    if (rows == null) {
      return new ValueMap[0];
    }
    ValueMap[] out = new ValueMap[rows.length];
    for (int i = 0; i < rows.length; i++) {
      out[i] = copy || skipEmpty ? new ValueMap() : rows[i];
      if (out[i] != rows[i]) {
        for (String key : rows[i].getKeys()) {
          if (!skipEmpty || rows[i].getLength(key) > 0) {
            out[i].put(key, rows[i].get(key));
          }
        }
      }
    }
    return out;
  }
}

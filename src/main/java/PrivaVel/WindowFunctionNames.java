package PrivaVel;

/* The SQL names of the window functions that are not aggregates. */
public final class WindowFunctionNames {
  public static final String OFFSET = "LAG";
  public static final String OFFSET_REVERSED = "LEAD";
  public static final String POSITIONAL = "NTILE";
  public static final String ORDINAL = "ROW_NUMBER";
  public static final String PEER_GROUP = "RANK";
  public static final String DISTRIBUTION = "PERCENT_RANK";

  private WindowFunctionNames() {
  }

  static boolean contains(String name) {
    for (String s : new String[] {OFFSET, OFFSET_REVERSED, POSITIONAL, ORDINAL, PEER_GROUP, DISTRIBUTION}) {
      if (s.equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
  }
}

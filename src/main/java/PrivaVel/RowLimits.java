package PrivaVel;

/* The row limits of results. */
final class RowLimits {
  private RowLimits() {
  }

  /* The most rows the result was loaded with; zero or less when it has no limit of its own. */
  static int getMaxRows(Context source) {
    return source.getMaxRows();
  }
}

package PrivaVel;

/* Items a plan files for a whole clause rather than for one node of it. */
public final class Markers {
  /* The whole WHERE stays with the driver. */
  public static final Object WHERE = new Object();
  /* The whole grouping (GROUP BY, or DISTINCT as grouping by every column) stays with the driver. */
  public static final Object GROUPING = new Object();

  private Markers() {
  }
}

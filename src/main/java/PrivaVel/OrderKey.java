package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * The values a row is ordered by in a window: its PARTITION BY values, then its ORDER BY values.
 * The key reads them from its row; while it is locked it compares a copy taken when it was locked.
 */
public class OrderKey extends Value {
  private final Row row;
  private final int start;
  private final boolean[] descending;
  private Object[] locked;

  /* The key of the values at start.. of row, one for each entry of descending. */
  public OrderKey(Row row, int start, boolean[] descending) {
    this.row = row;
    this.start = start;
    this.descending = descending;
  }

  private Object get(int i) {
    return locked != null ? locked[i] : unwrap(row.<Value>valueAt(start + i));
  }

  public void setLocked(boolean lock) {
    Object[] copy = null;
    if (lock) {
      copy = new Object[descending.length];
      for (int i = 0; i < copy.length; i++) {
        copy[i] = get(i);
      }
    }
    locked = copy;
  }

  /* Orders this key before (< 0) or after (> 0) other. NULLs sort first ascending, last descending. */
  public int compareWith(OrderKey other, EvalContext context) throws Exception {
    for (int i = 0; i < descending.length; i++) {
      Object x = get(i);
      Object y = other.get(i);
      int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ValueUtil.compare(x, y, context != null && context.isCaseSensitive());
      if (c != 0) {
        return descending[i] ? -c : c;
      }
    }
    return 0;
  }

  @Override
  public Object toObject() {
    List<Object> values = new ArrayList<Object>();
    for (int i = 0; i < descending.length; i++) {
      values.add(get(i));
    }
    return values;
  }
}

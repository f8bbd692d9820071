package PrivaVel;

/**
 * One position in a result: the row read there and its index. A cursor does not change; next reads
 * the following row into a new one. At the end (or with no result) the position is END, whose row is null.
 */
final class ResultCursor {
  static final ResultCursor END = new ResultCursor(-1, null);

  private final int index;
  private final Object[] row;

  private ResultCursor(int index, Object[] row) {
    this.index = index;
    this.row = row;
  }

  /* The first position of the result. */
  static ResultCursor open(Context source) {
    return END.read(source, 0);
  }

  /* The position after this one. */
  ResultCursor next(Context source) {
    return this == END ? END : read(source, index + 1);
  }

  private ResultCursor read(Context source, int at) {
    if (source == null || !source.next()) {
      return END;
    }
    Object[] values = new Object[source.getColumns().length];
    for (int i = 0; i < values.length; i++) {
      values[i] = source.getObject(i);
    }
    return new ResultCursor(at, values);
  }

  int getIndex() {
    return index;
  }

  Object[] getRow() {
    return row;
  }
}

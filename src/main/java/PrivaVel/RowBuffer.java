package PrivaVel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Rows held in memory, registered in the statement's storage until released. */
public class RowBuffer implements Results {
  private final List<Results> storage;
  private final List<Row> rows = new ArrayList<Row>();

  public RowBuffer(List<Results> storage) {
    this.storage = storage;
    storage.add(this);
  }

  public void buffer(Row row) {
    rows.add(row);
  }

  @Override
  public void append(Row row) {
    rows.add(row);
  }

  public Collection<Row> rows() {
    return rows;
  }

  @Override
  public int size() {
    return rows.size();
  }

  public void reset() {
    rows.clear();
  }

  @Override
  public void finish(Collection<Row> all, int count) {
    // The rows come as a prefix of all; those past count, taken or not, are cleared.
    int i = 0;
    for (Row row : all) {
      if (i++ >= count) {
        row.clear();
      }
    }
    if (rows.size() > count) {
      rows.subList(count, rows.size()).clear();
    }
  }

  @Override
  public void release() {
    rows.clear();
    storage.remove(this);
  }
}

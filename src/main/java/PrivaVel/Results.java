package PrivaVel;

import java.util.Collection;

/* The rows a window gives, in window order. */
public interface Results {
  void append(Row row);

  /* Ends the result at count rows; the rows of all it did not take are cut off. */
  void finish(Collection<Row> all, int count);

  int size();

  void release();
}

package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* A row listener a RowSource hands out from its pool: it keeps the rows delivered to it. */
class PooledRow implements RowListener {
  private final RowSource owner;
  private final List<Object[]> rows = new ArrayList<Object[]>();
  private String uri;

  PooledRow(RowSource owner) {
    this.owner = owner;
  }

  @Override
  public void onRow(Object[] values) {
    rows.add(values);
  }

  @Override
  public void setUri(String uri) {
    this.uri = uri;
  }

  /* Listens to its source and reads it to the end; the rows delivered. */
  List<Object[]> read() throws Exception {
    owner.addListener(this);
    while (owner.advance()) {
      // each advance delivers one batch
    }
    return rows;
  }
}

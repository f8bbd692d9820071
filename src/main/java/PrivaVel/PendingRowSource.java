package PrivaVel;

import java.util.Collections;

/* Stands for a row source whose page is not loaded yet: it reads no rows, and is opened again once the page is there. */
class PendingRowSource extends RowBatchReader {
  PendingRowSource(Session session) {
    super(0, new Context(new ColumnDefinition[0], null, Collections.emptyIterator()), new ResultMetaData(new ColumnDefinition[0]), session);
  }
}

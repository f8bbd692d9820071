package PrivaVel;

/* A result read in batches: each row read is pushed to the registered listeners. */
public interface RowSource {
  /* The most rows one advance reads. */
  int countRows() throws Exception;

  /* Reads the next batch; false when no row was left. */
  boolean advance() throws Exception;

  Object getValue(int index) throws Exception;

  Object getValueAt(int index1, int index2) throws Exception;

  ResultMetaData getMetaData();

  /* A row listener for uri, from the source's pool. */
  RowListener acquireRow(String uri) throws Exception;

  void addListener(RowListener listener);
}

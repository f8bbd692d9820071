package PrivaVel;

/* Takes the rows a RowSource reads, each an Object[] in column order. */
public interface RowListener {
  void onRow(Object[] values) throws Exception;

  /* The uri the listener was handed out for. */
  void setUri(String uri);
}

package PrivaVel;

import java.util.Hashtable;

/**
 * A function over the partitions of a window: every row is buffered, then the results are computed
 * and given in window order. Windows with the same clauses may share their buffers by name.
 */
public interface PartitionedFunction {
  boolean attachSharedBuffers(Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps);

  void bufferRow(Row source, int count, Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps) throws Exception;

  /* The rows in window order with their values, or null when the values were set in place. */
  Results computeResults(EvalContext ctx, int count, Hashtable<String, PartitionMap> pmaps, Hashtable<String, BufferMap<OrderKey, Row>> smaps) throws Exception;

  boolean requiresWindowFrame();

  String getPartitionName();

  String getOrderName();

  void clearBuffers();

  /* The function over source alone, computed into the anchor's slot offset. */
  Value evaluateInFrame(Row source, Row anchor, int offset) throws Exception;
}

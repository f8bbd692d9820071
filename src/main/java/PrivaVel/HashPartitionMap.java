package PrivaVel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* A partition map on a hash table. Text keys match with case unless the context is case-sensitive. */
public class HashPartitionMap implements PartitionMap {
  private final boolean caseSensitive;
  private final Map<List<Object>, Partition> partitions = new LinkedHashMap<List<Object>, Partition>();

  public HashPartitionMap(EvalContext context) {
    this.caseSensitive = context != null && context.isCaseSensitive();
  }

  @Override
  public Row lookup(PartitionKey key) throws Exception {
    return partitions.get(key.matchKey(caseSensitive));
  }

  @Override
  public void register(PartitionKey key, Partition partition) throws Exception {
    partitions.put(key.matchKey(caseSensitive), partition);
  }

  @Override
  public Collection<Partition> values() {
    return partitions.values();
  }

  @Override
  public void clear() {
    partitions.clear();
  }
}

package PrivaVel;

import java.util.Collection;

/* The partitions of a window (or the groups of a query) by key; each is held by its first row. */
public interface PartitionMap {
  Row lookup(PartitionKey key) throws Exception;

  void register(PartitionKey key, Partition partition) throws Exception;

  /* The partitions in the order they were registered. */
  Collection<Partition> values();

  void clear();
}

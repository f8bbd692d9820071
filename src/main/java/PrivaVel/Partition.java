package PrivaVel;

/* A row that stands for a group of rows (a partition, a group, the values of a map key) under its key. */
public abstract class Partition extends ArrayRow {
  private final PartitionKey key;

  protected Partition(int capacity, PartitionKey key) {
    super(capacity);
    this.key = key;
  }

  public PartitionKey getKey() {
    return key;
  }
}

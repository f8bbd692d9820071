package PrivaVel;

/* A partition that lists its values; without duplicates a value already listed is not added again. */
public class ListPartition extends Partition {
  private final boolean duplicates;

  public ListPartition(int capacity, boolean duplicates, PartitionKey key) {
    super(capacity, key);
    this.duplicates = duplicates;
  }

  @Override
  public void add(Value value) {
    if (!duplicates) {
      for (int i = 0; i < size(); i++) {
        if (value == null ? valueAt(i) == null : value.equals(valueAt(i))) {
          return;
        }
      }
    }
    super.add(value);
  }
}

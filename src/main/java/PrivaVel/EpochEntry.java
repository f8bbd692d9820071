package PrivaVel;

/* An entry of a SortedEntryMap: a key with the epoch it was made in; detached once taken out of its owner. */
public class EpochEntry {
  private final long epoch;
  private final Literal key;
  private boolean detached;

  public EpochEntry(long epoch, Literal key) {
    this.epoch = epoch;
    this.key = key;
  }

  public long getEpoch() {
    return epoch;
  }

  public Literal getKey() {
    return key;
  }

  public boolean isDetached() {
    return detached;
  }

  public void detach() {
    detached = true;
  }
}

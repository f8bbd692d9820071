package PrivaVel;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Entries act as both key and value, ordered by epoch then key value.
 */
class SortedEntryMap extends TreeMap<EpochEntry, EpochEntry> {
  private static final EntryComparator comparator = new EntryComparator();

  public SortedEntryMap() {
    super(comparator);
  }

  /**
   * Raw Comparator; compare casts both arguments to EpochEntry, so any other type throws
   * ClassCastException.
   */
  public static class EntryComparator implements Comparator {
    public int compareEntries(EpochEntry e1, EpochEntry e2) {
      // Detached entries never compare equal, so each one is kept as a separate key.
      if (e1.isDetached() || e2.isDetached()) {
        // Returning -1 either way also breaks symmetry, so detached entries cannot be looked up or
        // removed by key.
        return -1;
      }
      int epoch = StringUtil.compare(e1.getEpoch(), e2.getEpoch());
      if (epoch != 0) {
        return epoch;
      }
      return StringUtil.compare(e1.getKey().getValue(), e2.getKey().getValue());
    }

    @Override
    public int compare(Object a, Object b) {
      return this.compareEntries((EpochEntry) a, (EpochEntry) b);
    }
  }
}

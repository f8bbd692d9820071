package PrivaVel;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A cache for saving certain responses, from prior requests, for later use
 *
 */
public class ResponseCache {

  /*****************************************************************/
  /** fields *******************************************************/
  /*****************************************************************/

  /** lock object */
  private Object lock;

  /** response MAP */
  private Hashtable entries;

  /** max size */
  private int maxSize;

  /*****************************************************************/
  /** creation ******************************************************/
  /*****************************************************************/

  public ResponseCache() {
    this.entries = new Hashtable();
    this.lock = new Object();
    // Holds at most 200 entries; eviction runs once that is passed.
    this.maxSize = 200;
  }

  /*****************************************************************/
  /** methods ******************************************************/
  /*****************************************************************/

  /**
   * store the response. Cache size will not go past a certain number
   */
  public void put(CachedResponse responseDetails) {
    synchronized (this.lock) {
      String k = responseDetails.getKey();
      Closer.put(this.entries, k,
          responseDetails);

      if (Closer.size(this.entries) > this.maxSize) {
        evict();
      }
    }
  }

  /**
   * try to get a cached response. Return null if response is not-cached
   */
  public CachedResponse get(byte[] requestData) {
    synchronized (this.lock) {
      String key = CachedResponse.keyFor(requestData);
      CachedResponse result =
          (CachedResponse) Closer.get(this.entries, key);
      // An expired entry found on lookup is removed and reported as a miss.
      if ((result != null) && (!result.isValid())) {
        Closer.put(this.entries, key, null);
        result = null;
      }

      return result;
    }
  }

  /**
   * Remove the invalid entries and the oldest entry
   */
  private void evict() {
    CachedResponse oldest = null;
    KeyIterator keys = Closer.keys(this.entries);

    Vector killThese = new Vector();

    while (keys.hasNext()) {
      String key = (String) keys.next();
      CachedResponse data = (CachedResponse) Closer.get(this.entries, key);

      if (data != null) {
        if (!data.isValid()) {
          killThese.add(key);
        }

        // Called with null on the first entry; the oldest valid or expired entry is removed
        // together with all invalid ones.
        if (data.isOlderThan(oldest)) {
          oldest = data;
        }
      }
    }

    if (oldest != null) {
      Closer.put(this.entries, oldest.getKey(), null);
    }

    for (int i = 0; i < killThese.size(); i++) {
      Closer.put(this.entries, (String) killThese.get(i), null);
    }
  }
}

package PrivaVel;

import java.io.Closeable;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Table helpers for the caches, and quiet closing. put with a null value removes the key, which
 * Hashtable.put cannot do.
 */
final class Closer {

  private Closer() {
  }

  static void put(Hashtable table, String key, Object value) {
    if (value == null) {
      table.remove(key);
    } else {
      table.put(key, value);
    }
  }

  static Object get(Hashtable table, String key) {
    return table.get(key);
  }

  static int size(Hashtable table) {
    return table.size();
  }

  static KeyIterator keys(Hashtable table) {
    return new KeyIterator(table.keys());
  }

  /**
   * Closes c when it is set; an error on close is of no use to the caller and is dropped.
   */
  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
        // already closing
      }
    }
  }
}

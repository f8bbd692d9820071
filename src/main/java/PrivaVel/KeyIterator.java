package PrivaVel;

import java.util.Enumeration;

/**
 * Walks the keys of a table (see Closer.keys).
 */
class KeyIterator {

  private final Enumeration keys;

  KeyIterator(Enumeration keys) {
    this.keys = keys;
  }

  public boolean hasNext() {
    return keys.hasMoreElements();
  }

  public Object next() {
    return keys.nextElement();
  }
}

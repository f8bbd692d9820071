package PrivaVel;

import java.util.Collection;

/* Rows (or other values) buffered under keys; a key may come more than once. keys() and values() run in step. */
public interface BufferMap<K, V> {
  void put(K key, V value);

  Collection<K> keys();

  Collection<V> values();

  void clear();
}

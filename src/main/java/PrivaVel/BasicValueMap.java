package PrivaVel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* A value map in the order the entries were put. */
public class BasicValueMap<K, V> implements BufferMap<K, V> {
  protected final EvalContext context;
  protected final List<K> keys = new ArrayList<K>();
  protected final List<V> values = new ArrayList<V>();

  public BasicValueMap(EvalContext context) {
    this.context = context;
  }

  @Override
  public void put(K key, V value) {
    keys.add(key);
    values.add(value);
  }

  @Override
  public Collection<K> keys() {
    return keys;
  }

  @Override
  public Collection<V> values() {
    return values;
  }

  @Override
  public void clear() {
    keys.clear();
    values.clear();
  }
}

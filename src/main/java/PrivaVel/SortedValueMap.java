package PrivaVel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/* A value map in key order; entries with equal keys stay in the order they were put. */
public class SortedValueMap<K extends OrderKey, V> extends BasicValueMap<K, V> {
  private boolean sorted = true;

  public SortedValueMap(EvalContext context) {
    super(context);
  }

  @Override
  public void put(K key, V value) {
    super.put(key, value);
    sorted = false;
  }

  @Override
  public Collection<K> keys() {
    sort();
    return keys;
  }

  @Override
  public Collection<V> values() {
    sort();
    return values;
  }

  private void sort() {
    if (sorted) {
      return;
    }
    Integer[] order = new Integer[keys.size()];
    for (int i = 0; i < order.length; i++) {
      order[i] = i;
    }
    Arrays.sort(order, (a, b) -> {
      try {
        return keys.get(a).compareWith(keys.get(b), context);
      } catch (Exception e) {
        throw new IllegalArgumentException(e.getMessage(), e);
      }
    });
    List<K> k = new ArrayList<K>(keys);
    List<V> v = new ArrayList<V>(values);
    for (int i = 0; i < order.length; i++) {
      keys.set(i, k.get(order[i]));
      values.set(i, v.get(order[i]));
    }
    sorted = true;
  }
}

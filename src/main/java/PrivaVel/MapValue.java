package PrivaVel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* A map from keys to the partitions of values gathered under them; column is the one the values come from. */
public class MapValue extends Value {
  private final ColumnDefinition column;
  private final Map<PartitionKey, Partition> entries = new LinkedHashMap<PartitionKey, Partition>();

  public MapValue(ColumnDefinition column) {
    this.column = column;
  }

  public Partition get(PartitionKey key) {
    return entries.get(key);
  }

  public void put(PartitionKey key, Partition values) {
    entries.put(key, values);
  }

  /* Each key with the list of its values, in the order the keys came. */
  @Override
  public Object toObject() {
    Map<Object, List<Object>> map = new LinkedHashMap<Object, List<Object>>();
    for (Partition p : entries.values()) {
      List<Object> values = new ArrayList<Object>();
      for (int i = 0; i < p.size(); i++) {
        values.add(ValueUtil.toJdbc(unwrap(p.<Value>valueAt(i))));
      }
      map.put(p.getKey().toObject(), values);
    }
    return map;
  }
}

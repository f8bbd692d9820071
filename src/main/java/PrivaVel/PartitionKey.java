package PrivaVel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/* The values a row is grouped by: its PARTITION BY or GROUP BY values, or the key of a map entry. */
public class PartitionKey extends Value {
  private final Object[] values;
  private List<Object> matched;
  private boolean pinned;

  public PartitionKey(Object[] values) {
    this.values = values;
  }

  /* The key of a single value. */
  public static PartitionKey of(Value value) {
    return new PartitionKey(new Object[] {unwrap(value)});
  }

  /* A pinned key is held by a map and no longer changes, so its matching form is kept. */
  public void setPinned(boolean pinned) {
    this.pinned = pinned;
    if (!pinned) {
      matched = null;
    }
  }

  /**
   * The values as keys match: numbers by value (1 = 1.0), text with or without case. A pinned key
   * keeps the form it was first asked for, as the one map holding it always asks the same.
   */
  List<Object> matchKey(boolean caseSensitive) throws Exception {
    if (matched != null) {
      return matched;
    }
    List<Object> key = new ArrayList<Object>();
    for (Object v : values) {
      Numeric n = NumericConverter.toNumeric(ValueUtil.toJdbc(v));
      if (n.isNumber()) {
        BigDecimal d = n.getValue() instanceof BigDecimal ? (BigDecimal) n.getValue() : new BigDecimal(n.getValue().toString());
        key.add(d.signum() == 0 ? BigDecimal.ZERO : d.stripTrailingZeros());
      } else {
        key.add(n.getType() == NumericType.STRING && !caseSensitive ? ((String) n.getValue()).toLowerCase(Locale.ROOT) : n.getValue());
      }
    }
    if (pinned) {
      matched = key;
    }
    return key;
  }

  @Override
  public boolean equals(Object o) {
    try {
      return o instanceof PartitionKey && matchKey(true).equals(((PartitionKey) o).matchKey(true));
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public int hashCode() {
    try {
      return matchKey(true).hashCode();
    } catch (Exception e) {
      return 0;
    }
  }

  @Override
  public Object toObject() {
    return values.length == 1 ? ValueUtil.toJdbc(values[0]) : Arrays.asList(values);
  }
}

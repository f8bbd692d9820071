package PrivaVel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A list of catalog items (tables and the like) kept in the order compare gives, found by position
 * or by name (ignoring case). Subclasses say how to read an item's name and fields.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbstractTableList implements Comparator {
  protected List<Object> items;

  protected AbstractTableList(Object[] items) {
    this.items = new ArrayList<Object>(Arrays.asList(items));
    Collections.sort(this.items, this);
  }

  public int getCount() {
    return items.size();
  }

  public Object getItemAt(int index) throws MetadataException {
    if (index < 0 || index >= items.size()) {
      failIndex(index);
    }
    return items.get(index);
  }

  public Object getItemByName(String name) throws MetadataException {
    for (Object item : items) {
      if (compareNames(getTableName(item), name) == 0) {
        return item;
      }
    }
    failName(name);
    return null;
  }

  /* Names compare ignoring case; null comes before any name. */
  public int compareNames(String x, String y) {
    if (x == null || y == null) {
      return x == null ? (y == null ? 0 : -1) : 1;
    }
    return x.compareToIgnoreCase(y);
  }

  public String getFieldValue(int index, String field) throws MetadataException {
    return getFieldValue(getItemAt(index), field);
  }

  public String getFieldValueByName(String name, String field) throws MetadataException {
    return getFieldValue(getItemByName(name), field);
  }

  /* Whether the record's field matches value as a LIKE pattern ignoring case; no value matches all. */
  protected boolean matchesFilter(Object record, int filter, String value, String field) {
    return matchesPattern(getFieldValue(record, field), value);
  }

  /* '%' stands for any run of characters and '_' for one, as in DatabaseMetaData patterns. */
  public static boolean matchesPattern(String value, String pattern) {
    if (pattern == null) {
      return true;
    }
    if (value == null) {
      return false;
    }
    StringBuilder regex = new StringBuilder();
    for (String part : pattern.split("(?=[%_])|(?<=[%_])")) {
      regex.append(part.equals("%") ? ".*" : part.equals("_") ? "." : Pattern.quote(part));
    }
    return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
  }

  protected String getFieldValue(Object record, String field) {
    return getTableName(record);
  }

  protected String getTableName(Object record) {
    return String.valueOf(record);
  }

  protected void failIndex(int index) throws MetadataException {
    throw ErrorFactory.create(ErrorCode.CORE, "Invalid index [{0}].", Integer.valueOf(index));
  }

  protected void failName(String name) throws MetadataException {
    throw ErrorFactory.create(ErrorCode.CORE, "Invalid name '{0}'.", name);
  }

  @Override
  public int compare(Object x, Object y) {
    return compareNames(getTableName(x), getTableName(y));
  }
}

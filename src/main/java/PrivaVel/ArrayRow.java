package PrivaVel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/* A row held in an array. */
public class ArrayRow implements Row {
  private final List<Object> values;
  private final EvalContext context;
  private int count;

  public ArrayRow(Object[] values, EvalContext context) {
    this.values = new ArrayList<Object>(Arrays.asList(values));
    this.context = context;
  }

  /* An empty working row. */
  public ArrayRow(int capacity) {
    this.values = new ArrayList<Object>(capacity);
    this.context = null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T valueAt(int index) {
    return (T) values.get(index);
  }

  @Override
  public EvalContext getContext() {
    return context;
  }

  @Override
  public void set(int index, Value value) {
    values.set(index, value);
  }

  @Override
  public void add(Value value) {
    values.add(value);
  }

  @Override
  public int size() {
    return values.size();
  }

  @Override
  public void clear() {
    values.clear();
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public Row copy() {
    ArrayRow copy = new ArrayRow(values.size());
    for (Object v : values) {
      copy.values.add(v instanceof Cell ? ((Cell) v).duplicate() : v);
    }
    copy.count = count;
    return copy;
  }
}

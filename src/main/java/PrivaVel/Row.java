package PrivaVel;

/**
 * One row that expressions are evaluated on: its values by position and the statement's context.
 * A source row holds plain Java values; a working row (window functions, aggregates) holds Values,
 * and can be changed, counted and copied.
 */
public interface Row {
  /* The value at index, as the type the caller takes it as. */
  <T> T valueAt(int index);

  EvalContext getContext();

  void set(int index, Value value);

  void add(Value value);

  int size();

  void clear();

  /* The count a row keeps, such as the number of rows of the partition it is the first of. */
  int getCount();

  void setCount(int count);

  /* A copy whose cells are copies too, so that the copy accumulates on its own. */
  Row copy();
}

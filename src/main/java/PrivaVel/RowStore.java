package PrivaVel;

/* Rows a statement can name as its input, such as a temporary table (Name#TEMP). */
public interface RowStore {
  /* The rows of that name, or null when there are none. */
  ValueMap[] getRows(String name);
}

/*
 * Interface that returns string values for a table, a column and a date value.
 */
package PrivaVel;

public interface LookupTable {
  String[] lookupValues(String table, String col, String datevalue);
}

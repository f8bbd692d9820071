package PrivaVel;

import java.sql.Types;

/* The JDBC display size of a column from its type, size, scale and length. */
public class DisplaySizeCalculator {
  public int compute(int sqlType, int columnSize, int scale, int length, boolean isKey) {
    int size = columnSize > 0 ? columnSize : length;
    switch (sqlType) {
      case Types.BIT:
      case Types.BOOLEAN:
        return 5;
      case Types.TINYINT:
        return 4;
      case Types.SMALLINT:
        return 6;
      case Types.INTEGER:
        return 11;
      case Types.BIGINT:
        return 20;
      case Types.REAL:
        return 14;
      case Types.FLOAT:
      case Types.DOUBLE:
        return 24;
      case Types.DECIMAL:
      case Types.NUMERIC:
        return size > 0 ? size + 2 : 40;
      case Types.DATE:
        return 10;
      case Types.TIME:
        return 8;
      case Types.TIMESTAMP:
        return scale > 0 ? 20 + scale : 19;
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
        return size > 0 ? size * 2 : Integer.MAX_VALUE;
      default:
        return size > 0 ? size : 2000;
    }
  }
}

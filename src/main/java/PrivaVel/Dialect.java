package PrivaVel;

import java.sql.Types;

/* The SQL types the driver's dialect knows, with what getTypeInfo reports of each. */
public final class Dialect {
  public static final Dialect DEFAULT = new Dialect();

  /* TYPE_NAME, DATA_TYPE, PRECISION, LITERAL_PREFIX, LITERAL_SUFFIX, NULLABLE, CASE_SENSITIVE, SEARCHABLE, UNSIGNED, FIXED_PREC_SCALE, MINIMUM_SCALE, MAXIMUM_SCALE, NUM_PREC_RADIX */
  private static final Object[][] TYPES = {
    {"BIT", Types.BIT, 1, null, null, 1, false, 2, true, false, 0, 0, 10},
    {"TINYINT", Types.TINYINT, 3, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"BIGINT", Types.BIGINT, 19, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"VARBINARY", Types.VARBINARY, Integer.MAX_VALUE, "0x", null, 1, false, 0, true, false, 0, 0, 10},
    {"LONGVARCHAR", Types.LONGVARCHAR, Integer.MAX_VALUE, "'", "'", 1, false, 3, true, false, 0, 0, 10},
    {"DECIMAL", Types.DECIMAL, 38, null, null, 1, false, 2, false, false, 0, 38, 10},
    {"INTEGER", Types.INTEGER, 10, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"SMALLINT", Types.SMALLINT, 5, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"REAL", Types.REAL, 7, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"DOUBLE", Types.DOUBLE, 15, null, null, 1, false, 2, false, false, 0, 0, 10},
    {"VARCHAR", Types.VARCHAR, 2000, "'", "'", 1, false, 3, true, false, 0, 0, 10},
    {"BOOLEAN", Types.BOOLEAN, 1, null, null, 1, false, 2, true, false, 0, 0, 10},
    {"DATE", Types.DATE, 10, "'", "'", 1, false, 2, true, false, 0, 0, 10},
    {"TIME", Types.TIME, 8, "'", "'", 1, false, 2, true, false, 0, 0, 10},
    {"TIMESTAMP", Types.TIMESTAMP, 23, "'", "'", 1, false, 2, true, false, 0, 3, 10},
  };

  private Dialect() {
  }

  public String getTypeName(int sqlType) throws MetadataException {
    for (Object[] t : TYPES) {
      if ((Integer) t[1] == sqlType) {
        return (String) t[0];
      }
    }
    throw new MetadataException("Metadata", 0, Messages.format("The SQL type {0} is not supported.", sqlType));
  }

  /* The rows of DatabaseMetaData.getTypeInfo, ordered by DATA_TYPE. */
  public Object[][] getTypes() {
    return TYPES;
  }
}

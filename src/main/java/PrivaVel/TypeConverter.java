package PrivaVel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.util.Calendar;

/* Converts a value to a SQL type, rounding decimals to the scale. */
public final class TypeConverter {
  private TypeConverter() {
  }

  /* calendar is for dates without a zone; null means the local one. */
  public static Object convert(Object value, int sqlType, int scale, Calendar calendar) throws Exception {
    if (value == null) {
      return null;
    }
    if (value instanceof DateValue) {
      value = ((DateValue) value).toSqlDate();
    }
    switch (sqlType) {
      case Types.BIT:
      case Types.BOOLEAN:
        return ResultSetImpl.convert(value, Boolean.class);
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
        return ResultSetImpl.convert(value, Integer.class);
      case Types.BIGINT:
        return ResultSetImpl.convert(value, Long.class);
      case Types.REAL:
      case Types.FLOAT:
      case Types.DOUBLE:
        return ResultSetImpl.convert(value, Double.class);
      case Types.DECIMAL:
      case Types.NUMERIC:
        return ((BigDecimal) ResultSetImpl.convert(value, BigDecimal.class)).setScale(scale, RoundingMode.HALF_UP);
      case Types.DATE:
        return ResultSetImpl.convert(value, java.sql.Date.class);
      case Types.TIME:
        return ResultSetImpl.convert(value, java.sql.Time.class);
      case Types.TIMESTAMP:
        return ResultSetImpl.convert(value, java.sql.Timestamp.class);
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
        return ResultSetImpl.convert(value, byte[].class);
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.LONGVARCHAR:
        return ValueUtil.asString(value, null);
      default:
        return value;
    }
  }
}

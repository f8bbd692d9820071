package PrivaVel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/* Conversions of SQL values for functions and operators. */
public final class ValueUtil {
  private ValueUtil() {
  }

  /* The value as a double: numbers, numeric text and booleans; dflt for anything else. */
  public static double toDouble(Object value, double dflt) {
    Numeric n = value == null ? null : NumericConverter.toNumber(NumericConverter.toNumeric(value));
    return n == null ? dflt : ((Number) n.getValue()).doubleValue();
  }

  /* The value as text, or dflt for NULL. Whole decimals lose a trailing ".0". */
  public static String asString(Object value, String dflt) {
    if (value == null) {
      return dflt;
    } else if (value instanceof Double || value instanceof Float) {
      double d = ((Number) value).doubleValue();
      return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : value.toString();
    } else if (value instanceof BigDecimal) {
      return ((BigDecimal) value).toPlainString();
    } else if (value instanceof byte[]) {
      return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value.toString();
  }

  /* The date of a date, timestamp or date text. */
  public static DateValue toDateTime(Object value, DateTimeContext ctx) throws Exception {
    if (value instanceof DateValue) {
      return (DateValue) value;
    } else if (value instanceof java.sql.Timestamp) {
      return new DateValue(((java.sql.Timestamp) value).toLocalDateTime().toLocalDate());
    } else if (value instanceof java.sql.Date) {
      return new DateValue(((java.sql.Date) value).toLocalDate());
    } else if (value instanceof java.util.Date) {
      return new DateValue(new java.sql.Timestamp(((java.util.Date) value).getTime()).toLocalDateTime().toLocalDate());
    }
    String text = asString(value, "").trim();
    for (DateTimeFormatter f : ctx.dateFormats) {
      try {
        return new DateValue(LocalDate.parse(text, f));
      } catch (DateTimeParseException ex) {
        // try the next form
      }
    }
    try {
      return new DateValue(LocalDateTime.parse(text.replace(' ', 'T')).toLocalDate());
    } catch (DateTimeParseException ex) {
      try {
        return new DateValue(OffsetDateTime.parse(text.replace(' ', 'T')).toLocalDate());
      } catch (DateTimeParseException ex2) {
        throw ErrorFactory.create("Expression", ErrorFactory.format("''{0}'' is not a date.", new Object[] {text}));
      }
    }
  }

  /* Orders two non-NULL values: as numbers when both are, as dates when one is, else as text. */
  public static int compare(Object a, Object b, boolean caseSensitive) throws Exception {
    Numeric x = NumericConverter.toNumeric(a);
    Numeric y = NumericConverter.toNumeric(b);
    if (x.isNumber() || y.isNumber()) {
      Numeric nx = NumericConverter.toNumber(x);
      Numeric ny = NumericConverter.toNumber(y);
      if (nx != null && ny != null) {
        return toDecimal(nx).compareTo(toDecimal(ny));
      }
    }
    if (x.getType() == NumericType.BOOLEAN || y.getType() == NumericType.BOOLEAN) {
      return Boolean.compare((Boolean) ResultSetImpl.convert(a, Boolean.class), (Boolean) ResultSetImpl.convert(b, Boolean.class));
    }
    if (x.getType() == NumericType.TIMESTAMP || y.getType() == NumericType.TIMESTAMP) {
      return ((java.sql.Timestamp) ResultSetImpl.convert(toJdbc(a), java.sql.Timestamp.class))
          .compareTo((java.sql.Timestamp) ResultSetImpl.convert(toJdbc(b), java.sql.Timestamp.class));
    }
    if (x.getType() == NumericType.DATE || y.getType() == NumericType.DATE) {
      return toDateTime(a, new DateTimeContext()).toSqlDate().compareTo(toDateTime(b, new DateTimeContext()).toSqlDate());
    }
    String s = asString(a, "");
    String t = asString(b, "");
    return caseSensitive ? s.compareTo(t) : s.compareToIgnoreCase(t);
  }

  private static BigDecimal toDecimal(Numeric n) {
    return n.getValue() instanceof BigDecimal ? (BigDecimal) n.getValue()
        : n.getType() == NumericType.DOUBLE ? BigDecimal.valueOf((Double) n.getValue()) : BigDecimal.valueOf((Long) n.getValue());
  }

  /* The value as JDBC hands it out: a DateValue becomes a java.sql.Date. */
  public static Object toJdbc(Object value) {
    return value instanceof DateValue ? ((DateValue) value).toSqlDate() : value;
  }
}

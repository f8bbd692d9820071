package PrivaVel;

import java.math.BigDecimal;
import java.math.BigInteger;

/* Gives a Java value its SQL kind. */
public final class NumericConverter {
  private NumericConverter() {
  }

  public static Numeric toNumeric(Object value) {
    if (value == null) {
      return Numeric.nullValue();
    } else if (value instanceof Numeric) {
      return (Numeric) value;
    } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
      return new Numeric(NumericType.INTEGER, ((Number) value).longValue());
    } else if (value instanceof BigInteger) {
      return new Numeric(NumericType.DECIMAL, new BigDecimal((BigInteger) value));
    } else if (value instanceof BigDecimal) {
      return new Numeric(NumericType.DECIMAL, value);
    } else if (value instanceof Number) {
      return new Numeric(NumericType.DOUBLE, ((Number) value).doubleValue());
    } else if (value instanceof Boolean) {
      return new Numeric(NumericType.BOOLEAN, value);
    } else if (value instanceof java.sql.Timestamp) {
      return new Numeric(NumericType.TIMESTAMP, value);
    } else if (value instanceof java.sql.Date || value instanceof DateValue) {
      return new Numeric(NumericType.DATE, value);
    } else if (value instanceof byte[]) {
      return new Numeric(NumericType.BINARY, value);
    }
    return new Numeric(NumericType.STRING, value.toString());
  }

  /* A number for arithmetic: numbers as they are, numeric text parsed; null when it is not a number. */
  static Numeric toNumber(Numeric n) {
    if (n.isNumber()) {
      return n;
    }
    if (n.getType() == NumericType.STRING) {
      String s = ((String) n.getValue()).trim();
      try {
        return s.matches("[-+]?\\d+") ? new Numeric(NumericType.INTEGER, Long.parseLong(s)) : new Numeric(NumericType.DECIMAL, new BigDecimal(s));
      } catch (NumberFormatException ex) {
        return null;
      }
    }
    if (n.getType() == NumericType.BOOLEAN) {
      return new Numeric(NumericType.INTEGER, (Boolean) n.getValue() ? 1L : 0L);
    }
    return null;
  }
}

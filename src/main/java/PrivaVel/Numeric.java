package PrivaVel;

/* A typed SQL value. INTEGER holds a Long, DECIMAL a BigDecimal, DOUBLE a Double. */
public class Numeric extends Value {
  private final NumericType type;
  private final Object value;

  public Numeric(NumericType type, Object value) {
    this.type = type;
    this.value = value;
  }

  public static Numeric nullValue() {
    return new Numeric(NumericType.NULL, null);
  }

  public NumericType getType() {
    return type;
  }

  public Object getValue() {
    return value;
  }

  @Override
  public Object toObject() {
    return value;
  }

  public boolean isNumber() {
    return type == NumericType.INTEGER || type == NumericType.DECIMAL || type == NumericType.DOUBLE;
  }

  public int toInt(int defaultValue) {
    return isNumber() ? ((Number) value).intValue() : defaultValue;
  }
}

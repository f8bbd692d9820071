package PrivaVel;

/**
 * A value of a working row (a row that window functions and aggregates run over): a plain SQL
 * value (Numeric), a holder (Cell), a key, a map or a pair.
 */
public abstract class Value {
  /* The value as a result column gives it. */
  public abstract Object toObject();

  /* v's value as a result column gives it; null for no value. */
  static Object unwrap(Value v) {
    return v == null ? null : v.toObject();
  }
}

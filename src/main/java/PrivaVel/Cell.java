package PrivaVel;

/* A mutable holder of a value: the accumulator of a function, or a slot a value is put in. */
public class Cell extends Value {
  private Value value;

  public Cell duplicate() {
    Cell copy = new Cell();
    copy.value = value;
    return copy;
  }

  public void reset() {
    value = null;
  }

  public void setValue(Value value) {
    this.value = value;
  }

  public Value getValue() {
    return value;
  }

  @Override
  public Object toObject() {
    return unwrap(value);
  }
}

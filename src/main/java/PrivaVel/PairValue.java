package PrivaVel;

import java.util.Arrays;

/* Two values taken as one, such as a key and its value; the type code tells what the pair is for. */
public class PairValue extends Value {
  private final Object first;
  private final Object second;
  private int type;

  public PairValue(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /* The first (0) or second (1) item; a plain Java item is given as a Numeric. */
  public Value get(int index) {
    Object item = index == 0 ? first : second;
    return item == null || item instanceof Value ? (Value) item : NumericConverter.toNumeric(item);
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public Object toObject() {
    return Arrays.asList(unwrap(get(0)), unwrap(get(1)));
  }
}

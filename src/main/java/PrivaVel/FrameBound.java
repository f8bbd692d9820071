package PrivaVel;

/* One end of a window frame; PRECEDING and FOLLOWING have an offset. */
public class FrameBound extends SqlElement {
  private final BoundType type;
  private final ScalarExpression offset;

  public FrameBound(BoundType type, ScalarExpression offset) {
    this.type = type;
    this.offset = offset;
  }

  public BoundType getType() {
    return type;
  }

  public ScalarExpression getOffsetExpression() {
    return offset;
  }
}

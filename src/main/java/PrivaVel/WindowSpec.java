package PrivaVel;

import java.util.List;

/* OVER (PARTITION BY ... ORDER BY ... ROWS|RANGE ...). The bounds are null when no frame is given, and the unit RANGE. */
public class WindowSpec extends SqlElement {
  private final List<Expression> partitionBy;
  private final List<OrderItem> orderBy;
  private final FrameUnit frameUnit;
  private final FrameBound startBound;
  private final FrameBound endBound;

  public WindowSpec(List<Expression> partitionBy, List<OrderItem> orderBy, FrameUnit frameUnit, FrameBound startBound, FrameBound endBound) {
    this.partitionBy = partitionBy;
    this.orderBy = orderBy;
    this.frameUnit = frameUnit == null ? FrameUnit.RANGE : frameUnit;
    this.startBound = startBound;
    this.endBound = endBound;
  }

  public List<Expression> getPartitionBy() {
    return partitionBy;
  }

  public List<OrderItem> getItems() {
    return orderBy;
  }

  public FrameUnit getFrameUnit() {
    return frameUnit;
  }

  public FrameBound getStartBound() {
    return startBound;
  }

  public FrameBound getEndBound() {
    return endBound;
  }
}

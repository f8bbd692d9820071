package PrivaVel;

/* The kinds of window frame bound. */
public enum BoundType {
  UNBOUNDED_PRECEDING, PRECEDING, CURRENT_ROW, FOLLOWING, UNBOUNDED_FOLLOWING
}

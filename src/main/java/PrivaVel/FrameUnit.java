package PrivaVel;

/* What a window frame counts in. */
public enum FrameUnit {
  ROWS, RANGE
}

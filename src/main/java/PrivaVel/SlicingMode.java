package PrivaVel;

/* What a source can do with LIMIT and OFFSET: nothing, or cap the rows it returns (LIMIT, not OFFSET). */
public enum SlicingMode {
  None, Partial
}

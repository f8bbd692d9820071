package PrivaVel;

/**
 * Two parallel arrays of equal fixed capacity; count is the number of used slots, not bounds-checked
 * here.
 */
public final class IntPairBuffer {
  public final int[] lengths;
  public final int[] distances;
  public int count = 0;

  IntPairBuffer(int n) {
    lengths = new int[n];
    distances =  new int[n];
  }
}

package PrivaVel;

/**
 * Two parallel arrays of equal fixed capacity; size counts used slots and is not bounds-checked
 * here.
 */
public final class IntPairBuffer {
  public final int[] first;
  public final int[] second;
  public int size = 0;

  IntPairBuffer(int n) {
    first = new int[n];
    second =  new int[n];
  }
}

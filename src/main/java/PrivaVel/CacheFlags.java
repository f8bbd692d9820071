package PrivaVel;

/* Flags a cache provider reports; the in-memory metadata cache needs none. */
public final class CacheFlags {
  public static final long DEFAULT = 0L;

  private CacheFlags() {
  }
}

package PrivaVel;

/* Errors of the metadata cache. A miss tells the caller to read the metadata from its source. */
public final class CacheErrors {
  public static final int CACHE_MISS = 1001;

  private CacheErrors() {
  }

  public static MetadataException cacheMiss(MetadataError error) {
    return new MetadataException(error.getCategory().name(), CACHE_MISS, Messages.format("No cached {0}.", error.getWhat()));
  }

  public static boolean isCacheMiss(Exception ex) {
    return ex instanceof MetadataException && ((MetadataException) ex).getCode() == CACHE_MISS;
  }
}

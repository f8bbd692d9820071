package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ResponseCacheTest {

  private static final long LATER = System.currentTimeMillis() + 60_000;

  private static byte[] request(int i) {
    return ("request " + i).getBytes();
  }

  @Test
  void cachesByRequestUntilExpiry() {
    ResponseCache cache = new ResponseCache();
    CachedResponse r = new CachedResponse(request(1), new byte[] {42}, LATER);
    cache.put(r);
    assertSame(r, cache.get(request(1)));
    assertNull(cache.get(request(2)));

    CachedResponse expired = new CachedResponse(request(3), new byte[] {1}, System.currentTimeMillis() - 1);
    cache.put(expired);
    assertNull(cache.get(request(3)));
  }

  @Test
  void pastTheSizeTheOldestIsEvicted() {
    ResponseCache cache = new ResponseCache();
    for (int i = 0; i < 200; i++) {
      cache.put(new CachedResponse(request(i), null, LATER));
    }
    assertNotNull(cache.get(request(0)));
    cache.put(new CachedResponse(request(200), null, LATER));
    assertNull(cache.get(request(0)));
    assertNotNull(cache.get(request(1)));
    assertNotNull(cache.get(request(200)));
  }
}

package PrivaVel;

import java.util.Base64;

/**
 * A response kept by ResponseCache under the key of the request that got it, valid until its
 * expiry time.
 */
public class CachedResponse {

  private final String key;
  private final byte[] response;
  private final long expires;
  private final long created = System.nanoTime();

  /* expires is in milliseconds since the epoch. */
  public CachedResponse(byte[] requestData, byte[] response, long expires) {
    this.key = keyFor(requestData);
    this.response = response;
    this.expires = expires;
  }

  /* The cache key of a request: its bytes, base64 encoded. */
  public static String keyFor(byte[] requestData) {
    return Base64.getEncoder().encodeToString(requestData);
  }

  public String getKey() {
    return key;
  }

  public byte[] getResponse() {
    return response;
  }

  public boolean isValid() {
    return System.currentTimeMillis() < expires;
  }

  /* True when this entry was made before other, or other is null. */
  public boolean isOlderThan(CachedResponse other) {
    return other == null || created - other.created < 0;
  }
}

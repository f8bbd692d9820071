/*
 * Storage contract for named token values, with named locks that are acquired under a millisecond
 * timeout and released.
 */
package cdata.jdbc.gmail;

public interface ITokenStore {
  String readToken(String tokenName) throws Exception;

  void writeToken(String tokenName, String tokenValue) throws Exception;

  void acquireLock(String lockKey, int timeoutMillis) throws Exception;

  void releaseLock(String lockKey) throws Exception;
}

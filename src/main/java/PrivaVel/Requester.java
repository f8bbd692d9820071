/*
 * Single-method contract that runs a query with params, offset and flags.
 */
package PrivaVel;

public interface Requester {
  Context request(String query, String params, String offset,String flags) throws Exception;
}

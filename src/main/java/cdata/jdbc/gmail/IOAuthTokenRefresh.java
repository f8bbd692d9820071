/*
 * Contract that takes a map of tokens and returns a refreshed map.
 */
package cdata.jdbc.gmail;

import java.util.Map;

public interface IOAuthTokenRefresh {
    Map<String, String> refreshToken(Map<String, String> tokens) throws Exception;
}

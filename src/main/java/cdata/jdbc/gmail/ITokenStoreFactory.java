/*
 * Factory contract that returns a token store for a given name.
 */
package cdata.jdbc.gmail;

public interface ITokenStoreFactory {
  ITokenStore getStore(String name) throws Exception;
}

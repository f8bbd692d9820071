package PrivaVel;

/**
 * A metadata cache: the store and fetch calls of MetadataCacheStore, plus access brackets, clearing and
 * inspection. Container types are ROOT, CATALOG, SCHEMA, TABLE, VIEW, PROCEDURE, FUNCTION, COLUMNS,
 * INDEXES, PARAMETERS, FUNC_PARAMETERS, PRIMARYKEYS, IMPORTED_FOREIGNKEYS and EXPORTED_FOREIGNKEYS.
 */
public interface CacheManager extends MetadataCacheStore {
  void beginAccess() throws Exception;

  void endAccess() throws Exception;

  long getFlags();

  void clearCachedObject(String catalog, String schema, String table, String containerType, String objectType);

  void resetCache() throws Exception;

  Object findCachedObject(String containerType, String catalog, String schema, String name) throws Exception;

  Object describeCachedObject(String containerType, String catalog, String schema, String name) throws Exception;
}

/*
 * Contract for a cache of database metadata. Each of the nine get methods has a matching cache
 * method that takes the same lookup arguments plus the array of rows to store: catalogs, schemas,
 * tables, procedures, functions, columns, procedure and function parameters, and indexes.
 */
package PrivaVel;

/**
 * Most calls take the catalog, schema and name of the object. Every method may throw, so callers
 * handle failure separately for each call.
 */
public interface MetadataCacheStore
{
    CatalogInfo[] getCatalogs() throws Exception;
    /**
     * Schemas are keyed by catalog alone.
     */
    SchemaInfo[] getSchemas(String catalog) throws Exception;
    /**
     * Only the table calls take an array of table types: this getter and cacheTables.
     */
    TableEntry[] getTables(String catalog, String schema, String tableName, String[] tableTypes) throws Exception;
    
    ProcedureDefinition[] getProcedures(String catalog, String schema, String procedureName) throws Exception;
    /**
     * Functions reuse ProcedureDefinition, and their parameters reuse ColumnDefinition, just as
     * procedures do.
     */
    ProcedureDefinition[] getFunctions(String catalog, String schema, String functionName) throws Exception;
    ColumnDefinition[] getColumns(String catalog, String schema, String table) throws Exception;
    ColumnDefinition[] getProcedureParameters(String catalog, String schema, String procedureName) throws Exception;
    ColumnDefinition[] getFunctionParameters(String catalog, String schema, String functionName) throws Exception;
    IndexInfo[] getIndexes(String catalog, String schema, String table) throws Exception;
    
    
    /**
     * Catalogs take no keys; the whole array is stored as one list.
     */
    void cacheCatalogs(CatalogInfo[] row) throws Exception;
    void cacheSchemas(String catalog,SchemaInfo[] row) throws Exception;
    /**
     * Takes the same four arguments as getTables, so the rows can be stored under the same name
     * and table-type filter that was used to look them up.
     */
    void cacheTables(String catalog, String schema, String tableName, String[] tableTypes, TableEntry[] row) throws Exception;
    void cacheProcedures(String catalog, String schema, String procedureName, ProcedureDefinition[] source) throws Exception;
    void cacheFunctions(String catalog, String schema, String functionName, ProcedureDefinition[] source) throws Exception;
    void cacheColumns(String catalog, String schema, String table, ColumnDefinition[] source) throws Exception;
    void cacheProcedureParameters(String catalog, String schema, String procedureName, ColumnDefinition[] source) throws Exception;
    void cacheFunctionParameters(String catalog, String schema, String functionName, ColumnDefinition[] source) throws Exception;
    void cacheIndexes(String catalog, String schema, String table, IndexInfo[] source) throws Exception;
}

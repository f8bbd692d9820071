/*
 * Serves and stores database metadata (catalogs, schemas, tables, procedures, functions, columns,
 * parameters and indexes) through a MetadataCache held in a static map, so every connection whose
 * upper-cased cache name matches shares one container. Each get method first asks the container
 * whether the entry has expired and throws a cache-miss error if so; otherwise it returns whatever
 * the container holds, which may be null. The schema, table, procedure and function lookups test
 * the Catalogs entry for expiry, while the column, index and parameter lookups test their own
 * entry. The cache methods store data and record its coverage as Full or Partial, depending on the
 * filters given and on the connection's multi-catalog and multi-schema settings. Containers are
 * created lazily under a static lock, and the clear, refresh and reset methods empty or replace
 * them.
 */
package PrivaVel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class MetadataCacheConnection extends CacheProviderBase implements CacheManager, MetadataCacheStore {
	/**
	 * Lifetime passed to every MetadataCache this instance creates; it comes from the
	 * schemacacheduration property or defaults to 60 * 60 = 3600.
	 */
	private int cacheDuration;
	/**
	 * Only tested for null by log; the messages themselves go through the connection.
	 */
	private Logger logger;
	/**
	 * The same object as the Settings given to the constructor, cast to CoreConnection.
	 */
	protected CoreConnection connection;
	/**
	 * Key into cacheMap for this instance; it is fixed on first resolution and is not recomputed
	 * after that.
	 */
	protected String cacheKey;
	/**
	 * Guards the creation, replacement and reset of entries in cacheMap across all instances.
	 */
	private static final Object LOCK = new Object();
	// Caches shared by all connections, keyed by the upper-cased cache name.
	private static Hashtable<String, MetadataCache> cacheMap = new Hashtable<String, MetadataCache>();
	/**
	 * Key of the table that the previous grouped column belonged to; it persists between calls, so
	 * a new grouping starts by comparing against the last key of the previous one.
	 */
	private String currentKey;

	/**
	 * The cast inside the call requires the Settings to be a CoreConnection; the default duration
	 * is used unless schemacacheduration yields a number.
	 */
	public MetadataCacheConnection(final Settings connection) {
		this(connection,
			 MetadataCacheConnection.parseCacheDuration((CoreConnection) connection, 60 * 60));
	}

	protected MetadataCacheConnection(final Settings connection, final int cacheDuration) {
		super(connection);
		this.connection = (CoreConnection) connection;
		this.cacheDuration = cacheDuration;
		// Must come after connection is assigned, because the default key is read from the
		// connection's cache name.
		this.cacheKey = this.resolveCacheKey();
		this.logger = connection.getLogger();
	}

	/**
	 * Forwards to the shared container only when one already exists for this key; it never creates
	 * one.
	 */
	@Override
	public void beginAccess() throws Exception {

		synchronized (LOCK) {
			if (cacheMap.containsKey(this.cacheKey)) {
				cacheMap.get(this.cacheKey).beginAccess();
			}
		}
	}

	/**
	 * Like beginAccess, this does nothing when no container exists yet for the key.
	 */
	@Override
	public void endAccess() throws Exception {

		synchronized (LOCK) {
			if (cacheMap.containsKey(this.cacheKey)) {
				cacheMap.get(this.cacheKey).endAccess();
			}
		}
	}

	@Override
	public long getFlags() {
		return CacheFlags.DEFAULT;
	}

	@Override
	public void clearCachedObject(final String catalog, final String schema, final String table, final String containerType, final String objectType) {
		// The placeholders are filled with table, objectType, catalog and schema, in that order.
		this.log(2, "Clear cached object container: {0}, type: {1}, object: {2}.{3}.", table, objectType, catalog, schema);
		// Fetching the container here creates one when it is absent, even on the ROOT path that
		// replaces it straight away.
		final MetadataCache cacheContainer = this.getCacheContainer();
		// ROOT, CATALOG and SCHEMA are matched case-sensitively, whereas TABLE, PROCEDURE and
		// FUNCTION below ignore case; a null containerType throws a NullPointerException here.
		if (containerType.equals("ROOT")) {
			this.refreshCache();
		} else if (!containerType.equals("CATALOG") && !containerType.equals("SCHEMA")) {
			if (containerType.equalsIgnoreCase("TABLE")) {
				if (objectType.equals("COLUMNS")) {
					cacheContainer.clear(CacheObjectType.Columns, catalog, schema, table);
				} else if (objectType.equals("INDEXES")) {
					cacheContainer.clear(CacheObjectType.Indexes, catalog, schema, table);
				} else if (objectType.equals("PRIMARYKEYS")) {
					cacheContainer.clear(CacheObjectType.PrimaryKeys, catalog, schema, table);
				} else if (objectType.equals("IMPORTED_FOREIGNKEYS")) {
					cacheContainer.clear(CacheObjectType.ImportedForeignKeys, catalog, schema, table);
				} else if (objectType.equals("EXPORTED_FOREIGNKEYS")) {
					cacheContainer.clear(CacheObjectType.ExportedForeignKeys, catalog, schema, table);
				} else if (objectType.equals("*")) {
					cacheContainer.clear(CacheObjectType.Columns, catalog, schema, table);
					cacheContainer.clear(CacheObjectType.Indexes, catalog, schema, table);
					cacheContainer.clear(CacheObjectType.PrimaryKeys, catalog, schema, table);
					cacheContainer.clear(CacheObjectType.ImportedForeignKeys, catalog, schema, table);
					cacheContainer.clear(CacheObjectType.ExportedForeignKeys, catalog, schema, table);
				}
			} else if (containerType.equalsIgnoreCase("PROCEDURE")) {
				// The routine name arrives in the table argument, so a procedure clears its
				// parameter entry under catalog, schema and that name.
				cacheContainer.clear(CacheObjectType.SpParameters, catalog, schema, table);
			} else if (containerType.equalsIgnoreCase("FUNCTION")) {
				cacheContainer.clear(CacheObjectType.FunctionParameters, catalog, schema, table);
			}
		} else {
			// CATALOG or SCHEMA clears the catalog list and then everything else in this
			// container, but other keys' containers are left untouched.
			cacheContainer.clear(CacheObjectType.Catalogs, null, null, null);
			cacheContainer.clearAll();
		}
	}

	@Override
	public void resetCache() throws Exception {

		// Swaps in a new empty map rather than clearing the old one, so the containers of all
		// cache names are dropped, and the next getCacheContainer call creates a fresh one.
		synchronized (MetadataCacheConnection.LOCK) {
			MetadataCacheConnection.cacheMap = new Hashtable<String, MetadataCache>();
		}
		this.log(2, "Reset all cached objects", new Object[0]);
	}

	@Override
	public CatalogInfo[] getCatalogs() throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// An expired entry is reported as a cache miss error, not as null; a null result after
		// this check is still returned and logged as failed.
		if (cacheContainer.isExpired(CacheObjectType.Catalogs, null, null, null)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Catalogs"));
		}
		final CatalogInfo[] catalogs = cacheContainer.getCatalogs();
		if (catalogs != null) {
			this.log(3, "Retrieved cached catalogs, count: {0}.", StringUtil.valueOf(catalogs.length));
		} else {
			this.log(3, "Retrieved cached catalogs failed.", new Object[0]);
		}
		return catalogs;
	}

	@Override
	public void cacheCatalogs(final CatalogInfo[] catalogs) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// The catalogs are stored before being marked Full, and a null array fails at
		// catalogs.length in the log call after both steps have run.
		cacheContainer.setCatalogs(catalogs);
		cacheContainer.markCached(CacheObjectType.Catalogs, null, null, null, CacheCoverage.Full);
		this.log(3, "Cached catalogs, count: {0}.", StringUtil.valueOf(catalogs.length));
	}

	@Override
	public SchemaInfo[] getSchemas(final String catalog) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		if (cacheContainer.isExpired(CacheObjectType.Catalogs, null, null, null)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Schemas"));
		}
		final SchemaInfo[] schemas = cacheContainer.getSchemas(catalog);
		if (schemas != null) {
			this.log(3, "Retrieved cached schemas for '{0}', cached count: {1}.", catalog,
					 StringUtil.valueOf(schemas.length));
		} else {
			this.log(3, "Retrieved cached schemas for '{0}' failed.", catalog);
		}
		return schemas;
	}

	@Override
	public void cacheSchemas(final String catalog, final SchemaInfo[] schemas) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// An empty result stores no schemas and leaves the Catalogs coverage unchanged, but the
		// catalog's Schemas entry is still marked Full below.
		if (schemas.length > 0) {
			final boolean multipleCatalogs = this.connection.getBoolean(ConnectionProperty.SupportsMultipleCatalogs, false);
			cacheContainer.setSchemas(catalog, schemas);
			// Full when no catalog was named or multiple catalogs are not supported; for example,
			// catalog "sales" with SupportsMultipleCatalogs true gives Partial.
			cacheContainer.markCached(CacheObjectType.Catalogs, null, null, null,
							 (catalog == null || !multipleCatalogs) ? CacheCoverage.Full : CacheCoverage.Partial);
		}
		cacheContainer.markCached(CacheObjectType.Schemas, catalog, null, null, CacheCoverage.Full);
		this.log(3, "Cached schemas for '{0}', count: {1}.", catalog, StringUtil.valueOf(schemas.length));
	}

	@Override
	public TableEntry[] getTables(final String catalog, final String schema, final String tableName, final String[] tableTypes) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Tables expire together with the Catalogs entry, not by their own entry.
		if (cacheContainer.isExpired(CacheObjectType.Catalogs, null, null, null)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Tables"));
		}
		final TableEntry[] tables = cacheContainer.getTables(catalog, schema, tableName, tableTypes);
		if (tables != null) {
			this.log(3, "Retrieved cached tables for '{0}.{1}.{2}', results count: {3}.", catalog, schema, tableName,
					 StringUtil.valueOf(tables.length));
		} else {
			this.log(3, "Retrieved cached tables for '{0}.{1}.{2}' failed.", catalog, schema, tableName);
		}
		return tables;
	}

	@Override
	public void cacheTables(final String catalog, final String schema, final String tableName, final String[] tableTypes, final TableEntry[] tables) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		if (tables.length > 0) {
			cacheContainer.setTables(catalog, schema, tables);
			// The QueryFullMetadata value is cast to String[], and a list containing "Tables"
			// counts as a full fetch.
			final boolean fullMetadata = StringUtil
					.indexOf((String[]) this.connection
								.getValue(ConnectionProperty.QueryFullMetadata),
						"Tables") > -1;
			if (fullMetadata) {
				// With a full fetch, Catalogs and Schemas are both marked Full under null keys,
				// covering every catalog.
				cacheContainer.markCached(CacheObjectType.Catalogs, null, null, null, CacheCoverage.Full);
				cacheContainer.markCached(CacheObjectType.Schemas, null, null, null, CacheCoverage.Full);
			} else {
				final boolean multipleCatalogs = this.connection.getBoolean(ConnectionProperty.SupportsMultipleCatalogs, false);
				final boolean multipleSchemas = this.connection.getBoolean(ConnectionProperty.SupportsMultipleSchemas, false);
				cacheContainer.markCached(CacheObjectType.Catalogs, null, null, null, multipleCatalogs ? CacheCoverage.Partial : CacheCoverage.Full);
				cacheContainer.markCached(CacheObjectType.Schemas, catalog, null, null, multipleSchemas ? CacheCoverage.Partial : CacheCoverage.Full);
				// Only an unfiltered fetch marks the whole Tables type Full; for example, catalog
				// "a" with multiple catalogs supported, or any tableName or tableTypes, skips this
				// step.
				if ((!multipleCatalogs || catalog == null) && (!multipleSchemas || schema == null) && tableName == null && tableTypes == null) {
					cacheContainer.markTypeCached(CacheObjectType.Tables, CacheCoverage.Full);
				}
			}
		}
		// The table types take the name slot of the entry, and a table name pattern makes the
		// coverage Partial; this runs even when the result was empty.
		cacheContainer.markCached(CacheObjectType.Tables, catalog, schema, tableTypes, (tableName == null) ? CacheCoverage.Full : CacheCoverage.Partial);
		this.log(3, "Cached tables for '{0}.{1}.{2}', count: {3}.", catalog, schema, tableName,
				 StringUtil.valueOf(tables.length));
	}

	@Override
	public ProcedureDefinition[] getProcedures(final String catalog, final String schema, final String procedureName) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		if (cacheContainer.isExpired(CacheObjectType.Catalogs, null, null, null)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Procedures"));
		}
		final ProcedureDefinition[] procedures = cacheContainer.getProcedures(catalog, schema, procedureName);
		if (procedures != null) {
			this.log(3, "Retrieved cached procedures for '{0}.{1}.{2}, result count: {3}.'", catalog, schema,
					 procedureName, StringUtil.valueOf(procedures.length));
		} else {
			this.log(3, "Retrieved cached procedures for '{0}.{1}.{2}' failed.", catalog, schema, procedureName);
		}
		return procedures;
	}

	@Override
	public void cacheProcedures(final String catalog, final String schema, final String procedureName, final ProcedureDefinition[] procedures) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Unlike cacheTables, this stores the array even when it is empty; the procedure name
		// narrows only the coverage and is not part of the key.
		cacheContainer.setProcedures(catalog, schema, procedures);
		cacheContainer.markCached(CacheObjectType.Procedures, catalog, schema, null, (procedureName == null) ? CacheCoverage.Full : CacheCoverage.Partial);
		this.log(3, "Cached procedures for '{0}.{1}.{2}', count: {3}.", catalog, schema, procedureName,
				 StringUtil.valueOf(procedures.length));
	}

	@Override
	public ProcedureDefinition[] getFunctions(final String catalog, final String schema, final String functionName) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		if (cacheContainer.isExpired(CacheObjectType.Catalogs, null, null, null)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Functions"));
		}
		final ProcedureDefinition[] functions = cacheContainer.getFunctions(catalog, schema, functionName);
		if (functions != null) {
			this.log(3, "Retrieved cached functions for '{0}.{1}.{2}, result count: {3}.'", catalog, schema,
					 functionName, StringUtil.valueOf(functions.length));
		} else {
			this.log(3, "Retrieved cached functions for '{0}.{1}.{2}' failed.", catalog, schema, functionName);
		}
		return functions;
	}

	@Override
	public void cacheFunctions(final String catalog, final String schema, final String functionName, final ProcedureDefinition[] functions) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		cacheContainer.setFunctions(catalog, schema, functions);
		// As with procedures, a named function leaves the catalog and schema entry Partial.
		cacheContainer.markCached(CacheObjectType.Functions, catalog, schema, null, (functionName == null) ? CacheCoverage.Full : CacheCoverage.Partial);
		this.log(3, "Cached functions for '{0}.{1}.{2}', count: {3}.", catalog, schema, functionName,
				 StringUtil.valueOf(functions.length));
	}

	@Override
	public ColumnDefinition[] getColumns(final String catalog, final String schema, final String table) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Columns expire per table, tested against their own catalog, schema and table entry.
		if (cacheContainer.isExpired(CacheObjectType.Columns, catalog, schema, table)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Columns"));
		}
		final ColumnDefinition[] columns = cacheContainer.getColumns(catalog, schema, table);
		if (columns != null) {
			this.log(3, "Retrieved cached columns for '{0}.{1}.{2}', result count: {3}.", catalog, schema, table,
					 StringUtil.valueOf(columns.length));
		} else {
			this.log(3, "Retrieved cached columns for '{0}.{1}.{2}' failed.", catalog, schema, table);
		}
		return columns;
	}

	@Override
	public void cacheColumns(final String catalog, final String schema, final String table, final ColumnDefinition[] columns) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// When "Columns" appears in QueryFullMetadata or AllowListExtraColumns is on, the array
		// may hold columns of several tables, so each table is cached under its own names.
		final boolean groupByTable = StringUtil
							  .indexOf((String[]) this.connection.getValue(ConnectionProperty.QueryFullMetadata),
								 "Columns") > -1 || this.connection
										 .getBoolean(ConnectionProperty.AllowListExtraColumns, false);
		if (groupByTable) {
			this.filterColumns(columns, cacheContainer, catalog, schema, table);
		} else {
			cacheContainer.setColumns(catalog, schema, table, columns);
		}
		this.log(3, "Cached columns for '{0}.{1}.{2}', count: {3}.", catalog, schema, table,
				 StringUtil.valueOf(columns.length));
	}

	@Override
	public ColumnDefinition[] getProcedureParameters(final String catalog, final String schema, final String procedureName) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Parameters expire per routine, tested on the SpParameters entry for the procedure name.
		if (cacheContainer.isExpired(CacheObjectType.SpParameters, catalog, schema, procedureName)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Procedures"));
		}
		final ColumnDefinition[] parameters = cacheContainer.getProcedureParameters(catalog, schema, procedureName);
		if (parameters != null) {
			this.log(3, "Retrieved cached SpParameter for '{0}.{1}.{2}', count: {3}.", catalog, schema, procedureName,
					 StringUtil.valueOf(parameters.length));
		} else {
			this.log(3, "Retrieved cached SpParameter for '{0}.{1}.{2}' failed.", catalog, schema, procedureName);
		}
		return parameters;
	}

	@Override
	public void cacheProcedureParameters(final String catalog, final String schema, final String procedureName, final ColumnDefinition[] parameters) throws Exception {
		// Stores the parameters without any coverage mark, unlike the table and routine lists.
		this.getCacheContainer().setProcedureParameters(catalog, schema, procedureName, parameters);
		this.log(3, "Cached SpParameter for '{0}.{1}.{2}', count: {3}.", catalog, schema, procedureName,
				 StringUtil.valueOf(parameters.length));
	}

	@Override
	public ColumnDefinition[] getFunctionParameters(final String catalog, final String schema, final String functionName) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// The same check as for procedure parameters, but on the FunctionParameters entry.
		if (cacheContainer.isExpired(CacheObjectType.FunctionParameters, catalog, schema, functionName)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Functions"));
		}
		final ColumnDefinition[] parameters = cacheContainer.getFunctionParameters(catalog, schema, functionName);
		if (parameters != null) {
			this.log(3, "Retrieved cached SpParameter for '{0}.{1}.{2}', count: {3}.", catalog, schema, functionName,
					 StringUtil.valueOf(parameters.length));
		} else {
			this.log(3, "Retrieved cached SpParameter for '{0}.{1}.{2}' failed.", catalog, schema, functionName);
		}
		return parameters;
	}

	@Override
	public void cacheFunctionParameters(final String catalog, final String schema, final String functionName, final ColumnDefinition[] parameters) throws Exception {
		this.getCacheContainer().setFunctionParameters(catalog, schema, functionName, parameters);
		this.log(3, "Cached SpParameter for '{0}.{1}.{2}', count: {3}.", catalog, schema, functionName,
				 StringUtil.valueOf(parameters.length));
	}

	@Override
	public IndexInfo[] getIndexes(final String catalog, final String schema, final String table) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		if (cacheContainer.isExpired(CacheObjectType.Indexes, catalog, schema, table)) {
			throw CacheErrors.cacheMiss(new MetadataError(ErrorCode.METADATA, "Indexes"));
		}
		final IndexInfo[] indexes = cacheContainer.getIndexes(catalog, schema, table);
		if (indexes != null) {
			this.log(3, "Retrieved cached indexes for '{0}.{1}.{2}', count: {3}.", catalog, schema, table,
					 StringUtil.valueOf(indexes.length));
		} else {
			this.log(3, "Retrieved cached indexes for '{0}.{1}.{2}' failed.", catalog, schema, table);
		}
		return indexes;
	}

	@Override
	public void cacheIndexes(final String catalog, final String schema, final String table, final IndexInfo[] indexes) throws Exception {
		// Stores the indexes directly, with no coverage mark.
		this.getCacheContainer().setIndexes(catalog, schema, table, indexes);
		this.log(3, "Cached indexes for '{0}.{1}.{2}', count: {3}.", catalog, schema, table,
				 StringUtil.valueOf(indexes.length));
	}

	@Override
	public Object findCachedObject(final String containerType, final String catalog, final String schema, final String name) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Each container type name maps to a CacheObjectType by exact, case-sensitive match; a
		// null or unknown name falls through to null.
		if ("ROOT".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Root, catalog, schema, name);
		}
		if ("CATALOG".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Catalogs, catalog, schema, name);
		}
		if ("SCHEMA".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Schemas, catalog, schema, name);
		}
		if ("TABLE".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Tables, catalog, schema, name);
		}
		if ("VIEW".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Views, catalog, schema, name);
		}
		if ("PROCEDURE".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Procedures, catalog, schema, name);
		}
		if ("FUNCTION".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Functions, catalog, schema, name);
		}
		if ("COLUMNS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Columns, catalog, schema, name);
		}
		if ("INDEXES".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.Indexes, catalog, schema, name);
		}
		if ("PARAMETERS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.SpParameters, catalog, schema, name);
		}
		if ("FUNC_PARAMETERS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.FunctionParameters, catalog, schema, name);
		}
		if ("PRIMARYKEYS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.PrimaryKeys, catalog, schema, name);
		}
		if ("IMPORTED_FOREIGNKEYS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.ImportedForeignKeys, catalog, schema, name);
		}
		if ("EXPORTED_FOREIGNKEYS".equals(containerType)) {
			return cacheContainer.findEntry(CacheObjectType.ExportedForeignKeys, catalog, schema, name);
		}
		return null;
	}

	@Override
	public Object describeCachedObject(final String containerType, final String catalog, final String schema, final String name) throws Exception {
		final MetadataCache cacheContainer = this.getCacheContainer();
		// Uses the same mapping as findCachedObject except ROOT, which is not handled here and
		// yields null.
		if ("CATALOG".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Catalogs, catalog, schema, name);
		}
		if ("SCHEMA".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Schemas, catalog, schema, name);
		}
		if ("TABLE".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Tables, catalog, schema, name);
		}
		if ("VIEW".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Views, catalog, schema, name);
		}
		if ("PROCEDURE".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Procedures, catalog, schema, name);
		}
		if ("FUNCTION".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Functions, catalog, schema, name);
		}
		if ("COLUMNS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Columns, catalog, schema, name);
		}
		if ("INDEXES".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.Indexes, catalog, schema, name);
		}
		if ("PARAMETERS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.SpParameters, catalog, schema, name);
		}
		if ("FUNC_PARAMETERS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.FunctionParameters, catalog, schema, name);
		}
		if ("PRIMARYKEYS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.PrimaryKeys, catalog, schema, name);
		}
		if ("IMPORTED_FOREIGNKEYS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.ImportedForeignKeys, catalog, schema, name);
		}
		if ("EXPORTED_FOREIGNKEYS".equals(containerType)) {
			return cacheContainer.describeEntry(CacheObjectType.ExportedForeignKeys, catalog, schema, name);
		}
		return null;
	}

	private static int parseCacheDuration(final CoreConnection driverConnection,
										  final int defaultDuration) {
		final String value = driverConnection.getProperty("schemacacheduration");
		// An unset property gives the default duration.
		if (StringUtil.isEmpty(value)) {
			return defaultDuration;
		}
		try {
			// If parsing throws a MetadataException, it is logged at level 3 under CONFIG and the
			// default is used instead.
			return StringUtil.parseInt(value, defaultDuration);
		} catch (MetadataException ex) {
			driverConnection.log(3, LogCategory.CONFIG, "The SchemaCacheDuration property requires a numeric value.");
			return defaultDuration;
		}
	}

	private String resolveCacheKey() {
		// The first call stores the default key and later calls return the stored one, so the key
		// stays fixed even if the connection's cache name changes.
		if (StringUtil.isEmpty(this.cacheKey)) {
			this.cacheKey = this.defaultCacheKey();
		}
		return this.cacheKey;
	}

	private String defaultCacheKey() {
		// Upper-casing makes cache names that differ only in case share one container.
		return this.connection.getCacheName().toUpperCase();
	}

	protected MetadataCache getCacheContainer() {
		final String resolveCacheKey = this.resolveCacheKey();
		// The unlocked read serves the common hit; Hashtable synchronizes each get on its own.
		final MetadataCache metadataCache = MetadataCacheConnection.cacheMap.get(resolveCacheKey);
		if (metadataCache != null) {
			return metadataCache;
		}
		synchronized (MetadataCacheConnection.LOCK) {
			// Re-checks under LOCK, so two threads missing the same key at once create only one
			// container.
			if (MetadataCacheConnection.cacheMap.containsKey(resolveCacheKey)) {
				return MetadataCacheConnection.cacheMap.get(resolveCacheKey);
			}
			final MetadataCache metadataCache2 = new MetadataCache(this.connection,
					this.cacheDuration);
			MetadataCacheConnection.cacheMap.put(resolveCacheKey, metadataCache2);
			return metadataCache2;
		}
	}

	protected void refreshCache() {
		synchronized (MetadataCacheConnection.LOCK) {
			// Replaces this key's container with the one recreate returns, and creates one first
			// if none exists; LOCK is re-entrant, so the nested getCacheContainer call does not
			// block.
			MetadataCacheConnection.cacheMap.put(this.cacheKey, this.getCacheContainer().recreate(
					this.connection, this.cacheDuration));
		}
	}

	// Caches the columns per table and returns those that match the requested catalog, schema and table.
	private ColumnDefinition[] filterColumns(final ColumnDefinition[] columns,
			final MetadataCache metadataCache, final String catalog, final String schema, final String table) {
		final List<ColumnDefinition> result = new ArrayList<ColumnDefinition>();
		// The groups come back in key order, not in input order.
		final TreeMap<String, List<ColumnDefinition>> columnsByTable = this
				.groupColumnsByTable(columns);
		final Iterator<String> iterator = columnsByTable.keySet().iterator();
		while (iterator.hasNext()) {
			final List<ColumnDefinition> tableColumns = columnsByTable.get(iterator.next());
			// With a null cache, the columns are only filtered and nothing is stored.
			if (metadataCache != null) {
				// Every column in a group shares one key, so the first column's catalog, schema
				// and table name stand for the whole group.
				metadataCache.setColumns(tableColumns.get(0).getCatalogName(), tableColumns.get(0).getSchemaName(), tableColumns.get(0).getTableName(),
								tableColumns.toArray(new ColumnDefinition[0]));
			}
			// A group is dropped when any requested part that is not empty differs from it
			// ignoring case; for example, catalog "c", schema "dbo" and table "orders" keep the
			// group for (C, DBO, Orders) and drop the one for (c, dbo, items).
			if (((!StringUtil.isEmpty(catalog)
				  && !StringUtil.equalsIgnoreCase(tableColumns.get(0).getCatalogName(), catalog)) || (!StringUtil
						  .isEmpty(schema)
						  && !StringUtil.equalsIgnoreCase(tableColumns.get(0).getSchemaName(), schema)))
				|| (!StringUtil.isEmpty(table) && !StringUtil.equalsIgnoreCase(tableColumns.get(0).getTableName(), table))) {
				continue;
			}
			result.addAll(tableColumns);
		}
		return result.toArray(new ColumnDefinition[0]);
	}

	private TreeMap<String, List<ColumnDefinition>> groupColumnsByTable(final ColumnDefinition[] columns) {
		// The case-insensitive order merges keys that differ only in case into one group.
		final TreeMap<String, List<ColumnDefinition>> treeMap = new TreeMap<String, List<ColumnDefinition>>(
				String.CASE_INSENSITIVE_ORDER);
		for (final ColumnDefinition column : columns) {
			// Only the first column ever grouped by this instance finds currentKey null.
			if (this.currentKey == null) {
				this.currentKey = MetadataCache.buildKey(column.getCatalogName(), column.getSchemaName(), column.getTableName());
			} else if (this.keyChanged(column.getCatalogName(), column.getSchemaName(), column.getTableName())) {
				this.currentKey = MetadataCache.buildKey(column.getCatalogName(), column.getSchemaName(), column.getTableName());
			}
			if (treeMap.containsKey(this.currentKey)) {
				treeMap.get(this.currentKey).add(column);
			} else {
				final List<ColumnDefinition> list = new ArrayList<ColumnDefinition>();
				list.add(column);
				treeMap.put(this.currentKey, list);
			}
		}
		return treeMap;
	}

	// Compares the table, schema and catalog names with the current key from its end, part by part;
	// each part must match whole, up to its '\0' separator.
	private boolean keyChanged(final String catalog, final String schema, final String table) {
		// Walks backwards from the last character of both the table name and the key; the name's
		// characters are upper-cased before each comparison.
		int tableIndex = table.length() - 1;
		int keyIndex = this.currentKey.length() - 1;
		while (tableIndex >= 0) {
			final char tableChar = this.currentKey.charAt(keyIndex);
			if (tableChar == '\0') {
				return true;
			} else {
				if (tableChar != Character.toUpperCase(table.charAt(tableIndex))) {
					return true;
				}
				--tableIndex;
				--keyIndex;
			}
		}
		// The key's table part is longer when characters other than a separator remain before it.
		if (this.currentKey.charAt(keyIndex) != '\0') {
			return true;
		}
		--keyIndex;
		// An empty schema skips the loop, and only the separator check below applies, which
		// matches a key whose schema part is empty.
		int schemaIndex = StringUtil.isEmpty(schema) ? -1 : schema.length() - 1;
		while (schemaIndex >= 0) {
			final char schemaChar = this.currentKey.charAt(keyIndex);
			if (schemaChar == '\0') {
				return true;
			} else {
				if (schemaChar != Character.toUpperCase(schema.charAt(schemaIndex))) {
					return true;
				}
				--schemaIndex;
				--keyIndex;
			}
		}
		// The same rule as for the table, applied after the schema part has been consumed.
		if (this.currentKey.charAt(keyIndex) != '\0') {
			return true;
		}
		--keyIndex;
		// An empty catalog skips the loop, so any key characters left over lead to a true result.
		int catalogIndex = StringUtil.isEmpty(catalog) ? -1 : catalog.length() - 1;
		while (catalogIndex >= 0) {
			// A key whose catalog part is shorter runs out before it.
			final char catalogChar = keyIndex < 0 ? '\0' : this.currentKey.charAt(keyIndex);
			if (catalogChar == '\0') {
				return true;
			} else {
				if (catalogChar != Character.toUpperCase(catalog.charAt(catalogIndex))) {
					return true;
				}
				--catalogIndex;
				--keyIndex;
			}
		}
		// True when characters remain before the catalog part, meaning the key's catalog is
		// longer; for example, a key with catalog AB, checked against catalog "B", leaves 'A' and
		// reports a change.
		return keyIndex >= 0;
	}

	private void log(final int level, final String message, final Object... args) {
		// Messages are dropped when the connection had no logger at construction; otherwise the
		// connection logs them under CACHE.
		if (this.logger != null) {
			this.connection.log(level, LogCategory.CACHE, message, args);
		}
	}
}

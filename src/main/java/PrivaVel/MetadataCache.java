package PrivaVel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The metadata cached under one cache name: for each kind of object and each catalog, schema and
 * name, the objects stored and when; and marks saying a listing was cached whole (Full) or for one
 * filter (Partial). An entry or mark older than the duration counts as expired.
 */
public class MetadataCache {
  /* A stored value or a mark, with the time it was stored. */
  private static final class Entry {
    final Object value;
    final CacheCoverage coverage;
    final long time = System.currentTimeMillis();

    Entry(Object value, CacheCoverage coverage) {
      this.value = value;
      this.coverage = coverage;
    }
  }

  private final long durationMillis;
  private final Map<String, Entry> values = new HashMap<String, Entry>();
  private final Map<String, Entry> marks = new HashMap<String, Entry>();
  /* How many callers are inside a beginAccess/endAccess pair. */
  private int users;
  /* With CacheMetadata=true the marks are also kept as CatalogMetaData's status rows in the cache database. */
  private final CoreConnection connection;
  private final CatalogMetaData status;
  private java.sql.Connection cacheDb;

  public MetadataCache(CoreConnection connection, int durationSeconds) {
    this.durationMillis = durationSeconds * 1000L;
    this.connection = connection;
    this.status = connection != null && connection.getBoolean("CacheMetadata", false) ? new CatalogMetaData(new ColumnName(null, null, "MetadataStatus")) : null;
  }

  /* The cache database named by CacheDriver and CacheConnection, with the status table made. */
  private java.sql.Connection cacheDb() throws Exception {
    if (cacheDb == null) {
      if (!StringUtil.isEmpty(connection.getProperty("CacheDriver"))) {
        Class.forName(connection.getProperty("CacheDriver"));
      }
      cacheDb = java.sql.DriverManager.getConnection(connection.getProperty("CacheConnection"));
      status.create(cacheDb);
    }
    return cacheDb;
  }

  /* Writes the status row of a mark: Status true for a whole listing, false for a filtered one. */
  private void writeStatus(CacheObjectType type, String catalog, String schema, String name, String subType, CacheCoverage coverage) throws Exception {
    try (java.sql.PreparedStatement ps = status.queryByNames(catalog, schema, name, type.name(), subType, String.valueOf(coverage == CacheCoverage.Full)).prepare(cacheDb())) {
      ps.executeUpdate();
    }
  }

  /* UPPER(catalog) \0 UPPER(schema) \0 UPPER(name); a null part is empty. */
  public static String buildKey(String catalog, String schema, String table) {
    return upper(catalog) + '\0' + upper(schema) + '\0' + upper(table);
  }

  private static String upper(String s) {
    return s == null ? "" : s.toUpperCase(Locale.ROOT);
  }

  private static String key(CacheObjectType type, String catalog, String schema, Object name) {
    String n = name instanceof String[] ? String.join(",", (String[]) name) : (String) name;
    return type.name() + '\1' + buildKey(catalog, schema, n);
  }

  public synchronized void beginAccess() throws Exception {
    users++;
  }

  public synchronized void endAccess() throws Exception {
    users--;
  }

  private boolean fresh(Entry e) {
    return e != null && System.currentTimeMillis() - e.time < durationMillis;
  }

  /* True unless the object, or a mark for it or for its whole kind, was stored within the duration. */
  public synchronized boolean isExpired(CacheObjectType type, String catalog, String schema, String name) {
    String k = key(type, catalog, schema, name);
    return !fresh(values.get(k)) && !fresh(marks.get(k)) && !fresh(marks.get(type.name()));
  }

  /* A table listing for table types gives one status row per type, its SubType. */
  public synchronized void markCached(CacheObjectType type, String catalog, String schema, Object nameOrTypes, CacheCoverage coverage) throws Exception {
    marks.put(key(type, catalog, schema, nameOrTypes), new Entry(null, coverage));
    if (status != null && nameOrTypes instanceof String[]) {
      for (String subType : (String[]) nameOrTypes) {
        writeStatus(type, catalog, schema, null, subType, coverage);
      }
    } else if (status != null) {
      writeStatus(type, catalog, schema, (String) nameOrTypes, "", coverage);
    }
  }

  public synchronized void markTypeCached(CacheObjectType type, CacheCoverage coverage) throws Exception {
    marks.put(type.name(), new Entry(null, coverage));
    if (status != null) {
      writeStatus(type, null, null, null, "", coverage);
    }
  }

  public synchronized void clear(CacheObjectType type, String catalog, String schema, String name) {
    String k = key(type, catalog, schema, name);
    values.remove(k);
    marks.remove(k);
    marks.remove(type.name());
  }

  public synchronized void clearAll() {
    values.clear();
    marks.clear();
  }

  private synchronized Object get(CacheObjectType type, String catalog, String schema, String name) {
    Entry e = values.get(key(type, catalog, schema, name));
    return fresh(e) ? e.value : null;
  }

  private synchronized void set(CacheObjectType type, String catalog, String schema, String name, Object value) {
    values.put(key(type, catalog, schema, name), new Entry(value, CacheCoverage.Full));
  }

  public CatalogInfo[] getCatalogs() {
    return (CatalogInfo[]) get(CacheObjectType.Catalogs, null, null, null);
  }

  public void setCatalogs(CatalogInfo[] catalogs) {
    set(CacheObjectType.Catalogs, null, null, null, catalogs);
  }

  public SchemaInfo[] getSchemas(String catalog) {
    return (SchemaInfo[]) get(CacheObjectType.Schemas, catalog, null, null);
  }

  public void setSchemas(String catalog, SchemaInfo[] schemas) {
    set(CacheObjectType.Schemas, catalog, null, null, schemas);
  }

  /* The stored tables of the catalog and schema with the name (any when null) and one of the types (any when null). */
  public TableEntry[] getTables(String catalog, String schema, String tableName, String[] tableTypes) {
    TableEntry[] tables = (TableEntry[]) get(CacheObjectType.Tables, catalog, schema, null);
    if (tables == null) {
      return null;
    }
    List<TableEntry> result = new ArrayList<TableEntry>();
    for (TableEntry t : tables) {
      if ((tableName == null || tableName.equalsIgnoreCase(t.getName())) && (tableTypes == null || StringUtil.indexOf(tableTypes, t.getTableType()) > -1)) {
        result.add(t);
      }
    }
    return result.toArray(new TableEntry[0]);
  }

  public void setTables(String catalog, String schema, TableEntry[] tables) {
    set(CacheObjectType.Tables, catalog, schema, null, tables);
  }

  public ProcedureDefinition[] getProcedures(String catalog, String schema, String procedureName) {
    return routines((ProcedureDefinition[]) get(CacheObjectType.Procedures, catalog, schema, null), procedureName);
  }

  public void setProcedures(String catalog, String schema, ProcedureDefinition[] procedures) {
    set(CacheObjectType.Procedures, catalog, schema, null, procedures);
  }

  public ProcedureDefinition[] getFunctions(String catalog, String schema, String functionName) {
    return routines((ProcedureDefinition[]) get(CacheObjectType.Functions, catalog, schema, null), functionName);
  }

  public void setFunctions(String catalog, String schema, ProcedureDefinition[] functions) {
    set(CacheObjectType.Functions, catalog, schema, null, functions);
  }

  private static ProcedureDefinition[] routines(ProcedureDefinition[] all, String name) {
    if (all == null || name == null) {
      return all;
    }
    List<ProcedureDefinition> result = new ArrayList<ProcedureDefinition>();
    for (ProcedureDefinition p : all) {
      if (name.equalsIgnoreCase(p.getName())) {
        result.add(p);
      }
    }
    return result.toArray(new ProcedureDefinition[0]);
  }

  public ColumnDefinition[] getColumns(String catalog, String schema, String table) {
    return (ColumnDefinition[]) get(CacheObjectType.Columns, catalog, schema, table);
  }

  public void setColumns(String catalog, String schema, String table, ColumnDefinition[] columns) {
    set(CacheObjectType.Columns, catalog, schema, table, columns);
  }

  public ColumnDefinition[] getProcedureParameters(String catalog, String schema, String procedureName) {
    return (ColumnDefinition[]) get(CacheObjectType.SpParameters, catalog, schema, procedureName);
  }

  public void setProcedureParameters(String catalog, String schema, String procedureName, ColumnDefinition[] parameters) {
    set(CacheObjectType.SpParameters, catalog, schema, procedureName, parameters);
  }

  public ColumnDefinition[] getFunctionParameters(String catalog, String schema, String functionName) {
    return (ColumnDefinition[]) get(CacheObjectType.FunctionParameters, catalog, schema, functionName);
  }

  public void setFunctionParameters(String catalog, String schema, String functionName, ColumnDefinition[] parameters) {
    set(CacheObjectType.FunctionParameters, catalog, schema, functionName, parameters);
  }

  public IndexInfo[] getIndexes(String catalog, String schema, String table) {
    return (IndexInfo[]) get(CacheObjectType.Indexes, catalog, schema, table);
  }

  public void setIndexes(String catalog, String schema, String table, IndexInfo[] indexes) {
    set(CacheObjectType.Indexes, catalog, schema, table, indexes);
  }

  /* The stored object (or the mark of a listing) of that kind and name, or null; else the coverage of its status row in the cache database. */
  public synchronized Object findEntry(CacheObjectType type, String catalog, String schema, String name) throws Exception {
    String k = key(type, catalog, schema, name);
    Entry e = values.containsKey(k) ? values.get(k) : marks.get(k);
    if (e == null && status != null) {
      try (java.sql.PreparedStatement ps = status.queryByTypes(catalog, schema, name, type.name(), "").prepare(cacheDb());
          java.sql.ResultSet rs = ps.executeQuery()) {
        return rs.next() ? (Boolean.parseBoolean(rs.getString(1)) ? CacheCoverage.Full : CacheCoverage.Partial) : null;
      }
    }
    return e == null ? null : e.value != null ? e.value : e.coverage;
  }

  /* "<kind> <key>: <coverage>, cached <age> ms ago[, expired]", or null when nothing is stored. */
  public synchronized Object describeEntry(CacheObjectType type, String catalog, String schema, String name) {
    String k = key(type, catalog, schema, name);
    Entry e = values.containsKey(k) ? values.get(k) : marks.get(k);
    if (e == null) {
      return null;
    }
    return Messages.format("{0} {1}.{2}.{3}: {4}, cached {5} ms ago{6}", type, catalog, schema, name, e.coverage,
        String.valueOf(System.currentTimeMillis() - e.time), fresh(e) ? "" : ", expired");
  }

  /* An empty cache for the same connection settings. */
  public MetadataCache recreate(CoreConnection connection, int durationSeconds) {
    return new MetadataCache(connection, durationSeconds);
  }
}

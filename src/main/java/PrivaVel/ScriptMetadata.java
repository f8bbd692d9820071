package PrivaVel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The catalog of a connection as its provider's scripts give it (Schema: REST, or IMAP), served
 * through the metadata cache: what the cache holds is answered from it; a miss reads the scripts
 * and caches what they say for SchemaCacheDuration seconds.
 */
public class ScriptMetadata {
  private final CoreConnection connection;
  private final MetadataCacheConnection cache;
  private final String catalog = CoreConnection.CATALOG;
  private final String schema;

  public ScriptMetadata(CoreConnection connection) {
    this.connection = connection;
    this.cache = new MetadataCacheConnection(connection);
    this.schema = connection.getProperty("Schema");
  }

  private interface Fetch<T> {
    T get() throws Exception;
  }

  /* What the cache holds, or null on a miss. */
  private static <T> T cached(Fetch<T> fetch) throws MetadataException {
    try {
      return fetch.get();
    } catch (Exception ex) {
      if (CacheErrors.isCacheMiss(ex)) {
        return null;
      }
      throw ex instanceof MetadataException ? (MetadataException) ex : new MetadataException("Metadata", 0, ex.toString());
    }
  }

  private ScriptInfo read(String key) throws MetadataException {
    String script = ProviderRegistry.forProvider(schema).getScript(key);
    return script == null ? null : new ScriptInfo(key, script);
  }

  /* The listings are cached under the catalog, which is then known. */
  private void cacheCatalog() throws Exception {
    cache.cacheCatalogs(new CatalogInfo[] {new CatalogInfo(catalog)});
  }

  /* Every table and view of the provider's table list, hidden ones included. */
  public TableList getTables() throws MetadataException {
    TableEntry[] tables = cached(() -> cache.getTables(catalog, schema, null, null));
    if (tables == null) {
      List<TableEntry> list = new ArrayList<TableEntry>();
      for (String[] row : ProviderRegistry.forProvider(schema).getTables()) {
        // A row is the kind, then name/value pairs; the script says the rest.
        String name = row[Arrays.asList(row).indexOf("title") + 1];
        ScriptInfo script = read(name + ".RSD");
        list.add(new TableEntry(catalog, schema, name, script.getTableType(), script.getAttribute("desc"), null, script.isHidden(), script.getAttributes()));
        InterningMetrics.getTableInfo(connection).recordIntern(name);
      }
      tables = list.toArray(new TableEntry[0]);
      InterningMetrics.getTableInfo(connection).addCounts(tables.length, 0, 0);
      try {
        cacheCatalog();
        cache.cacheTables(catalog, schema, null, null, tables);
      } catch (Exception ex) {
        throw new MetadataException("Metadata", 0, ex.toString());
      }
    }
    return new TableList(tables);
  }

  /**
   * The tables and views a listing shows: not hidden, named like the pattern, of one of the types
   * (any when null), and among those the Tables (or Views) property names when it is set.
   */
  public List<TableEntry> listTables(String namePattern, String[] types) throws MetadataException {
    TableList tables = getTables();
    List<TableEntry> result = new ArrayList<TableEntry>();
    List<TableEntry> all = new ArrayList<TableEntry>(Arrays.asList(tables.getTables()));
    all.addAll(getLabelTables(null));
    for (TableEntry t : all) {
      String only = connection.getProperty("TABLE".equals(t.getTableType()) ? "Tables" : "Views");
      if (tables.matchesFilter(t, 1001, null, null) && tables.matchesFilter(t, 0, namePattern, "TableName")
          && (types == null || StringUtil.indexOf(types, t.getTableType()) > -1)
          && (StringUtil.isEmpty(only) || StringUtil.indexOf(only.split(","), t.getName()) > -1)) {
        result.add(t);
      }
    }
    return result;
  }

  /* The table of that name (ignoring case), or null when there is none and it need not exist. */
  public TableEntry getTable(String name, boolean mustExist) throws MetadataException {
    TableList tables = getTables();
    if (tables.indexOfTable(catalog, schema, name) >= 0) {
      return tables.getTable(name);
    }
    for (TableEntry t : getLabelTables(name)) {
      if (t.getName().equalsIgnoreCase(name)) {
        return t;
      }
    }
    return mustExist ? tables.getTable(name) : null;
  }

  /**
   * Messages, Sent and one table per Gmail label, as the REST provider's sys_tables lists them
   * (only those that may be named so, when name is given). Their columns are MessagesInternal's.
   */
  public List<TableEntry> getLabelTables(String name) throws MetadataException {
    List<TableEntry> list = new ArrayList<TableEntry>();
    if (!"REST".equalsIgnoreCase(schema) && !"IMAP".equalsIgnoreCase(schema)) {
      return list;
    }
    ValueMap inputs = new ValueMap();
    inputs.put("TableName", name);
    for (ValueMap row : new OperationCaller(connection, new OperationFactory()).call("SYS_TABLES.RSD", null, null, inputs, 0)) {
      list.add(new TableEntry(catalog, schema, row.get("TableName"), row.get("TableType"), null, null, false, row.getEntries()));
    }
    return list;
  }

  /* The columns of the table, its pseudo-columns last. */
  public ColumnDefinition[] getColumns(String table) throws MetadataException {
    String name = getTable(table, true).getName();
    ColumnDefinition[] columns = cached(() -> cache.getColumns(catalog, schema, name));
    if (columns == null) {
      ScriptInfo script = read(name + ".RSD");
      columns = script != null ? script.getColumns() : "IMAP".equalsIgnoreCase(schema) ? mailboxColumns(name) : read("MESSAGESINTERNAL.RSD").getColumns();
      // The provider's extension columns (NextPageToken) follow as pseudo-columns of its REST tables.
      ScriptInfo extensions = "IMAP".equalsIgnoreCase(schema) ? null : read("SYS_EXTENSIONCOLUMNS.RSD");
      if (extensions != null) {
        List<ColumnDefinition> all = new ArrayList<ColumnDefinition>(Arrays.asList(columns));
        for (ColumnDefinition c : extensions.getColumns()) {
          c.setAttribute("pseudocolumn", "true");
          all.add(c);
        }
        columns = all.toArray(new ColumnDefinition[0]);
      }
      for (ColumnDefinition c : columns) {
        c.setTable(catalog, schema, name);
      }
      InterningMetrics.getColumnInfo(connection).addCounts(0, columns.length, 0);
      try {
        cache.cacheColumns(catalog, schema, name, columns);
      } catch (Exception ex) {
        throw new MetadataException("Metadata", 0, ex.toString());
      }
    }
    return columns;
  }

  /* The columns of an IMAP mailbox table, as sys_tablecolumns lists them. */
  private ColumnDefinition[] mailboxColumns(String name) throws MetadataException {
    ValueMap inputs = new ValueMap();
    inputs.put("TableName", name);
    List<ColumnDefinition> list = new ArrayList<ColumnDefinition>();
    for (ValueMap row : new OperationCaller(connection, new OperationFactory()).call("SYS_TABLECOLUMNS.RSD", null, null, inputs, 0)) {
      int type = ScriptInfo.sqlType(row.get("SystemDataType"));
      ColumnDefinition c = new ColumnDefinition(row.get("ColumnName"), type, ScriptInfo.defaultSize(type));
      c.setAttribute("description", row.get("Description"));
      c.setPrimaryKey(StringUtil.toBoolean(row.get("IsKey"), false));
      c.setReadOnly(StringUtil.toBoolean(row.get("IsReadOnly"), false));
      list.add(c);
    }
    return list.toArray(new ColumnDefinition[0]);
  }

  /* The table's primary key as a unique index, one entry per key column. */
  public IndexInfo[] getIndexes(String table) throws MetadataException {
    ColumnDefinition[] columns = getColumns(table);
    String name = columns.length > 0 ? columns[0].getTableName() : table;
    IndexInfo[] indexes = cached(() -> cache.getIndexes(catalog, schema, name));
    if (indexes == null) {
      List<IndexInfo> list = new ArrayList<IndexInfo>();
      for (ColumnDefinition c : columns) {
        if (c.isPrimaryKey()) {
          list.add(new IndexInfo("PrimaryKey", true, c, list.size() + 1));
        }
      }
      indexes = list.toArray(new IndexInfo[0]);
      try {
        cache.cacheIndexes(catalog, schema, name, indexes);
      } catch (Exception ex) {
        throw new MetadataException("Metadata", 0, ex.toString());
      }
    }
    return indexes;
  }

  /* Every procedure script (.RSB) of the provider, hidden ones included, by name. */
  public ProcedureDefinition[] getProcedures() throws MetadataException {
    ProcedureDefinition[] procedures = cached(() -> cache.getProcedures(catalog, schema, null));
    if (procedures == null) {
      List<ProcedureDefinition> list = new ArrayList<ProcedureDefinition>();
      for (String key : ProviderRegistry.forProvider(schema).getScriptNames()) {
        if (key.endsWith(".RSB")) {
          ScriptInfo script = read(key);
          ProcedureDefinition p = new ProcedureDefinition(script.getName(), script.getInputs(), script.getOutputs());
          for (String a : script.getAttributes().keySet()) {
            p.setAttribute(a, script.getAttribute(a));
          }
          list.add(p);
        }
      }
      list.sort(Comparator.comparing(ProcedureDefinition::getName, String.CASE_INSENSITIVE_ORDER));
      procedures = list.toArray(new ProcedureDefinition[0]);
      try {
        cacheCatalog();
        cache.cacheProcedures(catalog, schema, null, procedures);
      } catch (Exception ex) {
        throw new MetadataException("Metadata", 0, ex.toString());
      }
    }
    return procedures;
  }

  public ProcedureDefinition getProcedure(String name) throws MetadataException {
    for (ProcedureDefinition p : getProcedures()) {
      if (p.getName().equalsIgnoreCase(name)) {
        return p;
      }
    }
    throw ErrorFactory.create(ErrorCode.METADATA, "Invalid procedure name '{0}'.", name);
  }
}

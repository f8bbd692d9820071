package PrivaVel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Resolves {@link ColumnName} references to {@link ColumnDefinition}s, using a
 * {@link Settings} instance and a cache to avoid re-fetching metadata.
 *
 */
public class ReferenceResolver {

  /*****************************************************************/
  /** fields *******************************************************/
  /*****************************************************************/

  private final Hashtable<String, ColumnDefinition> cache;
  /**
   * Raw table@owner@qualifier keys whose metadata was already fetched; a second lookup of the same
   * table returns null instead of fetching again.
   */
  private final HashSet<String> visited;
  private final Settings source;
  private final QueryContext logger;

  /*****************************************************************/
  /** creation/destruction *****************************************/
  /*****************************************************************/

  /**
   * Create a new instance.
   *
   * @param source the metadata source
   * @param logger the query context for logging
   */
  public ReferenceResolver(Settings source, QueryContext logger) {
    // Both maps live as long as this instance, so fetched metadata and the visited set are shared
    // by every resolve call on it.
    this.cache = new Hashtable<>();
    this.visited = new HashSet<>();
    this.source = source;
    this.logger = logger;
  }

  /*****************************************************************/
  /** methods ******************************************************/
  /*****************************************************************/

  /**
   * Build a cache key from a column name and a qualified name.
   */
  private String buildKey(String name, ColumnName columnName) {
    // Key shape is table.name, then @owner, then @qualifier, all lower case; for example "Emp",
    // "ID", owner "HR" gives "emp.id@hr".
    StringBuilder result = new StringBuilder(columnName.getTable())
        .append(".").append(name);

    String owner = columnName.getOwner();
    // With no owner the qualifier is left out too, so the key stops at table.name.
    if (StringUtil.isEmpty(owner)) {
      return result.toString().toLowerCase();
    }
    result.append("@").append(owner);

    String qualifier = columnName.getQualifier();
    if (StringUtil.isEmpty(qualifier)) {
      return result.toString().toLowerCase();
    }
    result.append("@").append(qualifier);

    return result.toString().toLowerCase();
  }

  /**
   * Build a cache key from a {@link ColumnDefinition} entry.
   */
  private String buildKeyFromEntry(ColumnDefinition column, String qualifier, String owner) {
    // Must produce the same key as buildKey for the same column, or cache lookups and the match
    // test below never hit.
    StringBuilder result = new StringBuilder(column.getTableName())
        .append(".").append(column.getName());

    // The presence test uses the requested owner and qualifier, but the text appended comes from
    // the column, so the key depth follows the request.
    if (StringUtil.isEmpty(owner)) {
      return result.toString().toLowerCase();
    }
    result.append("@").append(column.getSchemaName());

    if (StringUtil.isEmpty(qualifier)) {
      return result.toString().toLowerCase();
    }
    result.append("@").append(column.getCatalogName());

    return result.toString().toLowerCase();
  }

  /**
   * Build a raw "table@owner@qualifier" key for cycle detection.
   */
  private static String buildRawKey(ColumnName columnName) {
    // Null parts become the text "null", so a missing owner still yields a stable key such as
    // "emp@null@null".
    return (columnName.getTable() + "@" + columnName.getOwner() + "@" + columnName.getQualifier())
        .toLowerCase();
  }

  /**
   * Resolve a {@link ColumnReference} to its {@link ColumnDefinition}.
   *
   * @param entry the map entry to resolve
   * @return the resolved column definition, or null
   * @throws Exception if resolution fails
   */
  public ColumnDefinition resolve(ColumnReference entry) throws Exception {
    // An entry without a column reference has nothing to resolve.
    ColumnName columnName = entry.getColumnName();
    if (columnName == null) {
      return null;
    }
    return resolveDescriptor(entry.getName(), columnName);
  }

  /**
   * Resolve a column reference to its {@link ColumnDefinition}.
   *
   * @param name the entry name
   * @param columnName the column name reference
   * @return the resolved column definition, or null
   * @throws Exception if resolution fails
   */
  private ColumnDefinition resolveDescriptor(String name, ColumnName columnName) throws Exception {
    // Literals and function results have no source column.
    if (columnName.isLiteral() || columnName.isFunction()) {
      return null;
    }

    // Order matters: a query block is followed before alternatives, and only a plain reference
    // reaches the metadata source.
    if (columnName.isDerived()) {
      return resolveThroughBlock(name, columnName.getQueryBlock());
    }

    if (columnName.hasAlternatives()) {
      return resolveFromCandidates(name, AlternativeExpander.expand(columnName));
    }

    return resolveRemote(name, columnName);
  }

  /**
   * Resolve a column reference through a query block. Returns null if the
   * matching entry is not a plain column or nothing can be matched.
   *
   * @param name the entry name
   * @param block the query block
   * @return the resolved column definition, or null
   * @throws Exception if resolution fails
   */
  private ColumnDefinition resolveThroughBlock(String name, SelectStatement block) throws Exception {
    if (block == null) {
      return null;
    }

    // Set when a wildcard is seen, since a wildcard may still supply a column that matches no
    // listed name.
    boolean hasWildcard = false;

    // check if any entry matches by name
    for (Entry entry : block.getColumns()) {
      if (entry instanceof WildcardEntry) {
        hasWildcard = true;
        continue;
      }

      // An alias hides the underlying name, so matching uses the alias when present.
      String entryName = entry.hasAlias() ? entry.getAlias() : entry.getName();
      if (!StringUtil.equalsIgnoreCase(entryName, name)) {
        continue;
      }

      // found a match - only plain columns can be resolved further
      if (!(entry instanceof ColumnEntry)) {
        // A name match on a computed entry ends the search with null rather than trying a
        // wildcard.
        return null;
      }

      // The entry's own name, not its alias, is looked up in the block's sources.
      return resolveFromCandidates(entry.getName(), collectCandidates(block));
    }

    // no name match - a wildcard entry may still provide the column
    if (hasWildcard) {
      return resolveFromCandidates(name, collectCandidates(block));
    }

    return null;
  }

  /**
   * Collect all candidate {@link ColumnName}s from a query block.
   *
   * @param block the query block to iterate
   * @return list of column names
   * @throws Exception if iteration fails
   */
  private static List<ColumnName> collectCandidates(SelectStatement block) throws Exception {
    List<ColumnName> result = new ArrayList<>();
    for (ColumnName columnName : QueryBlocks.sourcesOf(block)) {
      result.add(columnName);
    }
    return result;
  }

  /**
   * Resolve all candidates and ensure they agree on the same target column.
   *
   * @param name the entry name
   * @param candidates the list of column names to resolve
   * @return the unique resolved column definition, or null on conflict
   */
  private ColumnDefinition resolveFromCandidates(String name, List<ColumnName> candidates) {
    // Null until the first candidate resolves; all later ones must point at the same table, owner
    // and qualifier.
    ColumnDefinition result = null;

    for (ColumnName candidate : candidates) {
      ColumnDefinition resolved;
      try {
        resolved = resolveDescriptor(name, candidate);
      } catch (Exception e) {
        // A failing candidate is skipped, so one bad source does not stop the others.
        continue;
      }

      if (resolved == null) {
        continue;
      }

      if (result == null) {
        result = resolved;
      } else if (!sameTarget(result, resolved)) {
        // Candidates that disagree make the result ambiguous, so null is returned.
        return null;
      }
    }

    return result;
  }

  /**
   * Check if two column definitions target the same table/owner/qualifier.
   *
   * @param first the first column definition
   * @param second the second column definition
   * @return true if they target the same column
   */
  private static boolean sameTarget(ColumnDefinition first, ColumnDefinition second) {
    return StringUtil.equalsIgnoreCase(first.getTableName(), second.getTableName())
        && StringUtil.equalsIgnoreCase(first.getSchemaName(), second.getSchemaName())
        && StringUtil.equalsIgnoreCase(first.getCatalogName(), second.getCatalogName());
  }

  /**
   * Fetch column metadata from the remote source and resolve the reference.
   *
   * @param name the entry name
   * @param columnName the column name reference
   * @return the resolved column definition, or null
   * @throws Exception if fetching metadata fails
   */
  private ColumnDefinition resolveRemote(String name, ColumnName columnName)
      throws Exception {

    // check memory cache
    String key = buildKey(name, columnName);
    // A cached null is returned as well, because containsKey is tested, not the value.
    if (cache.containsKey(key)) {
      return cache.get(key);
    }

    // prevent infinite loops
    String rawKey = buildRawKey(columnName);
    if (visited.contains(rawKey)) {
      return null;
    }

    // fetch remote metadata
    logger.log(Messages.LOADING_TABLE_METADATA.format(
        columnName.getTable() + Messages.LOADING_SUFFIX.text()), LogLevel.INFO);

    ColumnDefinition[] columns = source.getColumns(columnName.getQualifier(),
        columnName.getOwner(), columnName.getTable());

    // Marked only after the fetch; if getColumns throws, the table stays unvisited and can be
    // tried again.
    visited.add(rawKey);

    ColumnDefinition result = null;
    boolean matched = false;

    for (ColumnDefinition column : columns) {
      String entryKey = buildKeyFromEntry(column, columnName.getQualifier(), columnName.getOwner());
      // Every column of the table is cached, so later lookups for other columns skip the fetch.
      cache.put(entryKey, column);

      if (StringUtil.equalsIgnoreCase(entryKey, key)) {
        // The flag means a match was already seen; a second column with the same
        // key gives null, and the key leaves the cache so a later lookup gives null too. The
        // remaining columns are still cached.
        if (matched) {
          cache.remove(entryKey);
          result = null;
          continue;
        }
        result = column;
        matched = true;
      }
    }

    return result;
  }
}

package cdata.jdbc.gmail;

import PrivaVel.AbstractTableList;
import PrivaVel.ColumnDefinition;
import PrivaVel.Context;
import PrivaVel.CoreConnection;
import PrivaVel.Dialect;
import PrivaVel.IndexInfo;
import PrivaVel.MetadataException;
import PrivaVel.ProcedureDefinition;
import PrivaVel.ScriptMetadata;
import PrivaVel.SqlExceptions;
import PrivaVel.TableEntry;
import PrivaVel.TypeNames;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PseudoColumnUsage;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the driver can do, and the catalog of tables, procedures and types as result sets made
 * through the connection's class factory. The tables, columns and procedures are those of the
 * provider scripts. Gmail has no keys between tables, no indexes but the primary keys, no
 * privileges and no transactions.
 */
public class GmailDatabaseMetaData implements DatabaseMetaData {
    private final CoreConnection connection;

    public GmailDatabaseMetaData(CoreConnection connection) {
        this.connection = connection;
    }

    /**
     * A result set with the given columns ("NAME" is VARCHAR, "NAME:int" INTEGER, "NAME:short"
     * SMALLINT, "NAME:bool" BOOLEAN) and rows.
     */
    protected ResultSet result(String columns, List<Object[]> rows) throws SQLException {
        String[] specs = columns.split(",");
        ColumnDefinition[] defs = new ColumnDefinition[specs.length];
        for (int i = 0; i < specs.length; i++) {
            String[] s = specs[i].split(":");
            int type = s.length == 1 ? Types.VARCHAR : s[1].equals("int") ? Types.INTEGER : s[1].equals("short") ? Types.SMALLINT : Types.BOOLEAN;
            defs[i] = new ColumnDefinition(s[0], type, type == Types.VARCHAR ? 255 : 10);
        }
        return connection.getClassFactory().createResultSet(new Context(defs, null, rows.iterator()), connection);
    }

    private ResultSet empty(String columns) throws SQLException {
        return result(columns, new ArrayList<Object[]>());
    }

    private static final String PROCEDURES = "PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,RESERVED1,RESERVED2,RESERVED3,REMARKS,PROCEDURE_TYPE:short,SPECIFIC_NAME";
    private static final String PROCEDURE_COLUMNS = "PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,COLUMN_NAME,COLUMN_TYPE:short,DATA_TYPE:int,TYPE_NAME,PRECISION:int,LENGTH:int,SCALE:short,RADIX:short,NULLABLE:short,REMARKS,COLUMN_DEF,SQL_DATA_TYPE:int,SQL_DATETIME_SUB:int,CHAR_OCTET_LENGTH:int,ORDINAL_POSITION:int,IS_NULLABLE,SPECIFIC_NAME";
    private static final String TABLES = "TABLE_CAT,TABLE_SCHEM,TABLE_NAME,TABLE_TYPE,REMARKS,TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SELF_REFERENCING_COL_NAME,REF_GENERATION";
    private static final String COLUMNS = "TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE:int,TYPE_NAME,COLUMN_SIZE:int,BUFFER_LENGTH:int,DECIMAL_DIGITS:int,NUM_PREC_RADIX:int,NULLABLE:int,REMARKS,COLUMN_DEF,SQL_DATA_TYPE:int,SQL_DATETIME_SUB:int,CHAR_OCTET_LENGTH:int,ORDINAL_POSITION:int,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE:short,IS_AUTOINCREMENT,IS_GENERATEDCOLUMN";
    private static final String PRIMARY_KEYS = "TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,KEY_SEQ:short,PK_NAME";
    private static final String KEYS = "PKTABLE_CAT,PKTABLE_SCHEM,PKTABLE_NAME,PKCOLUMN_NAME,FKTABLE_CAT,FKTABLE_SCHEM,FKTABLE_NAME,FKCOLUMN_NAME,KEY_SEQ:short,UPDATE_RULE:short,DELETE_RULE:short,FK_NAME,PK_NAME,DEFERRABILITY:short";

    private ScriptMetadata metadata() {
        return new ScriptMetadata(connection);
    }

    /* Whether the catalog and schema asked for (null: any) are the connection's. */
    private boolean inScope(String catalog, String schemaPattern) {
        return (catalog == null || CoreConnection.CATALOG.equalsIgnoreCase(catalog))
            && AbstractTableList.matchesPattern(connection.getProperty("Schema"), schemaPattern);
    }

    private static String remarks(ColumnDefinition c) {
        return c.getAttribute("description") != null ? c.getAttribute("description") : c.getAttribute("desc");
    }

    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        try {
            for (ProcedureDefinition p : inScope(catalog, schemaPattern) ? metadata().getProcedures() : new ProcedureDefinition[0]) {
                if (!"true".equalsIgnoreCase(p.getAttribute("other:ishidden")) && AbstractTableList.matchesPattern(p.getName(), procedureNamePattern)) {
                    String remarks = p.getAttribute("description") != null ? p.getAttribute("description") : p.getAttribute("desc");
                    rows.add(new Object[] {CoreConnection.CATALOG, connection.getSchema(), p.getName(), null, null, null, remarks,
                        p.getResults().length > 0 ? procedureReturnsResult : procedureNoResult, p.getName()});
                }
            }
        } catch (MetadataException ex) {
            throw SqlExceptions.wrap(ex);
        }
        return result(PROCEDURES, rows);
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        try {
            for (ProcedureDefinition p : inScope(catalog, schemaPattern) ? metadata().getProcedures() : new ProcedureDefinition[0]) {
                if ("true".equalsIgnoreCase(p.getAttribute("other:ishidden")) || !AbstractTableList.matchesPattern(p.getName(), procedureNamePattern)) {
                    continue;
                }
                // Inputs first, in call order, then the columns of the result.
                ColumnDefinition[][] groups = {p.getParameters(), p.getResults()};
                for (int g = 0; g < 2; g++) {
                    for (int i = 0; i < groups[g].length; i++) {
                        ColumnDefinition c = groups[g][i];
                        if (AbstractTableList.matchesPattern(c.getName(), columnNamePattern)) {
                            rows.add(new Object[] {CoreConnection.CATALOG, connection.getSchema(), p.getName(), c.getName(),
                                g == 0 ? procedureColumnIn : procedureColumnResult, c.getSqlType(), TypeNames.getTypeName(c, connection.getDialect()),
                                c.getPrecision(), c.getLength(), c.getScale(), 10, c.isNullable() ? procedureNullable : procedureNoNulls, remarks(c),
                                c.getAttribute("default"), null, null, c.getSqlType() == Types.VARCHAR ? c.getLength() : null, i + 1,
                                c.isNullable() ? "YES" : "NO", p.getName()});
                        }
                    }
                }
            }
        } catch (MetadataException ex) {
            throw SqlExceptions.wrap(ex);
        }
        return result(PROCEDURE_COLUMNS, rows);
    }

    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        try {
            for (TableEntry t : inScope(catalog, schemaPattern) ? metadata().listTables(tableNamePattern, types) : new ArrayList<TableEntry>()) {
                rows.add(new Object[] {t.getCatalog(), t.getSchema(), t.getName(), t.getTableType(), t.getDescription(), null, null, null, null, null});
            }
        } catch (MetadataException ex) {
            throw SqlExceptions.wrap(ex);
        }
        return result(TABLES, rows);
    }

    /* The columns (pseudo or not, as asked) of the listed tables named like the patterns. */
    private List<Object[]> columns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern, boolean pseudo) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        try {
            for (TableEntry t : inScope(catalog, schemaPattern) ? metadata().listTables(tableNamePattern, null) : new ArrayList<TableEntry>()) {
                ColumnDefinition[] columns = metadata().getColumns(t.getName());
                for (int i = 0; i < columns.length; i++) {
                    ColumnDefinition c = columns[i];
                    if ("true".equals(c.getAttribute("pseudocolumn")) != pseudo || !AbstractTableList.matchesPattern(c.getName(), columnNamePattern)) {
                        continue;
                    }
                    Integer octets = c.getSqlType() == Types.VARCHAR ? c.getLength() : null;
                    rows.add(pseudo
                        ? new Object[] {t.getCatalog(), t.getSchema(), t.getName(), c.getName(), c.getSqlType(), c.getColumnSize(), c.getScale(), 10,
                            PseudoColumnUsage.WHERE_CLAUSE_ONLY.name(), remarks(c), octets, c.isNullable() ? "YES" : "NO"}
                        : new Object[] {t.getCatalog(), t.getSchema(), t.getName(), c.getName(), c.getSqlType(), TypeNames.getTypeName(c, connection.getDialect()),
                            c.getColumnSize(), null, c.getScale(), 10, c.isNullable() ? columnNullable : columnNoNulls, remarks(c), c.getAttribute("default"),
                            null, null, octets, i + 1, c.isNullable() ? "YES" : "NO", null, null, null, null, c.isAutoIncrement() ? "YES" : "NO", "NO"});
                }
            }
        } catch (MetadataException ex) {
            throw SqlExceptions.wrap(ex);
        }
        return rows;
    }

    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return result(COLUMNS, columns(catalog, schemaPattern, tableNamePattern, columnNamePattern, false));
    }

    /* The primary key of the table as its one unique index, or nothing for a table not listed. */
    private IndexInfo[] indexes(String catalog, String schema, String table) throws SQLException {
        try {
            return inScope(catalog, schema) && metadata().getTable(table, false) != null ? metadata().getIndexes(table) : new IndexInfo[0];
        } catch (MetadataException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }

    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        for (IndexInfo i : indexes(catalog, schema, table)) {
            ColumnDefinition c = i.getColumn();
            rows.add(new Object[] {c.getCatalogName(), c.getSchemaName(), c.getTableName(), c.getName(), i.getPosition(), i.getName()});
        }
        return result(PRIMARY_KEYS, rows);
    }

    @Override
    public ResultSet getSchemas() throws SQLException {
        return getSchemas(null, null);
    }

    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        if (inScope(catalog, schemaPattern)) {
            rows.add(new Object[] {connection.getSchema(), CoreConnection.CATALOG});
        }
        return result("TABLE_SCHEM,TABLE_CATALOG", rows);
    }

    @Override
    public ResultSet getCatalogs() throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        rows.add(new Object[] {CoreConnection.CATALOG});
        return result("TABLE_CAT", rows);
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        return result("TABLE_TYPE", Arrays.asList(new Object[] {"TABLE"}, new Object[] {"VIEW"}));
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] t : Dialect.DEFAULT.getTypes()) {
            rows.add(new Object[] {t[0], t[1], t[2], t[3], t[4], null, t[5], t[6], t[7], t[8], t[9], false, t[0], t[10], t[11], null, null, t[12]});
        }
        return result("TYPE_NAME,DATA_TYPE:int,PRECISION:int,LITERAL_PREFIX,LITERAL_SUFFIX,CREATE_PARAMS,NULLABLE:short,CASE_SENSITIVE:bool,SEARCHABLE:short,"
            + "UNSIGNED_ATTRIBUTE:bool,FIXED_PREC_SCALE:bool,AUTO_INCREMENT:bool,LOCAL_TYPE_NAME,MINIMUM_SCALE:short,MAXIMUM_SCALE:short,SQL_DATA_TYPE:int,SQL_DATETIME_SUB:int,NUM_PREC_RADIX:int", rows);
    }

    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE");
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE");
    }

    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        return empty("SCOPE:short,COLUMN_NAME,DATA_TYPE:int,TYPE_NAME,COLUMN_SIZE:int,BUFFER_LENGTH:int,DECIMAL_DIGITS:short,PSEUDO_COLUMN:short");
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        return empty("SCOPE:short,COLUMN_NAME,DATA_TYPE:int,TYPE_NAME,COLUMN_SIZE:int,BUFFER_LENGTH:int,DECIMAL_DIGITS:short,PSEUDO_COLUMN:short");
    }

    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return empty(KEYS);
    }

    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return empty(KEYS);
    }

    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        return empty(KEYS);
    }

    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        for (IndexInfo i : indexes(catalog, schema, table)) {
            ColumnDefinition c = i.getColumn();
            rows.add(new Object[] {c.getCatalogName(), c.getSchemaName(), c.getTableName(), !i.isUnique(), null, i.getName(), tableIndexOther,
                i.getPosition(), c.getName(), null, null, null, null});
        }
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,NON_UNIQUE:bool,INDEX_QUALIFIER,INDEX_NAME,TYPE:short,ORDINAL_POSITION:short,COLUMN_NAME,ASC_OR_DESC,CARDINALITY:int,PAGES:int,FILTER_CONDITION", rows);
    }

    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        return empty("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,CLASS_NAME,DATA_TYPE:int,REMARKS,BASE_TYPE:short");
    }

    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        return empty("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SUPERTYPE_CAT,SUPERTYPE_SCHEM,SUPERTYPE_NAME");
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,SUPERTABLE_NAME");
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        return empty("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,ATTR_NAME,DATA_TYPE:int,ATTR_TYPE_NAME,ATTR_SIZE:int,DECIMAL_DIGITS:int,NUM_PREC_RADIX:int,NULLABLE:int,REMARKS,ATTR_DEF,SQL_DATA_TYPE:int,"
            + "SQL_DATETIME_SUB:int,CHAR_OCTET_LENGTH:int,ORDINAL_POSITION:int,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE:short");
    }

    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        return empty("NAME,MAX_LEN:int,DEFAULT_VALUE,DESCRIPTION");
    }

    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        return empty("FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,REMARKS,FUNCTION_TYPE:short,SPECIFIC_NAME");
    }

    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        return empty("FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,COLUMN_NAME,COLUMN_TYPE:short,DATA_TYPE:int,TYPE_NAME,PRECISION:int,LENGTH:int,SCALE:short,RADIX:short,NULLABLE:short,REMARKS,"
            + "CHAR_OCTET_LENGTH:int,ORDINAL_POSITION:int,IS_NULLABLE,SPECIFIC_NAME");
    }

    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE:int,COLUMN_SIZE:int,DECIMAL_DIGITS:int,NUM_PREC_RADIX:int,COLUMN_USAGE,REMARKS,CHAR_OCTET_LENGTH:int,IS_NULLABLE",
            columns(catalog, schemaPattern, tableNamePattern, columnNamePattern, true));
    }

    @Override
    public String getURL() throws SQLException {
        return connection.getUrl();
    }

    @Override
    public String getUserName() throws SQLException {
        return connection.getProperty("User");
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        return connection.isReadOnly();
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        return "Gmail";
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        return "IMAP".equalsIgnoreCase(connection.getSchema()) ? "IMAP4rev1" : "v1";
    }

    @Override
    public String getDriverName() throws SQLException {
        return "Quillfeather JDBC Driver for Gmail";
    }

    @Override
    public String getDriverVersion() throws SQLException {
        return "26.0.9770.0";
    }

    @Override
    public int getDriverMajorVersion() {
        return 26;
    }

    @Override
    public int getDriverMinorVersion() {
        return 0;
    }

    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        return 1;
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        return 0;
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException {
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        return 2;
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return !connection.getIdentifierRules().caseSensitive;
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return connection.getIdentifierRules().caseSensitive;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return storesMixedCaseIdentifiers();
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        return supportsMixedCaseIdentifiers();
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return false;
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException {
        return "\"";
    }

    @Override
    public String getSQLKeywords() throws SQLException {
        return "EXEC,EXECUTE,LIMIT,OFFSET";
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        return "ASIN,ATN2";
    }

    @Override
    public String getStringFunctions() throws SQLException {
        return "CONTAINS,ENDSWITH";
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        return "EXPR";
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        return "CURRENT_DATE,DAYOFWEEK";
    }

    @Override
    public String getSearchStringEscape() throws SQLException {
        return "\\";
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        return "";
    }

    @Override
    public String getSchemaTerm() throws SQLException {
        return "schema";
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        return "procedure";
    }

    @Override
    public String getCatalogTerm() throws SQLException {
        return "catalog";
    }

    @Override
    public String getCatalogSeparator() throws SQLException {
        return ".";
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException {
        return true;
    }

    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        return Connection.TRANSACTION_NONE;
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        return level == Connection.TRANSACTION_NONE;
    }

    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public int getSQLStateType() throws SQLException {
        return DatabaseMetaData.sqlStateSQL;
    }

    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    @Override
    public boolean usesLocalFiles() throws SQLException {
        return false;
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        return true;
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        return false;
    }

    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        return true;
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        return true;
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsConvert() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        return false;
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsUnion() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        return true;
    }

    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxConnections() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        return 0;
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return false;
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxStatements() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        return 0;
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        return 0;
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return false;
    }

    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean updatesAreDetected(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean deletesAreDetected(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean insertsAreDetected(int type) throws SQLException {
        return false;
    }

    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsSavepoints() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        return false;
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        return false;
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return false;
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return false;
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        return false;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("Cannot unwrap to " + iface.getName());
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}

package PrivaVel;

import java.io.*;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Passes every call to the wrapped DatabaseMetaData, each one inside its own Scope.
 */
public class DatabaseMetaDataWrapper implements Wrapper, DatabaseMetaData {
  private final DatabaseMetaData delegate;

  public DatabaseMetaDataWrapper(DatabaseMetaData delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getImpl() {
    return (T) delegate;
  }

  @Override
  public boolean isProxyFor(Class<?> aInterface) {
    return aInterface.isInstance(delegate);
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.unwrap(iface);
    }
  }

  @Override
  public boolean allProceduresAreCallable() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.allProceduresAreCallable();
    }
  }

  @Override
  public boolean allTablesAreSelectable() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.allTablesAreSelectable();
    }
  }

  @Override
  public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.autoCommitFailureClosesAllResultSets();
    }
  }

  @Override
  public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.dataDefinitionCausesTransactionCommit();
    }
  }

  @Override
  public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.dataDefinitionIgnoredInTransactions();
    }
  }

  @Override
  public boolean deletesAreDetected(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.deletesAreDetected(type);
    }
  }

  @Override
  public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.doesMaxRowSizeIncludeBlobs();
    }
  }

  @Override
  public boolean generatedKeyAlwaysReturned() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.generatedKeyAlwaysReturned();
    }
  }

  @Override
  public boolean insertsAreDetected(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.insertsAreDetected(type);
    }
  }

  @Override
  public boolean isCatalogAtStart() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isCatalogAtStart();
    }
  }

  @Override
  public boolean isReadOnly() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isReadOnly();
    }
  }

  @Override
  public boolean locatorsUpdateCopy() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.locatorsUpdateCopy();
    }
  }

  @Override
  public boolean nullPlusNonNullIsNull() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nullPlusNonNullIsNull();
    }
  }

  @Override
  public boolean nullsAreSortedAtEnd() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nullsAreSortedAtEnd();
    }
  }

  @Override
  public boolean nullsAreSortedAtStart() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nullsAreSortedAtStart();
    }
  }

  @Override
  public boolean nullsAreSortedHigh() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nullsAreSortedHigh();
    }
  }

  @Override
  public boolean nullsAreSortedLow() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.nullsAreSortedLow();
    }
  }

  @Override
  public boolean othersDeletesAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.othersDeletesAreVisible(type);
    }
  }

  @Override
  public boolean othersInsertsAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.othersInsertsAreVisible(type);
    }
  }

  @Override
  public boolean othersUpdatesAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.othersUpdatesAreVisible(type);
    }
  }

  @Override
  public boolean ownDeletesAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.ownDeletesAreVisible(type);
    }
  }

  @Override
  public boolean ownInsertsAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.ownInsertsAreVisible(type);
    }
  }

  @Override
  public boolean ownUpdatesAreVisible(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.ownUpdatesAreVisible(type);
    }
  }

  @Override
  public boolean storesLowerCaseIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesLowerCaseIdentifiers();
    }
  }

  @Override
  public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesLowerCaseQuotedIdentifiers();
    }
  }

  @Override
  public boolean storesMixedCaseIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesMixedCaseIdentifiers();
    }
  }

  @Override
  public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesMixedCaseQuotedIdentifiers();
    }
  }

  @Override
  public boolean storesUpperCaseIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesUpperCaseIdentifiers();
    }
  }

  @Override
  public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.storesUpperCaseQuotedIdentifiers();
    }
  }

  @Override
  public boolean supportsANSI92EntryLevelSQL() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsANSI92EntryLevelSQL();
    }
  }

  @Override
  public boolean supportsANSI92FullSQL() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsANSI92FullSQL();
    }
  }

  @Override
  public boolean supportsANSI92IntermediateSQL() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsANSI92IntermediateSQL();
    }
  }

  @Override
  public boolean supportsAlterTableWithAddColumn() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsAlterTableWithAddColumn();
    }
  }

  @Override
  public boolean supportsAlterTableWithDropColumn() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsAlterTableWithDropColumn();
    }
  }

  @Override
  public boolean supportsBatchUpdates() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsBatchUpdates();
    }
  }

  @Override
  public boolean supportsCatalogsInDataManipulation() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCatalogsInDataManipulation();
    }
  }

  @Override
  public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCatalogsInIndexDefinitions();
    }
  }

  @Override
  public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCatalogsInPrivilegeDefinitions();
    }
  }

  @Override
  public boolean supportsCatalogsInProcedureCalls() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCatalogsInProcedureCalls();
    }
  }

  @Override
  public boolean supportsCatalogsInTableDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCatalogsInTableDefinitions();
    }
  }

  @Override
  public boolean supportsColumnAliasing() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsColumnAliasing();
    }
  }

  @Override
  public boolean supportsConvert() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsConvert();
    }
  }

  @Override
  public boolean supportsConvert(int fromType, int toType) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsConvert(fromType, toType);
    }
  }

  @Override
  public boolean supportsCoreSQLGrammar() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCoreSQLGrammar();
    }
  }

  @Override
  public boolean supportsCorrelatedSubqueries() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsCorrelatedSubqueries();
    }
  }

  @Override
  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsDataDefinitionAndDataManipulationTransactions();
    }
  }

  @Override
  public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsDataManipulationTransactionsOnly();
    }
  }

  @Override
  public boolean supportsDifferentTableCorrelationNames() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsDifferentTableCorrelationNames();
    }
  }

  @Override
  public boolean supportsExpressionsInOrderBy() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsExpressionsInOrderBy();
    }
  }

  @Override
  public boolean supportsExtendedSQLGrammar() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsExtendedSQLGrammar();
    }
  }

  @Override
  public boolean supportsFullOuterJoins() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsFullOuterJoins();
    }
  }

  @Override
  public boolean supportsGetGeneratedKeys() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsGetGeneratedKeys();
    }
  }

  @Override
  public boolean supportsGroupBy() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsGroupBy();
    }
  }

  @Override
  public boolean supportsGroupByBeyondSelect() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsGroupByBeyondSelect();
    }
  }

  @Override
  public boolean supportsGroupByUnrelated() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsGroupByUnrelated();
    }
  }

  @Override
  public boolean supportsIntegrityEnhancementFacility() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsIntegrityEnhancementFacility();
    }
  }

  @Override
  public boolean supportsLikeEscapeClause() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsLikeEscapeClause();
    }
  }

  @Override
  public boolean supportsLimitedOuterJoins() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsLimitedOuterJoins();
    }
  }

  @Override
  public boolean supportsMinimumSQLGrammar() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMinimumSQLGrammar();
    }
  }

  @Override
  public boolean supportsMixedCaseIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMixedCaseIdentifiers();
    }
  }

  @Override
  public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMixedCaseQuotedIdentifiers();
    }
  }

  @Override
  public boolean supportsMultipleOpenResults() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMultipleOpenResults();
    }
  }

  @Override
  public boolean supportsMultipleResultSets() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMultipleResultSets();
    }
  }

  @Override
  public boolean supportsMultipleTransactions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsMultipleTransactions();
    }
  }

  @Override
  public boolean supportsNamedParameters() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsNamedParameters();
    }
  }

  @Override
  public boolean supportsNonNullableColumns() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsNonNullableColumns();
    }
  }

  @Override
  public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOpenCursorsAcrossCommit();
    }
  }

  @Override
  public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOpenCursorsAcrossRollback();
    }
  }

  @Override
  public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOpenStatementsAcrossCommit();
    }
  }

  @Override
  public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOpenStatementsAcrossRollback();
    }
  }

  @Override
  public boolean supportsOrderByUnrelated() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOrderByUnrelated();
    }
  }

  @Override
  public boolean supportsOuterJoins() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsOuterJoins();
    }
  }

  @Override
  public boolean supportsPositionedDelete() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsPositionedDelete();
    }
  }

  @Override
  public boolean supportsPositionedUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsPositionedUpdate();
    }
  }

  @Override
  public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsResultSetConcurrency(type, concurrency);
    }
  }

  @Override
  public boolean supportsResultSetHoldability(int holdability) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsResultSetHoldability(holdability);
    }
  }

  @Override
  public boolean supportsResultSetType(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsResultSetType(type);
    }
  }

  @Override
  public boolean supportsSavepoints() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSavepoints();
    }
  }

  @Override
  public boolean supportsSchemasInDataManipulation() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSchemasInDataManipulation();
    }
  }

  @Override
  public boolean supportsSchemasInIndexDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSchemasInIndexDefinitions();
    }
  }

  @Override
  public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSchemasInPrivilegeDefinitions();
    }
  }

  @Override
  public boolean supportsSchemasInProcedureCalls() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSchemasInProcedureCalls();
    }
  }

  @Override
  public boolean supportsSchemasInTableDefinitions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSchemasInTableDefinitions();
    }
  }

  @Override
  public boolean supportsSelectForUpdate() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSelectForUpdate();
    }
  }

  @Override
  public boolean supportsStatementPooling() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsStatementPooling();
    }
  }

  @Override
  public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsStoredFunctionsUsingCallSyntax();
    }
  }

  @Override
  public boolean supportsStoredProcedures() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsStoredProcedures();
    }
  }

  @Override
  public boolean supportsSubqueriesInComparisons() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSubqueriesInComparisons();
    }
  }

  @Override
  public boolean supportsSubqueriesInExists() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSubqueriesInExists();
    }
  }

  @Override
  public boolean supportsSubqueriesInIns() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSubqueriesInIns();
    }
  }

  @Override
  public boolean supportsSubqueriesInQuantifieds() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSubqueriesInQuantifieds();
    }
  }

  @Override
  public boolean supportsTableCorrelationNames() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsTableCorrelationNames();
    }
  }

  @Override
  public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsTransactionIsolationLevel(level);
    }
  }

  @Override
  public boolean supportsTransactions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsTransactions();
    }
  }

  @Override
  public boolean supportsUnion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsUnion();
    }
  }

  @Override
  public boolean supportsUnionAll() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsUnionAll();
    }
  }

  @Override
  public boolean updatesAreDetected(int type) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.updatesAreDetected(type);
    }
  }

  @Override
  public boolean usesLocalFilePerTable() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.usesLocalFilePerTable();
    }
  }

  @Override
  public boolean usesLocalFiles() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.usesLocalFiles();
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(iface);
    }
  }

  @Override
  public int getDatabaseMajorVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDatabaseMajorVersion();
    }
  }

  @Override
  public int getDatabaseMinorVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDatabaseMinorVersion();
    }
  }

  @Override
  public int getDefaultTransactionIsolation() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDefaultTransactionIsolation();
    }
  }

  @Override
  public int getDriverMajorVersion() {
    try (Scope scope = Scope.open()) {
      return delegate.getDriverMajorVersion();
    }
  }

  @Override
  public int getDriverMinorVersion() {
    try (Scope scope = Scope.open()) {
      return delegate.getDriverMinorVersion();
    }
  }

  @Override
  public int getJDBCMajorVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getJDBCMajorVersion();
    }
  }

  @Override
  public int getJDBCMinorVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getJDBCMinorVersion();
    }
  }

  @Override
  public int getMaxBinaryLiteralLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxBinaryLiteralLength();
    }
  }

  @Override
  public int getMaxCatalogNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxCatalogNameLength();
    }
  }

  @Override
  public int getMaxCharLiteralLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxCharLiteralLength();
    }
  }

  @Override
  public int getMaxColumnNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnNameLength();
    }
  }

  @Override
  public int getMaxColumnsInGroupBy() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnsInGroupBy();
    }
  }

  @Override
  public int getMaxColumnsInIndex() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnsInIndex();
    }
  }

  @Override
  public int getMaxColumnsInOrderBy() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnsInOrderBy();
    }
  }

  @Override
  public int getMaxColumnsInSelect() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnsInSelect();
    }
  }

  @Override
  public int getMaxColumnsInTable() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxColumnsInTable();
    }
  }

  @Override
  public int getMaxConnections() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxConnections();
    }
  }

  @Override
  public int getMaxCursorNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxCursorNameLength();
    }
  }

  @Override
  public int getMaxIndexLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxIndexLength();
    }
  }

  @Override
  public int getMaxProcedureNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxProcedureNameLength();
    }
  }

  @Override
  public int getMaxRowSize() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxRowSize();
    }
  }

  @Override
  public int getMaxSchemaNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxSchemaNameLength();
    }
  }

  @Override
  public int getMaxStatementLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxStatementLength();
    }
  }

  @Override
  public int getMaxStatements() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxStatements();
    }
  }

  @Override
  public int getMaxTableNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxTableNameLength();
    }
  }

  @Override
  public int getMaxTablesInSelect() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxTablesInSelect();
    }
  }

  @Override
  public int getMaxUserNameLength() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxUserNameLength();
    }
  }

  @Override
  public int getResultSetHoldability() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getResultSetHoldability();
    }
  }

  @Override
  public int getSQLStateType() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLStateType();
    }
  }

  @Override
  public String getCatalogSeparator() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCatalogSeparator();
    }
  }

  @Override
  public String getCatalogTerm() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCatalogTerm();
    }
  }

  @Override
  public String getDatabaseProductName() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDatabaseProductName();
    }
  }

  @Override
  public String getDatabaseProductVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDatabaseProductVersion();
    }
  }

  @Override
  public String getDriverName() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDriverName();
    }
  }

  @Override
  public String getDriverVersion() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getDriverVersion();
    }
  }

  @Override
  public String getExtraNameCharacters() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getExtraNameCharacters();
    }
  }

  @Override
  public String getIdentifierQuoteString() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getIdentifierQuoteString();
    }
  }

  @Override
  public String getNumericFunctions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getNumericFunctions();
    }
  }

  @Override
  public String getProcedureTerm() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getProcedureTerm();
    }
  }

  @Override
  public String getSQLKeywords() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSQLKeywords();
    }
  }

  @Override
  public String getSchemaTerm() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSchemaTerm();
    }
  }

  @Override
  public String getSearchStringEscape() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSearchStringEscape();
    }
  }

  @Override
  public String getStringFunctions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getStringFunctions();
    }
  }

  @Override
  public String getSystemFunctions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSystemFunctions();
    }
  }

  @Override
  public String getTimeDateFunctions() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTimeDateFunctions();
    }
  }

  @Override
  public String getURL() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getURL();
    }
  }

  @Override
  public String getUserName() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUserName();
    }
  }

  @Override
  public Connection getConnection() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getConnection();
    }
  }

  @Override
  public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
    }
  }

  @Override
  public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int rowScope, boolean nullable) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getBestRowIdentifier(catalog, schema, table, rowScope, nullable);
    }
  }

  @Override
  public ResultSet getCatalogs() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCatalogs();
    }
  }

  @Override
  public ResultSet getClientInfoProperties() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getClientInfoProperties();
    }
  }

  @Override
  public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getColumnPrivileges(catalog, schema, table, columnNamePattern);
    }
  }

  @Override
  public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }
  }

  @Override
  public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable);
    }
  }

  @Override
  public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getExportedKeys(catalog, schema, table);
    }
  }

  @Override
  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern);
    }
  }

  @Override
  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getFunctions(catalog, schemaPattern, functionNamePattern);
    }
  }

  @Override
  public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getImportedKeys(catalog, schema, table);
    }
  }

  @Override
  public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getIndexInfo(catalog, schema, table, unique, approximate);
    }
  }

  @Override
  public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getPrimaryKeys(catalog, schema, table);
    }
  }

  @Override
  public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
    }
  }

  @Override
  public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getProcedures(catalog, schemaPattern, procedureNamePattern);
    }
  }

  @Override
  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }
  }

  @Override
  public ResultSet getSchemas() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSchemas();
    }
  }

  @Override
  public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSchemas(catalog, schemaPattern);
    }
  }

  @Override
  public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSuperTables(catalog, schemaPattern, tableNamePattern);
    }
  }

  @Override
  public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getSuperTypes(catalog, schemaPattern, typeNamePattern);
    }
  }

  @Override
  public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTablePrivileges(catalog, schemaPattern, tableNamePattern);
    }
  }

  @Override
  public ResultSet getTableTypes() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTableTypes();
    }
  }

  @Override
  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTables(catalog, schemaPattern, tableNamePattern, types);
    }
  }

  @Override
  public ResultSet getTypeInfo() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getTypeInfo();
    }
  }

  @Override
  public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getUDTs(catalog, schemaPattern, typeNamePattern, types);
    }
  }

  @Override
  public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getVersionColumns(catalog, schema, table);
    }
  }

  @Override
  public RowIdLifetime getRowIdLifetime() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getRowIdLifetime();
    }
  }

  @Override
  public boolean supportsRefCursors() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsRefCursors();
    }
  }

  @Override
  public boolean supportsSharding() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.supportsSharding();
    }
  }

  @Override
  public long getMaxLogicalLobSize() throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getMaxLogicalLobSize();
    }
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScriptMetadataTest {
  /* Listings name the label tables too, which come from Gmail: the stand-in answers. */
  @BeforeAll
  static void start() throws Exception {
    GmailRestTest.start();
  }

  @AfterAll
  static void stop() throws Exception {
    GmailRestTest.stop();
  }

  private static List<String> column(ResultSet rs, String name) throws SQLException {
    List<String> values = new ArrayList<String>();
    while (rs.next()) {
      values.add(rs.getString(name));
    }
    return values;
  }

  @Test
  void getTablesListsTheProviderTablesAndViewsWithinTablesAndViews() throws SQLException {
    try (Connection c = DriverManager.getConnection(GmailRestTest.url)) {
      DatabaseMetaData md = c.getMetaData();
      List<String> names = column(md.getTables(null, null, "%", null), "TABLE_NAME");
      assertTrue(names.contains("Labels") && names.contains("Attachments"));
      assertFalse(names.contains("MessagesInternal"), "internal tables are not listed");
      assertEquals(List.of("Labels"), column(md.getTables(null, null, "Lab%", new String[] {"TABLE"}), "TABLE_NAME"));
      assertEquals(List.of("VIEW"), column(md.getTables(null, null, "Attachments", null), "TABLE_TYPE"));
    }
    try (Connection c = DriverManager.getConnection(GmailRestTest.url + ";Tables=Labels, Filters;Views=Users")) {
      assertEquals(List.of("Filters", "Labels", "Users"), column(c.getMetaData().getTables(null, null, null, null), "TABLE_NAME"));
    }
  }

  @Test
  void getColumnsGivesTypesSizesAndKeys() throws SQLException {
    try (Connection c = DriverManager.getConnection(GmailRestTest.url)) {
      DatabaseMetaData md = c.getMetaData();
      ResultSet rs = md.getColumns(null, null, "Labels", "%Total");
      assertTrue(rs.next());
      assertEquals("MessagesTotal", rs.getString("COLUMN_NAME"));
      assertEquals(Types.BIGINT, rs.getInt("DATA_TYPE"));
      assertEquals("BIGINT", rs.getString("TYPE_NAME"));
      assertTrue(rs.next());
      assertFalse(rs.next());
      assertEquals(List.of("Id"), column(md.getPrimaryKeys(null, null, "labels"), "COLUMN_NAME"));
      assertEquals(List.of("Id"), column(md.getIndexInfo(null, null, "Labels", true, false), "COLUMN_NAME"));
      assertEquals(List.of(), column(md.getColumns(null, null, "NoSuchTable", null), "COLUMN_NAME"));
      assertEquals(List.of(), column(md.getPrimaryKeys(null, null, "NoSuchTable"), "COLUMN_NAME"));
      assertEquals(List.of("IncludeAttachmentData", "NextPageToken"), column(md.getPseudoColumns(null, null, "Attachments", null), "COLUMN_NAME"));
    }
  }

  @Test
  void getProceduresAndProcedureColumnsGiveInputsAndOutputs() throws SQLException {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      DatabaseMetaData md = c.getMetaData();
      List<String> names = column(md.getProcedures(null, null, null), "PROCEDURE_NAME");
      assertTrue(names.contains("UpdateImap"));
      assertFalse(names.contains("SYS_CLEARMETADATACACHE"), "hidden procedures are not listed");
      ResultSet rs = md.getProcedureColumns(null, null, "UpdateImap", "%");
      assertTrue(rs.next());
      assertEquals("Enabled", rs.getString("COLUMN_NAME"));
      assertEquals(DatabaseMetaData.procedureColumnIn, rs.getInt("COLUMN_TYPE"));
      assertEquals(Types.BOOLEAN, rs.getInt("DATA_TYPE"));
      assertEquals(DatabaseMetaData.procedureNoNulls, rs.getInt("NULLABLE"));
      String last = null;
      int type = 0;
      while (rs.next()) {
        last = rs.getString("COLUMN_NAME");
        type = rs.getInt("COLUMN_TYPE");
      }
      assertEquals("Success", last);
      assertEquals(DatabaseMetaData.procedureColumnResult, type);
      CallableStatement call = c.prepareCall("{call UpdateImap(?, ?)}");
      ParameterMetaData pmd = call.getParameterMetaData();
      assertEquals(Types.BOOLEAN, pmd.getParameterType(1));
      assertEquals(ParameterMetaData.parameterNoNulls, pmd.isNullable(1));
    }
    try (Connection c = DriverManager.getConnection("jdbc:gmail:Schema=IMAP")) {
      List<String> names = column(c.getMetaData().getProcedures(null, null, "%Mail%"), "PROCEDURE_NAME");
      assertEquals(List.of("AddMailbox", "DeleteMailbox", "MoveEmails", "RenameMailbox", "SendMailMessage"), names);
    }
  }

  @Test
  void aSecondCallIsServedFromTheCacheUntilItIsCleared() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      MetadataCacheConnection cache = new MetadataCacheConnection(core);
      cache.resetCache();
      ColumnDefinition[] first = new ScriptMetadata(core).getColumns("Labels");
      assertSame(first, new ScriptMetadata(core).getColumns("labels"));
      cache.clearCachedObject(CoreConnection.CATALOG, "REST", "Labels", "TABLE", "COLUMNS");
      ColumnDefinition[] second = new ScriptMetadata(core).getColumns("Labels");
      assertNotSame(first, second);
      ProcedureDefinition[] procedures = new ScriptMetadata(core).getProcedures();
      assertSame(procedures, new ScriptMetadata(core).getProcedures());
      cache.clearCachedObject(null, null, null, "ROOT", null);
      assertNotSame(second, new ScriptMetadata(core).getColumns("Labels"));
      assertNotSame(procedures, new ScriptMetadata(core).getProcedures());
    }
  }

  private static ColumnDefinition column(String name, String catalog, String schema) {
    ColumnDefinition column = new ColumnDefinition(name, Types.VARCHAR, 10);
    column.setTable(catalog, schema, "T");
    return column;
  }

  @Test
  void groupedColumnsAreCachedUnderTheirOwnCatalog() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      core.setProperty("AllowListExtraColumns", "true");
      MetadataCacheConnection cache = new MetadataCacheConnection(core);
      cache.resetCache();
      cache.cacheColumns(null, null, null, new ColumnDefinition[] {
          column("a", "XA", "S"), column("b", "A", "S"), column("c", "A", ""), column("d", "B", "")});
      assertEquals("b", cache.getColumns("A", "S", "T")[0].getName());
      assertEquals(1, cache.getColumns("A", "", "T").length);
      assertEquals("d", cache.getColumns("B", "", "T")[0].getName());
      cache.resetCache();
    }
  }

  @Test
  void entriesExpireAfterSchemaCacheDuration() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:SchemaCacheDuration=0")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      MetadataCacheConnection cache = new MetadataCacheConnection(core);
      cache.resetCache();
      assertNotSame(new ScriptMetadata(core).getTables().getTable("Labels"), new ScriptMetadata(core).getTables().getTable("Labels"));
      cache.resetCache();
    }
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CatalogMetaDataTest {
  private final CatalogMetaData status = new CatalogMetaData(new ColumnName(null, null, "MetadataStatus"));

  /* Each row of the query on db as "Catalog/Schema/Name/Type/SubType/Status", or its Status alone. */
  private static List<String> rows(QueryInfo query, Connection db) throws Exception {
    List<String> rows = new ArrayList<String>();
    try (PreparedStatement ps = query.prepare(db); ResultSet rs = ps.executeQuery()) {
      while (rs.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
          row.append(i == 1 ? "" : "/").append(rs.getString(i));
        }
        rows.add(row.toString());
      }
    }
    return rows;
  }

  private Connection database(String name, String[]... rows) throws Exception {
    Connection db = DriverManager.getConnection("jdbc:h2:mem:" + name);
    status.create(db);
    for (String[] r : rows) {
      try (PreparedStatement ps = status.queryByNames(r[0], r[1], r[2], r[3], r[4], r[5]).prepare(db)) {
        ps.executeUpdate();
      }
    }
    return db;
  }

  @Test
  void cacheMetadataKeepsTheStatusRowsOfTableListingsInTheCacheDatabase() throws Exception {
    GmailRestTest.start();
    String cache = "jdbc:h2:mem:driver";
    // db keeps the in-memory database open for the driver's connection to it.
    try (Connection db = DriverManager.getConnection(cache);
        Connection c = DriverManager.getConnection(GmailRestTest.url + ";CacheMetadata=true;CacheDriver=org.h2.Driver;CacheConnection=" + cache)) {
      c.getMetaData().getTables(null, null, "%", null).close();
      assertEquals(List.of("Gmail/REST/null/Tables//true"), rows(status.queryByList("Gmail", "REST", null, "Tables", null), db));
      // A cache that has not listed them itself reads the status row back: a NULL name stands for every table.
      assertEquals(CacheCoverage.Full, new MetadataCache(c.unwrap(CoreConnection.class), 60).findEntry(CacheObjectType.Tables, "Gmail", "REST", "Labels"));
    } finally {
      GmailRestTest.stop();
    }
  }

  @Test
  void queryByTypesTakesANullCatalogSchemaOrNameRowForAnyButANullArgumentOnlyForNull() throws Exception {
    try (Connection db = database("types", new String[] {null, null, null, "Tables", "", "true"},
        new String[] {"Gmail", "REST", "Labels", "Columns", "", "false"})) {
      assertEquals(List.of("true"), rows(status.queryByTypes("Gmail", "REST", "Messages", "Tables", ""), db));
      assertEquals(List.of("false"), rows(status.queryByTypes("Gmail", "REST", "Labels", "Columns", ""), db));
      assertEquals(List.of(), rows(status.queryByTypes("Gmail", "REST", "Messages", "Columns", ""), db));
      assertEquals(List.of(), rows(status.queryByTypes(null, null, null, "Columns", ""), db));
      assertEquals(List.of(), rows(status.queryByTypes(null, null, null, "Tables", null), db), "a null SubType matches no row");
    }
  }

  @Test
  void subTypesAreOneEqualityOrAnInListAndANullListAddsNoCondition() throws Exception {
    try (Connection db = database("subtypes", new String[] {"Gmail", "REST", null, "Tables", "TABLE", "true"},
        new String[] {"Gmail", "REST", null, "Tables", "VIEW", "false"}, new String[] {"Gmail", null, null, "Tables", "TABLE", "true"})) {
      assertEquals(1, rows(status.queryBySubTypes("Gmail", "REST", null, "Tables", new String[] {"VIEW"}), db).size());
      assertEquals(2, rows(status.queryBySubTypes("Gmail", "REST", null, "Tables", new String[] {"TABLE", "VIEW"}), db).size());
      assertEquals(0, rows(status.queryBySubTypes("Gmail", "REST", null, "Tables", new String[0]), db).size());
      assertEquals(2, rows(status.queryByList("Gmail", "REST", null, "Tables", null), db).size());
      assertEquals(List.of("Gmail/null/null/Tables/TABLE/true"), rows(status.queryByList("Gmail", null, null, "Tables", List.of("TABLE")), db),
          "a null schema matches only rows without one");
    }
  }
}

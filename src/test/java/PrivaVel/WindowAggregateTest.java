package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class WindowAggregateTest {
  // Messages: Id, ThreadId, Date, Size. Thread t1 has a NULL date and two peers on day 2.
  private static final Object[][] MESSAGES = {
      {"m1", "t1", 3, 10}, {"m2", "t2", 1, 5}, {"m3", "t1", 2, 20}, {"m4", "t1", 2, 30},
      {"m5", "t2", 4, 15}, {"m6", "t1", null, 7}, {"m7", "t3", 5, 1}};

  private static List<Object[]> query(String sql, Object[][] data, String... names) throws Exception {
    EvalContext context = new EvalContext(false, null);
    ColumnDefinition[] columns = new ColumnDefinition[names.length];
    for (int i = 0; i < names.length; i++) {
      columns[i] = new ColumnDefinition(names[i], Types.VARCHAR, 100);
    }
    SelectStatement query = (SelectStatement) new SqlParser(sql).parseStatement();
    bind(query, columns);
    List<Row> rows = new ArrayList<Row>();
    for (Object[] r : data) {
      rows.add(new ArrayRow(r, context));
    }
    List<Object[]> out = new QueryEngine(null).project(query, rows, columns, context, new ArrayList<ColumnDefinition>());
    assertTrue(context.getStorage().isEmpty(), "buffers released");
    return out;
  }

  private static List<Object[]> messages(String sql) throws Exception {
    return query(sql.replace("FROM Messages", ""), MESSAGES, "Id", "ThreadId", "Date", "Size");
  }

  /* Binds the column references of the parse tree to the test columns, as the table planner will. */
  private static void bind(Object node, ColumnDefinition[] columns) throws Exception {
    if (node instanceof ColumnReference) {
      for (int i = 0; i < columns.length; i++) {
        if (columns[i].getName().equalsIgnoreCase(((ColumnReference) node).getName())) {
          ((ColumnReference) node).bind(null, i);
        }
      }
      return;
    }
    for (Class<?> c = node.getClass(); c != Object.class; c = c.getSuperclass()) {
      for (java.lang.reflect.Field f : c.getDeclaredFields()) {
        if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
          continue;
        }
        f.setAccessible(true);
        Object v = f.get(node);
        if (v instanceof SqlElement) {
          bind(v, columns);
        } else if (v instanceof List) {
          for (Object o : (List<?>) v) {
            if (o instanceof SqlElement) {
              bind(o, columns);
            }
          }
        }
      }
    }
  }

  private static String column(List<Object[]> rows, int index) {
    StringBuilder s = new StringBuilder();
    for (Object[] r : rows) {
      s.append(s.length() == 0 ? "" : " ").append(r[index]);
    }
    return s.toString();
  }

  @Test
  void groupByWithHavingAndTheAggregates() throws Exception {
    List<Object[]> rows = messages("SELECT ThreadId, COUNT(*), COUNT(Date), SUM(Size), AVG(Size), MIN(Date), MAX(Id) FROM Messages"
        + " GROUP BY ThreadId HAVING COUNT(*) > 1 ORDER BY ThreadId");
    assertEquals(2, rows.size());
    assertEquals(Arrays.asList("t1", 4L, 3L, 67L, "16.75", 2L, "m6"), Arrays.asList(rows.get(0)[0], rows.get(0)[1], rows.get(0)[2],
        rows.get(0)[3], rows.get(0)[4].toString(), rows.get(0)[5], rows.get(0)[6]));
    assertEquals("t2 2 2 20", column(rows.subList(1, 2), 0) + " " + rows.get(1)[1] + " " + rows.get(1)[2] + " " + rows.get(1)[3]);
  }

  @Test
  void aggregatesOverNoRowsAndWithoutFrom() throws Exception {
    assertEquals(Arrays.asList(0L, null), Arrays.asList(messages("SELECT COUNT(*), SUM(Size) FROM Messages WHERE Size > 100").get(0)));
    assertTrue(messages("SELECT ThreadId, COUNT(*) FROM Messages WHERE Size > 100 GROUP BY ThreadId").isEmpty());
    try (Connection c = DriverManager.getConnection("jdbc:gmail:");
        ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*), SUM(2) + 1")) {
      assertTrue(rs.next());
      assertEquals(1, rs.getInt(1));
      assertEquals(3, rs.getInt(2));
    }
  }

  @Test
  void rowNumberRankAndPercentRankPerPartition() throws Exception {
    List<Object[]> rows = messages("SELECT Id, ROW_NUMBER() OVER (PARTITION BY ThreadId ORDER BY Date), RANK() OVER (PARTITION BY ThreadId ORDER BY Date),"
        + " PERCENT_RANK() OVER (PARTITION BY ThreadId ORDER BY Date), NTILE(2) OVER (PARTITION BY ThreadId ORDER BY Date DESC) FROM Messages ORDER BY Id");
    // t1 by Date: m6 (NULL first), m3 and m4 (peers), m1
    assertEquals("m1 m2 m3 m4 m5 m6 m7", column(rows, 0));
    assertEquals("4 1 2 3 2 1 1", column(rows, 1));
    assertEquals("4 1 2 2 2 1 1", column(rows, 2));
    assertEquals("1.0 0.0 0.3333333333333333 0.3333333333333333 1.0 0.0 0.0", column(rows, 3));
    assertEquals("1 2 1 2 1 2 1", column(rows, 4));
  }

  @Test
  void ranksInPartitionsAfterTheFirst() throws Exception {
    // t1 has no peers, t2 has; buffered partitions must not replay t1's order steps.
    Object[][] data = {{"a", "t1", 1}, {"b", "t1", 2}, {"c", "t1", 3}, {"d", "t2", 5}, {"e", "t2", 5}, {"f", "t2", 6}};
    List<Object[]> rows = query("SELECT Id, PERCENT_RANK() OVER (PARTITION BY ThreadId ORDER BY Date) ORDER BY Id", data, "Id", "ThreadId", "Date");
    assertEquals("0.0 0.5 1.0 0.0 0.0 1.0", column(rows, 1));
  }

  @Test
  void lagAndLead() throws Exception {
    List<Object[]> rows = messages("SELECT Id, LAG(Size) OVER (PARTITION BY ThreadId ORDER BY Date), LEAD(Size, 1, 0) OVER (PARTITION BY ThreadId ORDER BY Date),"
        + " LAG(Date) IGNORE NULLS OVER (ORDER BY Size) FROM Messages WHERE ThreadId <> 't3' ORDER BY Id");
    assertEquals("30 null 7 20 5 null", column(rows, 1));
    assertEquals("0 15 30 10 0 20", column(rows, 2));
    // by Size: m2 5, m6 7 (NULL date), m1 10, m5 15, m3 20, m4 30
    assertEquals("1 null 4 2 3 1", column(rows, 3));
  }

  @Test
  void sumOverRowsFrame() throws Exception {
    List<Object[]> rows = messages("SELECT Id, SUM(Size) OVER (ORDER BY Date ROWS BETWEEN 1 PRECEDING AND CURRENT ROW),"
        + " COUNT(*) OVER (PARTITION BY ThreadId ORDER BY Date ROWS BETWEEN CURRENT ROW AND 1 FOLLOWING) FROM Messages ORDER BY Date, Id");
    // by Date: m6 7 (NULL), m2 5, m3 20, m4 30, m1 10, m5 15, m7 1
    assertEquals("7 12 25 50 40 25 16", column(rows, 1));
    assertEquals("2 2 2 2 1 1 1", column(rows, 2));
  }

  @Test
  void rangeFramePeersShareTheirValue() throws Exception {
    List<Object[]> rows = messages("SELECT Id, SUM(Size) OVER (PARTITION BY ThreadId ORDER BY Date), MAX(Size) OVER (PARTITION BY ThreadId),"
        + " SUM(Size) OVER (PARTITION BY ThreadId ORDER BY Date RANGE BETWEEN CURRENT ROW AND UNBOUNDED FOLLOWING) FROM Messages ORDER BY Id");
    assertEquals("67 5 57 57 20 7 1", column(rows, 1));
    assertEquals("30 15 30 30 15 30 1", column(rows, 2));
    assertEquals("10 20 60 60 15 67 1", column(rows, 3));
  }

  @Test
  void frameBoundsAndWindowFunctionRules() throws Exception {
    String bound = assertThrows(Exception.class, () -> messages("SELECT SUM(Size) OVER (ORDER BY Date ROWS 0 PRECEDING) FROM Messages")).getMessage();
    assertTrue(bound.contains("range 1-1073741822"), bound);
    String order = assertThrows(Exception.class, () -> messages("SELECT ROW_NUMBER() OVER (PARTITION BY ThreadId) FROM Messages")).getMessage();
    assertTrue(order.contains("ROW_NUMBER needs ORDER BY"), order);
    assertEquals("12 32 62 65 75 56 26", column(messages("SELECT SUM(Size) OVER (ORDER BY Date ROWS BETWEEN 2 PRECEDING AND 1 FOLLOWING) FROM Messages ORDER BY Date, Id"), 0));
  }

  @Test
  void mapAggregateGroupsValuesPerKey() throws Exception {
    List<Object[]> rows = messages("SELECT MULTIMAP_AGG(ThreadId, Size) FROM Messages WHERE Size < 30");
    assertEquals("{t1=[10, 20, 7], t2=[5, 15], t3=[1]}", rows.get(0)[0].toString());
  }
}

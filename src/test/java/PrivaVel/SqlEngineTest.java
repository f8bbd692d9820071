package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import org.junit.jupiter.api.Test;

class SqlEngineTest {
  private static Object[] row(String url, String sql) throws SQLException {
    try (Connection c = DriverManager.getConnection(url); ResultSet rs = c.createStatement().executeQuery(sql)) {
      assertTrue(rs.next());
      Object[] values = new Object[rs.getMetaData().getColumnCount()];
      for (int i = 0; i < values.length; i++) {
        values[i] = rs.getObject(i + 1);
      }
      assertFalse(rs.next());
      return values;
    }
  }

  private static Object[] row(String sql) throws SQLException {
    return row("jdbc:gmail:", sql);
  }

  private static String error(String sql) {
    return assertThrows(SQLException.class, () -> row(sql)).getMessage();
  }

  @Test
  void selectWithoutFromComputesTheSelectList() throws SQLException {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:");
        ResultSet rs = c.createStatement().executeQuery("SELECT 1 + 2 * 3 AS n, 'a' || 'b', CASE WHEN 1 < 2 THEN 'y' END")) {
      ResultSetMetaData md = rs.getMetaData();
      assertEquals("n", md.getColumnLabel(1));
      assertEquals(Types.BIGINT, md.getColumnType(1));
      assertEquals("'a' || 'b'", md.getColumnLabel(2));
      assertTrue(rs.next());
      assertEquals(7, rs.getInt("N"));
      assertEquals("ab", rs.getString(2));
      assertEquals("y", rs.getString(3));
      assertFalse(rs.next());
    }
  }

  @Test
  void functionsAnswerByNameWithTheirNullAndArgumentRules() throws SQLException {
    Object[] r = row("SELECT asin(0.5), ATN2(1, 1), CONTAINS('abc', 'B'), EndsWith('abc', 'c'), DAYOFWEEK('2024-01-07'), CURRENT_DATE, EXPR('1+2'),"
        + " ASIN(NULL), CONTAINS(NULL, 'b'), EXPR('*', 6, 7)");
    assertEquals(Math.asin(0.5), (Double) r[0], 1e-12);
    assertEquals(Math.PI / 4, (Double) r[1], 1e-12);
    assertEquals(1, r[2]);
    assertEquals(1, r[3]);
    assertEquals(1, r[4]);
    assertEquals(java.sql.Date.valueOf(LocalDate.now()), r[5]);
    assertEquals(3L, r[6]);
    assertNull(r[7]);
    assertNull(r[8]);
    assertEquals(42L, r[9]);
    assertTrue(error("SELECT ATN2(1)").contains("ATN2 takes 2 argument(s), not 1"));
    assertTrue(error("SELECT NOSUCH(1)").contains("Unknown function: NOSUCH"));
    String caret = error("SELECT EXPR('1 + * 2')");
    assertTrue(caret.contains("1 + * 2" + StringUtil.NEWLINE + "    ^"), caret);
  }

  @Test
  void preparedStatementsBindPositionalAndNamedParameters() throws SQLException {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      PreparedStatement ps = c.prepareStatement("SELECT ? + 1, @name || '!', ? IS NULL, @when");
      assertEquals(4, ps.getParameterMetaData().getParameterCount());
      ps.setInt(1, 41);
      ps.setString(2, "hi");
      ps.setNull(3, Types.VARCHAR);
      ps.setDate(4, java.sql.Date.valueOf("2024-01-07"));
      ResultSet rs = ps.executeQuery();
      assertTrue(rs.next());
      assertEquals(42L, rs.getObject(1));
      assertEquals("hi!", rs.getString(2));
      assertTrue(rs.getBoolean(3));
      assertEquals(java.sql.Date.valueOf("2024-01-07"), rs.getDate(4));
      ps.clearParameters();
      assertThrows(SQLException.class, ps::executeQuery);
    }
  }

  @Test
  void syntaxErrorsNameTheirPosition() {
    String message = error("SELECT 1 FROM WHERE");
    assertTrue(message.contains("at position 15"), message);
    assertTrue(message.endsWith("SELECT 1 FROM WHERE" + System.lineSeparator() + "              ^"), message);
    assertTrue(error("SELECT 'open").contains("Unterminated string"));
    assertTrue(error("SELEKT 1").contains("Expected SELECT, INSERT, UPDATE, DELETE or EXEC"));
  }

  @Test
  void operatorPrecedence() throws SQLException {
    assertArrayEquals(new Object[] {7L, 9L, true, -6L, 1L}, row("SELECT 1 + 2 * 3, (1 + 2) * 3, TRUE OR FALSE AND FALSE, -2 * 3, 7 - 3 - 3"));
    assertArrayEquals(new Object[] {false, true}, row("SELECT NOT 1 = 1 AND TRUE, NOT 1 = 2 OR FALSE"));
  }

  @Test
  void nullLogicIsThreeValued() throws SQLException {
    assertArrayEquals(new Object[] {null, false, true, null, null, null, null, false},
        row("SELECT TRUE AND NULL, FALSE AND NULL, TRUE OR NULL, NOT NULL, NULL = NULL, 1 + NULL, 3 IN (1, NULL), 3 IN (1, 2)"));
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      assertFalse(c.createStatement().executeQuery("SELECT 1 WHERE NULL = NULL OR 1 = 0").next());
    }
  }

  @Test
  void conversionsBetweenTextNumbersAndDates() throws SQLException {
    assertArrayEquals(new Object[] {3L, 3L, new BigDecimal("2.5"), new BigDecimal("9223372036854775808"), true, true},
        row("SELECT '1' + 2, 10 / 3, 10.0 / 4, 9223372036854775807 + 1, '10' > 9, DATE '2024-01-07' < '2024-02-01'"));
    assertTrue(error("SELECT 1 / 0").contains("Division by zero"));
    assertTrue(error("SELECT 'x' * 2").contains("needs numbers"));
  }

  @Test
  void textComparesFollowQueryEngineMode() throws SQLException {
    assertArrayEquals(new Object[] {true, true, 1}, row("SELECT 'A' = 'a', 'ABC' LIKE 'a_c', CONTAINS('ABC', 'b')"));
    assertArrayEquals(new Object[] {false, false, 0},
        row("jdbc:gmail:QueryEngineMode=CaseSensitive", "SELECT 'A' = 'a', 'ABC' LIKE 'a_c', CONTAINS('ABC', 'b')"));
  }
}

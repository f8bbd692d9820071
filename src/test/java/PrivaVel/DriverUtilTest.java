package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class DriverUtilTest {
  @Test
  void connectionStringsKeepQuotedSeparatorsAndDoubledQuotes() throws SQLException {
    Hashtable<String, String> p = DriverUtil.parseConnectionString(" User = me ;Password=\"a;b=\"\"c\"\"\"; Other='it''s';;");
    assertEquals("me", p.get("User"));
    assertEquals("a;b=\"c\"", p.get("Password"));
    assertEquals("it's", p.get("Other"));
    assertEquals(3, p.size());
  }

  @Test
  void malformedConnectionStringsAreRefused() {
    assertThrows(SQLException.class, () -> DriverUtil.parseConnectionString("User=x;garbage"));
    assertThrows(SQLException.class, () -> DriverUtil.parseConnectionString("User='unterminated"));
  }
}

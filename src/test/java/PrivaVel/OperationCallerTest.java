package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OperationCallerTest {
  /* Commits one row per call; the first call queues an id lookup and carries a next-page token. */
  private static final Operation PAGED = (connection, query, request) -> {
    String key = request.getPageToken();
    RowContext context = request.getRowContext();
    context.setOutput("key", String.valueOf(key));
    context.setOutput("xpath", context.getParameter("other:REPEATELEMENTXPATH"));
    context.commitRow();
    if (key == null) {
      request.getSink().add("id=1");
      context.setNextPageToken("page2");
    }
  };

  private static List<String> keys(List<ValueMap> rows) {
    List<String> keys = new ArrayList<String>();
    for (ValueMap row : rows) {
      keys.add(row.get("key"));
    }
    return keys;
  }

  @Test
  void followUpKeysAndNextPageTokensCallTheOperationAgainUpToMaxRows() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      SelectStatement query = (SelectStatement) new SqlParser("SELECT * FROM Labels").parseStatement();
      List<StatementType> routed = new ArrayList<StatementType>();
      OperationCaller caller = new OperationCaller(core, (connection, info, request) -> {
        routed.add(request.getStatement().getType());
        return PAGED;
      });
      List<ValueMap> rows = caller.call("LABELS.RSD", query, new DriverProperties(query), null, 0);
      assertEquals(List.of("null", "id=1", "page2"), keys(rows));
      assertEquals("/json/labels", rows.get(0).get("xpath"), "the script's api:set values are the request's properties");
      assertEquals(List.of(StatementType.SELECT), routed, "one operation serves every call");
      assertEquals(List.of("null", "id=1"), keys(caller.call("LABELS.RSD", query, new DriverProperties(query), null, 2)));
    }
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import org.junit.jupiter.api.Test;

/* What PushdownPlan leaves to the driver of what the source's builder warned about. */
class PushdownPlanTest {
  private static PushdownPlan plan(CoreConnection core, SelectBlock query, Warning warning) throws Exception {
    PlanState state = new PlanState(SlicingMode.Partial);
    if (warning != null) {
      state.add(warning);
    }
    for (OrderItem o : query.getOrderBy()) {
      state.addItem(o);
    }
    DriverProperties info = new DriverProperties(query);
    PushdownPlan plan = new PushdownPlan(info, core, () -> false, new QueryContext(core, info));
    plan.load(state, false);
    return plan;
  }

  @Test
  void warnedConditionsStayLocalAndLimitGoesOnlyWhenNothingPrecedesIt() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      SelectBlock q = (SelectBlock) new SqlParser("SELECT Name FROM Labels WHERE Type = 'user' AND Name LIKE 'W%' LIMIT 2").parseStatement();
      Expression unsupported = ((LogicalFilterGroup) q.getWhere()).getRight();
      PushdownPlan p = plan(core, q, new Warning(unsupported, QueryClause.Where));
      assertTrue(p.canPushWhere());
      assertEquals(List.of(unsupported), p.getClause(QueryClause.Where));
      assertFalse(p.canPushLimit(-1), "a local condition comes before LIMIT");

      p = plan(core, q, new Warning(ReturnType.ALL, QueryClause.Where));
      assertSame(Markers.WHERE, p.getClause(QueryClause.Where).get(0));

      p = plan(core, q, null);
      assertNull(p.getClause(QueryClause.Where));
      assertTrue(p.canPushLimit(-1));

      q = (SelectBlock) new SqlParser("SELECT Name FROM Labels ORDER BY Name LIMIT 2").parseStatement();
      p = plan(core, q, null);
      assertEquals(QueryClause.OrderBy, p.getPhase());
      assertFalse(p.canPushOrderBy(false));
      assertFalse(p.canPushLimit(-1), "LIMIT after a local ORDER BY");
    }
  }
}

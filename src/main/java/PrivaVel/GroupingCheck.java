package PrivaVel;

/* Whether a source may still group a query whose only leftovers are in WHERE. */
public final class GroupingCheck {
  private GroupingCheck() {
  }

  /* The query groups, and the source left none of its grouping, HAVING or select list. */
  public static boolean isGroupable(PushdownPlan plan) {
    if (!(plan.getStatement() instanceof SelectBlock) || ((SelectBlock) plan.getStatement()).getGroupBy().isEmpty()) {
      return false;
    }
    return plan.getClause(QueryClause.Grouping) == null && plan.getClause(QueryClause.Having) == null
        && plan.getClause(QueryClause.SelectListItem) == null;
  }
}

package PrivaVel;

/* The clauses of a query in the order they run; push-down stops at the first one the source cannot do. */
public enum QueryClause {
  None, SubSelect, Join, Where, Grouping, Having, SelectListItem, OrderBy, Offset, Limit, NoTableSelectListItem, Full
}

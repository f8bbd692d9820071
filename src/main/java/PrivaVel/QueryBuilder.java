package PrivaVel;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a statement into a source request: build() offers each select item to acceptsColumn and
 * each AND-ed condition of the criteria to visitExpression; a comparison of a column with a value
 * goes through visitCondition to visitComparison. What the source takes fills filters (keys
 * lower-cased); what it does not take, or takes only in part, is a Warning the driver must still
 * do. prepareQuery then renders the path and query string.
 */
public abstract class QueryBuilder {
  protected TableEntry table;
  protected StatementType queryType = StatementType.SELECT;
  protected Hashtable<String, FilterValue> filters = new Hashtable<String, FilterValue>();
  protected Hashtable<String, FilterValue> values = new Hashtable<String, FilterValue>();
  protected String queryString;
  /* Query text appended to every request, when set. */
  protected Object queryOptions;
  protected List<Warning> warnings = new ArrayList<Warning>();
  protected Resolver store;
  protected CoreConnection connection;
  protected final SelectStatement query;
  private Criteria criteria;

  protected QueryBuilder(SelectStatement query, Resolver store) {
    this.query = query;
    this.store = store;
    this.criteria = new Criteria(query.getWhere());
  }

  public void setConnection(CoreConnection connection) {
    this.connection = connection;
  }

  public void setTable(TableEntry table) {
    this.table = table;
  }

  public void setCriteria(Criteria criteria) {
    this.criteria = criteria;
  }

  /**
   * The row an INSERT, UPDATE or DELETE writes, by column name: the key of an UPDATE or DELETE row
   * gives the item's path, as a filter does; the other values go to the body.
   */
  public void setValues(StatementType type, Map<String, String> row) throws MetadataException {
    queryType = type;
    for (Map.Entry<String, String> e : row.entrySet()) {
      ColumnDefinition column = store.getColumn(e.getKey());
      String name = StringUtil.firstNonEmpty(column.getAttribute("other:internalname"), column.getName());
      if (type != StatementType.INSERT && column.isPrimaryKey()) {
        filters.put(name.toLowerCase(), new FilterValue(name, e.getValue(), Operator.EQUAL, column));
      } else {
        values.put(column.getName().toLowerCase(), new FilterValue(column.getName(), e.getValue(), Operator.EQUAL, column));
      }
    }
  }

  public void build() throws MetadataException {
    for (Entry e : query.getColumns()) {
      acceptsColumn(e);
    }
    List<Expression> conditions = new ArrayList<Expression>();
    conjuncts(criteria.getCondition(), conditions);
    for (Expression e : conditions) {
      if (!visitExpression(e, new ArrayList<FilterValue>(), false)) {
        warnings.add(new Warning(e, QueryClause.Where));
      }
    }
    prepareQuery();
  }

  /* The AND-ed parts of a condition. */
  static void conjuncts(Expression e, List<Expression> into) {
    if (e instanceof LogicalFilterGroup && ((LogicalFilterGroup) e).getOperator() == Operator.AND) {
      conjuncts(((LogicalFilterGroup) e).getLeft(), into);
      conjuncts(((LogicalFilterGroup) e).getRight(), into);
    } else if (e != null) {
      into.add(e);
    }
  }

  public boolean acceptsColumn(Entry column) {
    return true;
  }

  protected abstract void prepareQuery() throws MetadataException;

  /* Whether the source fully does the condition; a comparison goes to visitCondition. */
  public boolean visitExpression(Expression expression, ArrayList<FilterValue> values, boolean isPartialColumn) throws MetadataException {
    return expression instanceof ComparisonFilter && visitCondition(new Condition((ComparisonFilter) expression), isPartialColumn);
  }

  /* A column compared with a constant or parameter value: its text, checked by validateValue, goes to visitComparison. */
  protected boolean visitCondition(Condition condition, boolean isPartialColumn) throws MetadataException {
    Expression left = condition.getLeftOperand();
    Expression right = condition.getRightOperand();
    if (!(left instanceof ColumnReference) || !(right instanceof Literal || right instanceof Placeholder) || right instanceof ConstantNode
        || !store.contains(((ColumnReference) left).getName())) {
      return false;
    }
    ColumnDefinition column = store.getColumn(((ColumnReference) left).getName());
    Object v;
    try {
      v = right.evaluate(null);
    } catch (Exception ex) {
      return false;
    }
    if (v == null) {
      return false;
    }
    // The source knows the column by its internal name, e.g. labelIds for LabelsFilter.
    String name = StringUtil.firstNonEmpty(column.getAttribute("other:internalname"), column.getName());
    FilterValue value = new FilterValue(name, ValueUtil.asString(v, ""), condition.getNode().getOperator(), column);
    validateValue(value);
    return visitComparison(value.getOperator(), new FilterPair(column, name), new FilterPair(column, value.getValue()), isPartialColumn);
  }

  public boolean visitComparison(Operator operator, FilterPair lhs, FilterPair rhs, boolean isPartialColumn) throws MetadataException {
    return false;
  }

  /* A value of a number, boolean or date column must read as one. */
  public void validateValue(FilterValue filter) throws MetadataException {
    Class<?> type;
    switch (filter.getColumn().getSqlType()) {
      case Types.INTEGER:
      case Types.BIGINT:
        type = Long.class;
        break;
      case Types.BOOLEAN:
        type = Boolean.class;
        break;
      case Types.TIMESTAMP:
      case Types.DATE:
        type = java.sql.Timestamp.class;
        break;
      default:
        return;
    }
    try {
      ResultSetImpl.convert(filter.getValue(), type);
    } catch (Exception ex) {
      throw ErrorFactory.create(393220, ErrorCode.SQL, "The value ''{0}'' of column {1} is no {2}.", filter.getValue(), filter.getName(), type.getSimpleName());
    }
  }

  /**
   * The path from the template, each {name} replaced by the filter of that name (the "/{name}"
   * step dropped when there is none), then the other filters as name=value query parameters.
   * encode URL-encodes the values; withParameters appends the parameters at all.
   */
  protected String buildQueryString(Hashtable<String, FilterValue> filters, String template, boolean encode, boolean withParameters, Object queryOptions) {
    Map<String, FilterValue> rest = new Hashtable<String, FilterValue>(filters);
    template = FilterFormatter.forFilters(template, rest.keySet());
    // An optional part "[/steps/{name}]" is kept only when its filter is given.
    Matcher optional = Pattern.compile("\\[([^\\]]*\\{([^}]+)\\}[^\\]]*)\\]").matcher(template);
    template = optional.replaceAll(r -> rest.containsKey(r.group(2).toLowerCase()) ? Matcher.quoteReplacement(r.group(1)) : "");
    StringBuilder path = new StringBuilder();
    Matcher m = Pattern.compile("(/?)\\{([^}]+)\\}").matcher(template);
    while (m.find()) {
      FilterValue f = rest.remove(m.group(2).toLowerCase());
      String step = f == null ? "" : m.group(1) + (encode ? URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8).replace("+", "%20") : f.getValue());
      m.appendReplacement(path, Matcher.quoteReplacement(step));
    }
    m.appendTail(path);
    StringBuilder query = new StringBuilder();
    if (withParameters) {
      for (String key : new java.util.TreeSet<String>(rest.keySet())) {
        FilterValue f = rest.get(key);
        if (StringUtil.isEmpty(f.getName()) || f.getValue() == null) {
          continue;
        }
        query.append(query.length() == 0 ? "" : "&").append(f.getName()).append('=')
            .append(encode ? URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8) : f.getValue());
      }
    }
    if (queryOptions != null) {
      query.append(query.length() == 0 ? "" : "&").append(queryOptions);
    }
    return query.length() == 0 ? path.toString() : path + "?" + query;
  }

  /* The rendered path and query string. */
  public String getPath() {
    return queryString;
  }

  public Hashtable<String, FilterValue> getFilterValues() {
    return filters;
  }

  public List<Warning> getWarnings() {
    return warnings;
  }
}

package PrivaVel;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs parsed statements for a connection. A query's rows are filtered, ordered, made distinct and
 * cut to OFFSET/LIMIT here, and its select list is computed here; a query without FROM works on a
 * single empty row.
 */
public class QueryEngine {
  private final CoreConnection connection;
  private List<Parameter> parameters = new ArrayList<Parameter>();
  private Context results;
  private int resultCount;

  public QueryEngine(CoreConnection connection) {
    this.connection = connection;
  }

  /* The context a statement's expressions run in. */
  public EvalContext newContext() {
    return new EvalContext("CaseSensitive".equalsIgnoreCase(connection.getProperty("QueryEngineMode")), this);
  }

  /**
   * Parses and runs sql with its parameters, bound to the placeholders by name ('@name'), else by
   * position. Returns the result Context of a query, or the update count of another statement.
   */
  public Object execute(String sql, List<Parameter> parameters) throws Exception {
    SqlParser parser;
    ParsedStatement statement;
    try {
      parser = new SqlParser(sql);
      statement = parser.parseStatement();
    } catch (ExpressionParseException e) {
      StringBuilder caret = new StringBuilder();
      for (int i = 1; i < e.getPosition(); i++) {
        caret.append(sql.charAt(i - 1) == '\t' ? '\t' : ' ');
      }
      throw ErrorFactory.create("Parser", "Syntax error: " + e.getMessage() + System.lineSeparator() + sql + System.lineSeparator() + caret + "^");
    }
    List<Placeholder> placeholders = parser.getPlaceholders();
    for (int i = 0; i < placeholders.size(); i++) {
      Parameter p = find(parameters, placeholders.get(i).getName());
      if (p == null) {
        p = find(parameters, String.valueOf(i + 1));
      }
      if (p != null) {
        placeholders.get(i).bind(p.getValue());
      }
    }
    EvalContext context = newContext();
    if (statement instanceof SelectStatement) {
      SelectStatement query = (SelectStatement) statement;
      List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
      List<Object[]> rows = run(query, context, columns);
      return new Context(columns.toArray(new ColumnDefinition[0]), query, rows.iterator());
    }
    this.parameters = parameters;
    if (statement instanceof ExecuteStatement) {
      return call((ExecuteStatement) statement, context);
    }
    return write(statement, context);
  }

  /* What the last INSERT, UPDATE or DELETE committed: the new rows, or the result per row. */
  public Context getResults() {
    return results;
  }

  void setResults(ColumnDefinition[] columns, List<ValueMap> rows) {
    results = toContext(columns, rows);
    resultCount = rows.size();
  }

  /* Rows of named values as a result: the given columns, then each other name the rows carry. */
  private static Context toContext(ColumnDefinition[] columns, List<ValueMap> rows) {
    List<ColumnDefinition> all = new ArrayList<ColumnDefinition>(Arrays.asList(columns));
    for (ValueMap row : rows) {
      for (String name : row.getKeys()) {
        if (all.stream().noneMatch(c -> c.getName().equalsIgnoreCase(name))) {
          all.add(new ColumnDefinition(name, Types.VARCHAR, 2000));
        }
      }
    }
    List<Object[]> values = new ArrayList<Object[]>();
    for (ValueMap row : rows) {
      values.add(all.stream().map(c -> row.get(c.getName())).toArray());
    }
    return new Context(all.toArray(new ColumnDefinition[0]), null, values.iterator());
  }

  /**
   * EXEC or {call}: the procedure's script runs with the arguments as its inputs, named or by
   * position; a required input that is not given is refused. The rows it commits are the result.
   */
  private Context call(ExecuteStatement exec, EvalContext context) throws Exception {
    ProcedureDefinition procedure = new ScriptMetadata(connection).getProcedure(exec.getProcedure());
    ColumnDefinition[] inputs = procedure.getParameters();
    ValueMap values = new ValueMap();
    for (int i = 0; i < exec.getValues().size(); i++) {
      String name = exec.getNames().get(i);
      if (name == null && i >= inputs.length) {
        throw ErrorFactory.create("Statement", ErrorFactory.format("The procedure {0} takes {1} inputs.", new Object[] {procedure.getName(), inputs.length}));
      }
      name = name == null ? inputs[i].getName() : name;
      if (exec.getValues().get(i) instanceof Placeholder && find(parameters, name) != null) {
        continue; // set by the input's name (CallableStatement.setString(name, ...)): taken below
      }
      Object value = exec.getValues().get(i).evaluate(new ArrayRow(new Object[0], context));
      values.put(name, ValueUtil.asString(value, null));
    }
    for (ColumnDefinition input : inputs) {
      Parameter set = find(parameters, input.getName());
      if (values.get(input.getName()) == null && set != null) {
        values.put(input.getName(), ValueUtil.asString(set.getValue(), null));
      }
      if (values.get(input.getName()) == null && !StringUtil.isEmpty(input.getAttribute("default"))) {
        values.put(input.getName(), input.getAttribute("default"));
      }
      if ("true".equalsIgnoreCase(input.getAttribute("required")) && values.get(input.getName()) == null) {
        throw ErrorFactory.create("Statement", ErrorFactory.format("The input {0} of {1} is required.", new Object[] {input.getName(), procedure.getName()}));
      }
    }
    List<ValueMap> rows = new OperationCaller(connection, new OperationFactory()).call(procedure.getName().toUpperCase() + ".RSB", null, null, values, 0);
    return toContext(procedure.getResults(), rows);
  }

  /* The parameters of the statement being run; the SQL an operation runs for it binds them too. */
  List<Parameter> getParameters() {
    return parameters;
  }

  /**
   * An INSERT, UPDATE or DELETE: one call of the table's script per row. A DELETE whose key Gmail
   * deletes in batches (other:batchdeletepath) goes to the script with its WHERE; otherwise the rows
   * the WHERE selects are read first and each is changed by its key. Returns the rows written.
   */
  private int write(ParsedStatement statement, EvalContext context) throws Exception {
    StatementType type = statement.getType();
    ColumnName table = statement instanceof InsertStatement ? ((InsertStatement) statement).getTable()
        : statement instanceof UpdateStatement ? ((UpdateStatement) statement).getTable() : ((DeleteStatement) statement).getTable();
    if (connection.getBoolean("Readonly", false)) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The connection is read-only: {0} statements are refused.", new Object[] {type}));
    }
    ScriptMetadata metadata = new ScriptMetadata(connection);
    TableEntry entry = metadata.getTable(table.getName(), true);
    String flag = entry.getValue("other:Is" + (type == StatementType.INSERT ? "Insertable" : type == StatementType.UPDATE ? "Updateable" : "Deletable"));
    if ("VIEW".equalsIgnoreCase(entry.getTableType()) || "false".equalsIgnoreCase(flag)) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The table {0} does not take {1} statements.", new Object[] {entry.getName(), type}));
    }
    String key = scriptOf(entry.getName());
    ColumnDefinition[] columns = metadata.getColumns(entry.getName());
    Resolver resolver = new Resolver(columns);
    String from = " FROM [" + entry.getName().replace("]", "]]") + "]";
    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    SelectStatement query = (SelectStatement) new SqlParser("SELECT *" + from).parseStatement();
    if (statement instanceof InsertStatement) {
      InsertStatement insert = (InsertStatement) statement;
      List<Object[]> values = new ArrayList<Object[]>();
      if (insert.getRows() == null) {
        values = rows(insert.getQuery(), context);
      } else {
        for (List<Expression> row : insert.getRows()) {
          Object[] v = new Object[row.size()];
          for (int i = 0; i < v.length; i++) {
            v[i] = row.get(i).evaluate(new ArrayRow(new Object[0], context));
          }
          values.add(v);
        }
      }
      for (Object[] v : values) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < insert.getColumns().size(); i++) {
          row.put(writable(resolver, insert.getColumns().get(i)).getName(), ValueUtil.asString(v[i], null));
        }
        rows.add(row);
      }
    } else {
      DeleteStatement delete = statement instanceof DeleteStatement ? (DeleteStatement) statement : null;
      List<ColumnDefinition> keys = new ArrayList<ColumnDefinition>();
      for (ColumnDefinition c : columns) {
        if (c.isPrimaryKey()) {
          keys.add(c);
        }
      }
      if (delete != null && delete.getWhere() != null && !StringUtil.isEmpty(keys.get(0).getAttribute("other:batchdeletepath"))) {
        // The conditional delete selects its ids with this query, the DELETE's own WHERE.
        String list = keys.stream().map(c -> "[" + c.getName() + "]").collect(java.util.stream.Collectors.joining(", "));
        String sql = "SELECT " + list + from + " WHERE " + delete.getWhereText();
        query = (SelectStatement) new SqlParser(sql).parseStatement();
        query.setSource(sql);
        return writeRows(key, statement, query, null);
      }
      SelectBlock select = (SelectBlock) query.clone();
      select.setFilter(delete != null ? delete.getWhere() : ((UpdateStatement) statement).getWhere());
      for (Object[] v : rows(select, context)) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (ColumnDefinition c : keys) {
          row.put(c.getName(), ValueUtil.asString(v[Arrays.asList(columns).indexOf(c)], null));
        }
        if (delete == null) {
          for (Map.Entry<String, Expression> set : ((UpdateStatement) statement).getAssignments().entrySet()) {
            bind(set.getValue(), query.getFrom(), resolver, 0);
            Object value = set.getValue().evaluate(new ArrayRow(v, context));
            row.put(writable(resolver, set.getKey()).getName(), ValueUtil.asString(value, null));
          }
        }
        rows.add(row);
      }
    }
    return writeRows(key, statement, query, rows);
  }

  /* Runs the script once per row (once, for the conditional delete, when rows is null). */
  private int writeRows(String key, ParsedStatement statement, SelectStatement query, List<Map<String, String>> rows) throws Exception {
    results = null;
    List<ValueMap> committed = new ArrayList<ValueMap>();
    OperationCaller caller = new OperationCaller(connection, new OperationFactory());
    for (Map<String, String> row : rows == null ? Arrays.<Map<String, String>>asList((Map<String, String>) null) : rows) {
      DriverProperties info = new DriverProperties(query);
      info.setValues(row);
      committed.addAll(caller.call(key, statement, info, null, 0));
    }
    if (rows == null) {
      return results == null ? 0 : resultCount;
    }
    setResults(new ColumnDefinition[0], committed);
    return rows.size();
  }

  /* The script of a provider table: its own, or sys_data's for the tables without one (messages, labels). */
  private String scriptOf(String table) throws MetadataException {
    String key = table.toUpperCase() + ".RSD";
    return ProviderRegistry.forProvider(connection.getProperty("Schema")).hasScript(key) ? key : "SYS_DATA.RSD";
  }

  /* The column a statement writes, which must not be read-only. */
  private static ColumnDefinition writable(Resolver resolver, String name) throws MetadataException {
    ColumnDefinition column = resolver.getColumn(name);
    if (column.isReadOnly()) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The column {0} is read-only.", new Object[] {column.getName()}));
    }
    return column;
  }

  private static Parameter find(List<Parameter> parameters, String name) {
    for (Parameter p : parameters) {
      if (p.getName() != null && p.getName().equalsIgnoreCase(name)) {
        return p;
      }
    }
    return null;
  }

  /* The rows of a sub-query. */
  List<Object[]> rows(SelectStatement query, EvalContext context) throws Exception {
    return run(query, context, new ArrayList<ColumnDefinition>());
  }

  /* Runs a query: fills columns with its result columns and returns its rows. */
  List<Object[]> run(SelectStatement query, EvalContext context, List<ColumnDefinition> columns) throws Exception {
    if (query.getFrom() != null) {
      return fromTable(query, context, columns);
    }
    List<Row> source = new ArrayList<Row>();
    source.add(new ArrayRow(new Object[0], context));
    return project(query, source, new ColumnDefinition[0], context, columns);
  }

  /**
   * A query of one provider table: the table's script runs with what Gmail can do (the filters
   * GmailQueryBuilder takes, or the inputs of a system table), and the rest runs here, as the
   * PushdownPlan made of the builder's warnings decides. A condition the builder did not fully take
   * stays local, unless it is on a pseudo-column, which is an input only. Rows stop coming (paging
   * stops) at MaxRows, or at OFFSET+LIMIT when the plan lets LIMIT go to Gmail.
   */
  private List<Object[]> fromTable(SelectStatement query, EvalContext context, List<ColumnDefinition> columns) throws Exception {
    ColumnName from = query.getFrom();
    if (!from.isNamed() || from.getJoin() != null) {
      throw ErrorFactory.create("Statement", "A query reads one table: joins and sub-queries in FROM are not supported.");
    }
    ScriptMetadata metadata = new ScriptMetadata(connection);
    String name = from.getName();
    boolean system = name.toLowerCase().startsWith("sys_");
    String key = name.toUpperCase() + ".RSD";
    ColumnDefinition[] sourceColumns;
    if (system && ProviderRegistry.forProvider(connection.getProperty("Schema")).hasScript(key)) {
      sourceColumns = new ScriptInfo(key, ProviderRegistry.forProvider(connection.getProperty("Schema")).getScript(key)).getColumns();
    } else if (!system && metadata.getTable(name, false) != null) {
      sourceColumns = metadata.getColumns(name);
      key = scriptOf(name);
    } else {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The table {0} does not exist.", new Object[] {name}));
    }
    Resolver resolver = new Resolver(sourceColumns);
    bindAll(query, from, resolver, 0);
    List<Expression> conditions = new ArrayList<Expression>();
    QueryBuilder.conjuncts(query.getWhere(), conditions);
    ValueMap inputs = new ValueMap();
    DriverProperties info = new DriverProperties(query);
    PlanState state = new PlanState(SlicingMode.Partial);
    for (Expression c : conditions) {
      if ("NextPageToken".equalsIgnoreCase(inputOf(c, resolver))) {
        inputs.put("NextPageToken", ValueUtil.asString(((ComparisonFilter) c).getRight().evaluate(null), ""));
      }
    }
    if (system) {
      for (Expression c : conditions) {
        String input = inputOf(c, resolver);
        if (input != null) {
          inputs.put(input, ValueUtil.asString(((ComparisonFilter) c).getRight().evaluate(null), ""));
        }
      }
      // A system table's script takes only its inputs.
      if (!conditions.isEmpty()) {
        state.add(new Warning(ReturnType.ALL, QueryClause.Where));
      }
    } else {
      GmailQueryBuilder builder = new GmailQueryBuilder(query, resolver);
      builder.setConnection(connection);
      builder.setTable(metadata.getTable(name, true));
      builder.build();
      for (Warning w : builder.getWarnings()) {
        // A pseudo-column is an input only: its rows do not carry it to check again.
        if (w.getNode() == ReturnType.ALL || !isPseudo((Expression) w.getNode(), resolver)) {
          state.add(w);
        }
      }
    }
    leftovers(query, state);
    QueryContext queryContext = new QueryContext(connection, info);
    PushdownPlan plan = new PushdownPlan(info, connection, () -> !connection.getBoolean("SupportEnhancedSQL", true), queryContext);
    plan.load(state, false);
    List<Object> left = plan.getClause(QueryClause.Where);
    Expression where = null;
    for (Expression c : conditions) {
      boolean local = !plan.canPushWhere() || left != null && (left.contains(Markers.WHERE) || left.stream().anyMatch(o -> o == c));
      if (local && !isPseudo(c, resolver)) {
        where = where == null ? c : new LogicalFilterGroup(where, Operator.AND, c);
      }
    }
    SelectBlock rest = (SelectBlock) query.clone();
    rest.setFilter(where);
    int maxRows = connection.getInt("MaxRows", -1);
    int fetch = -1;
    // Gmail pages stop at MaxRows, or at OFFSET+LIMIT rows, when nothing local comes before LIMIT.
    if (plan.canPushLimit(-1)) {
      fetch = maxRows;
      if (rest.getLimit() != null) {
        long cut = (long) count(rest.getOffset(), "OFFSET") + count(rest.getLimit(), "LIMIT");
        fetch = (int) Math.min(fetch > 0 ? fetch : Integer.MAX_VALUE, Math.max(cut, 1));
      }
    }
    String script = key;
    DriverProperties call = system ? null : info;
    int cap = fetch;
    Context page = plan.translate(new Session(connection, queryContext), 0, (session, pageIndex, noCache) -> {
      // The driver keeps no result cache, so each load asks Gmail.
      List<Object[]> values = new ArrayList<Object[]>();
      for (ValueMap r : new OperationCaller(connection, new OperationFactory()).call(script, query, call, inputs, cap)) {
        Object[] row = new Object[sourceColumns.length];
        for (int i = 0; i < row.length; i++) {
          row[i] = typed(r.get(sourceColumns[i].getName()), sourceColumns[i].getSqlType());
        }
        values.add(row);
      }
      return new Context(sourceColumns, query, values.iterator(), cap);
    }, connection);
    List<Row> rows = new ArrayList<Row>();
    for (Object[] values : ((PooledRow) new DeferredValue(new Session(connection, queryContext), script, name, null).load(page)).read()) {
      rows.add(new ArrayRow(values, context));
    }
    List<Object[]> out = project(rest, rows, sourceColumns, context, columns);
    return maxRows > 0 && out.size() > maxRows ? new ArrayList<Object[]>(out.subList(0, maxRows)) : out;
  }

  /* What Gmail never does, for the plan to file: computed columns, DISTINCT, grouping, HAVING and ORDER BY. */
  private static void leftovers(SelectStatement query, PlanState state) {
    for (Entry e : query.getColumns()) {
      if (!(e instanceof ColumnEntry || e instanceof WildcardEntry || e instanceof ConstantSelectItem)) {
        state.addItem(e);
      }
    }
    if (query.isDistinct()) {
      state.addItem(Markers.GROUPING);
    }
    if (query instanceof SelectBlock) {
      SelectBlock block = (SelectBlock) query;
      for (Expression g : block.getGroupBy()) {
        state.addItem(g);
      }
      if (block.getHaving() != null) {
        state.addItem(block.getHaving());
      }
      for (OrderItem o : block.getOrderBy()) {
        state.addItem(o);
      }
    }
  }

  /* The pseudo-column a "column = value" condition gives a value to, or null. */
  private static String inputOf(Expression c, Resolver resolver) {
    if (c instanceof ComparisonFilter && ((ComparisonFilter) c).getOperator() == Operator.EQUAL && isPseudo(c, resolver)
        && (((ComparisonFilter) c).getRight() instanceof Literal || ((ComparisonFilter) c).getRight() instanceof Placeholder)) {
      return ((ComparisonFilter) c).getColumnName();
    }
    return null;
  }

  private static boolean isPseudo(Expression c, Resolver resolver) {
    String column = c instanceof ComparisonFilter ? ((ComparisonFilter) c).getColumnName() : null;
    return column != null && resolver.contains(column) && "true".equals(((ColumnDefinition) resolver.get(column)).getAttribute("pseudocolumn"));
  }

  /* Binds the query's column references to the table's columns by name. */
  private static void bindAll(SelectStatement query, ColumnName from, Resolver resolver, int depth) {
    List<Expression> roots = new ArrayList<Expression>(query.getColumns());
    roots.add(query.getWhere());
    if (query instanceof SelectBlock) {
      for (OrderItem o : ((SelectBlock) query).getOrderBy()) {
        roots.add(o.getExpression());
      }
      roots.addAll(((SelectBlock) query).getGroupBy());
      roots.add(((SelectBlock) query).getHaving());
    }
    for (Expression e : roots) {
      bind(e, from, resolver, depth);
    }
  }

  /* A sub-query's references to the table are bound a level deeper; its own table, bound when it runs, wins. */
  private static void bind(Expression e, ColumnName from, Resolver resolver, int depth) {
    List<Expression> found = new ArrayList<Expression>();
    refs(e, found);
    for (Expression f : found) {
      if (f instanceof SubQuery) {
        bindAll((SelectStatement) ((SubQuery) f).getQuery(), from, resolver, depth + 1);
        continue;
      }
      ColumnReference ref = (ColumnReference) f;
      String q = ref.getQualifier();
      if (resolver.contains(ref.getName()) && (q == null || q.equalsIgnoreCase(from.getName()) || q.equalsIgnoreCase(from.getAlias()))) {
        ref.bind(from, Arrays.asList(resolver.getColumns()).indexOf(resolver.get(ref.getName())), depth);
      }
    }
  }

  /* Adds to found the column references and the sub-queries in e, without going into the sub-queries. */
  static void refs(Expression e, List<Expression> found) {
    if (e instanceof ColumnReference || e instanceof SubQuery) {
      found.add(e);
      if (e instanceof InSubQuery) {
        refs(((InSubQuery) e).getValue(), found);
      }
    } else if (e instanceof Entry) {
      refs(((Entry) e).getExpression(), found);
    } else if (e instanceof BinaryExpression) {
      refs(((BinaryExpression) e).getLeft(), found);
      refs(((BinaryExpression) e).getRight(), found);
    } else if (e instanceof UnaryExpression) {
      refs(((UnaryExpression) e).getOperand(), found);
    } else if (e instanceof CaseExpression) {
      refs(((CaseExpression) e).getWhen(), found);
      refs(((CaseExpression) e).getThen(), found);
    } else if (e instanceof QueryNode) {
      for (Expression a : ((QueryNode) e).getArguments()) {
        refs(a, found);
      }
      WindowSpec w = ((QueryNode) e).getWindow();
      if (w != null) {
        for (Expression p : w.getPartitionBy()) {
          refs(p, found);
        }
        for (OrderItem o : w.getItems()) {
          refs(o.getExpression(), found);
        }
      }
    }
  }

  /* A value Gmail gave as text, as its column's type. */
  private static Object typed(String value, int sqlType) throws Exception {
    if (value == null) {
      return null;
    }
    switch (sqlType) {
      case Types.BOOLEAN:
        return ResultSetImpl.convert(value, Boolean.class);
      case Types.INTEGER:
        return ResultSetImpl.convert(value, Integer.class);
      case Types.BIGINT:
        return ResultSetImpl.convert(value, Long.class);
      case Types.TIMESTAMP:
        // Aliased times (internalDate) come as Gmail has them: epoch milliseconds.
        return ResultSetImpl.convert(DateValue.convertTimestamp(value), java.sql.Timestamp.class);
      case Types.DATE:
        return ResultSetImpl.convert(value, java.sql.Date.class);
      default:
        return value;
    }
  }

  /**
   * The local part of a query over rows of the given source columns: WHERE, GROUP BY with the
   * aggregates, HAVING, the window functions, ORDER BY (by select alias too), the select list,
   * DISTINCT, OFFSET and LIMIT.
   */
  List<Object[]> project(SelectStatement query, List<Row> source, ColumnDefinition[] sourceColumns, EvalContext context,
      List<ColumnDefinition> columns) throws Exception {
    SelectBlock block = query instanceof SelectBlock ? (SelectBlock) query : null;
    List<Expression> items = new ArrayList<Expression>();
    for (Entry e : query.getColumns()) {
      if (e instanceof WildcardEntry) {
        // * leaves out the pseudo-columns, which are inputs; they are selected by name.
        for (int i = 0; i < sourceColumns.length && !"true".equals(sourceColumns[i].getAttribute("pseudocolumn")); i++) {
          ColumnReference ref = new ColumnReference(null, sourceColumns[i].getName());
          ref.bind(query.getFrom(), i);
          items.add(ref);
          columns.add(sourceColumns[i]);
        }
      } else {
        items.add(e);
        int bound = e instanceof ColumnEntry ? ((ColumnReference) e.getExpression()).getIndex() : -1;
        columns.add(bound < 0 ? null : e.hasAlias() ? sourceColumns[bound].relabel(e.getAlias()) : sourceColumns[bound]);
      }
    }
    List<Row> kept = new ArrayList<Row>();
    for (Row row : source) {
      if (query.getWhere() == null || Boolean.TRUE.equals(Expression.truth(query.getWhere().evaluate(row)))) {
        kept.add(row);
      }
    }
    List<OrderItem> order = block == null ? new ArrayList<OrderItem>() : block.getOrderBy();
    List<Expression> scope = new ArrayList<Expression>(items);
    for (OrderItem item : order) {
      scope.add(item.getExpression());
    }
    List<QueryNode> aggregates = new ArrayList<QueryNode>();
    List<QueryNode> windows = new ArrayList<QueryNode>();
    for (Expression e : scope) {
      calls(e, false, aggregates);
      calls(e, true, windows);
    }
    Expression having = block == null ? null : block.getHaving();
    calls(having, false, aggregates);
    int width = sourceColumns.length;
    if (!aggregates.isEmpty() || block != null && !block.getGroupBy().isEmpty() || having != null) {
      kept = group(block == null ? new ArrayList<Expression>() : block.getGroupBy(), kept, width, aggregates, context);
      width += aggregates.size();
      List<Row> held = new ArrayList<Row>();
      for (Row row : kept) {
        if (having == null || Boolean.TRUE.equals(Expression.truth(having.evaluate(row)))) {
          held.add(row);
        }
      }
      kept = held;
    }
    if (!windows.isEmpty()) {
      kept = window(kept, width, windows, context);
    }
    List<Object[]> out = new ArrayList<Object[]>();
    List<Object[]> keys = new ArrayList<Object[]>();
    for (Row row : kept) {
      Object[] values = new Object[items.size()];
      for (int i = 0; i < values.length; i++) {
        values[i] = ValueUtil.toJdbc(items.get(i).evaluate(row));
      }
      Object[] key = new Object[order.size()];
      for (int i = 0; i < key.length; i++) {
        Integer item = aliasIndex(query, order.get(i).getExpression());
        key[i] = item != null ? values[item] : ValueUtil.toJdbc(order.get(i).getExpression().evaluate(row));
      }
      out.add(values);
      keys.add(key);
    }
    if (!order.isEmpty()) {
      Integer[] idx = new Integer[out.size()];
      for (int i = 0; i < idx.length; i++) {
        idx[i] = i;
      }
      Exception[] failure = new Exception[1];
      Arrays.sort(idx, orderComparator(keys, order, context, failure));
      if (failure[0] != null) {
        throw failure[0];
      }
      List<Object[]> sorted = new ArrayList<Object[]>();
      for (Integer i : idx) {
        sorted.add(out.get(i));
      }
      out = sorted;
    }
    if (query.isDistinct()) {
      Set<List<Object>> seen = new LinkedHashSet<List<Object>>();
      List<Object[]> distinct = new ArrayList<Object[]>();
      for (Object[] r : out) {
        if (seen.add(Arrays.asList(r))) {
          distinct.add(r);
        }
      }
      out = distinct;
    }
    if (block != null) {
      int offset = count(block.getOffset(), "OFFSET");
      int limit = block.getLimit() == null ? Integer.MAX_VALUE : count(block.getLimit(), "LIMIT");
      out = new ArrayList<Object[]>(out.subList(Math.min(offset, out.size()), (int) Math.min(out.size(), (long) offset + limit)));
    }
    for (int i = 0; i < columns.size(); i++) {
      if (columns.get(i) == null) {
        columns.set(i, describe((Entry) items.get(i), out, i));
      }
    }
    return out;
  }

  /* Adds to found the aggregate calls (window false) or the window calls in e, outside sub-queries. */
  private static void calls(Expression e, boolean window, List<QueryNode> found) {
    if (e instanceof Entry) {
      calls(((Entry) e).getExpression(), window, found);
    } else if (e instanceof BinaryExpression) {
      calls(((BinaryExpression) e).getLeft(), window, found);
      calls(((BinaryExpression) e).getRight(), window, found);
    } else if (e instanceof UnaryExpression) {
      calls(((UnaryExpression) e).getOperand(), window, found);
    } else if (e instanceof CaseExpression) {
      calls(((CaseExpression) e).getWhen(), window, found);
      calls(((CaseExpression) e).getThen(), window, found);
    } else if (e instanceof QueryNode) {
      QueryNode call = (QueryNode) e;
      if (window ? call.getWindow() != null : call.getWindow() == null && UpdaterFactory.find(call, null) != null) {
        found.add(call);
        return;
      }
      List<Expression> inner = new ArrayList<Expression>(call.getArguments());
      if (call.getWindow() != null) {
        inner.addAll(call.getWindow().getPartitionBy());
        for (OrderItem item : call.getWindow().getItems()) {
          inner.add(item.getExpression());
        }
      }
      for (Expression arg : inner) {
        calls(arg, window, found);
      }
    }
  }

  /* The argument a function folds: COUNT(*) counts every row, as a value that is never NULL. */
  private static Expression argument(QueryNode call) {
    List<Expression> args = call.getArguments();
    return args.isEmpty() ? null : args.get(0) instanceof WildcardEntry ? new Literal(1, Types.INTEGER) : args.get(0);
  }

  /* A call's working row for a source row, laid out as the function's collectExpressions. */
  private static ListPartition workingRow(List<Expression> layout, Row row, int capacity) throws Exception {
    ListPartition work = new ListPartition(capacity, true, null);
    work.add(new Cell());
    for (int i = 1; i < layout.size(); i++) {
      work.add(NumericConverter.toNumeric(layout.get(i).evaluate(row)));
    }
    return work;
  }

  /**
   * The groups of rows by the GROUP BY values (one group of all rows when there is none), each as its
   * first row followed by the aggregates' values, to which the aggregate calls are bound.
   */
  private static List<Row> group(List<Expression> groupBy, List<Row> rows, int width, List<QueryNode> aggregates, EvalContext context) throws Exception {
    List<FunctionExpression> functions = new ArrayList<FunctionExpression>();
    List<List<Expression>> layouts = new ArrayList<List<Expression>>();
    for (QueryNode call : aggregates) {
      FunctionExpression f = new FunctionExpression(call, argument(call));
      f.initialize(context);
      f.completeSetup();
      functions.add(f);
      layouts.add(f.collectExpressions(null));
    }
    PartitionMap groups = new HashPartitionMap(context);
    List<Row> firsts = new ArrayList<Row>();
    for (Row row : rows) {
      Object[] values = new Object[groupBy.size()];
      for (int i = 0; i < values.length; i++) {
        values[i] = groupBy.get(i).evaluate(row);
      }
      PartitionKey key = new PartitionKey(values);
      key.setPinned(true);
      Row g = groups.lookup(key);
      if (g == null) {
        g = new ListPartition(functions.size(), true, key);
        groups.register(key, (Partition) g);
        firsts.add(row);
      }
      for (int i = 0; i < functions.size(); i++) {
        functions.get(i).prepareSpan(i);
        functions.get(i).bindAnchor(g, false);
        functions.get(i).computeValue(workingRow(layouts.get(i), row, layouts.get(i).size()));
      }
    }
    if (groupBy.isEmpty() && firsts.isEmpty()) {
      groups.register(new PartitionKey(new Object[0]), new ListPartition(functions.size(), true, null));
      firsts.add(null);
    }
    List<Row> out = new ArrayList<Row>();
    int n = 0;
    for (Partition g : groups.values()) {
      Row first = firsts.get(n++);
      Object[] values = new Object[width + functions.size()];
      for (int c = 0; first != null && c < width; c++) {
        values[c] = first.valueAt(c);
      }
      for (int i = 0; i < functions.size(); i++) {
        functions.get(i).prepareSpan(i);
        functions.get(i).finalizeRow(g);
        values[width + i] = Value.unwrap(g.<Value>valueAt(i));
      }
      out.add(new ArrayRow(values, context));
    }
    for (int i = 0; i < aggregates.size(); i++) {
      aggregates.get(i).bind(width + i);
    }
    return out;
  }

  /* The rows with the window functions' values added, to which the window calls are bound. */
  private static List<Row> window(List<Row> rows, int width, List<QueryNode> windows, EvalContext context) throws Exception {
    Object[][] values = new Object[rows.size()][width + windows.size()];
    for (int r = 0; r < rows.size(); r++) {
      for (int c = 0; c < width; c++) {
        values[r][c] = rows.get(r).valueAt(c);
      }
    }
    for (int w = 0; w < windows.size(); w++) {
      QueryNode call = windows.get(w);
      WindowOperator op = new WindowOperator(call, call.getWindow(), argument(call));
      List<WindowClauseNode> clauses = new ArrayList<WindowClauseNode>();
      for (Node n : op.getChildren()) {
        if (n instanceof WindowClauseNode) {
          clauses.add((WindowClauseNode) n);
        }
      }
      op.initialize(context);
      List<Expression> layout = op.collectExpressions(null);
      op.setRowIndex(1);
      int capacity = layout.size();
      for (WindowClauseNode clause : clauses) {
        clause.setStart(capacity);
        capacity += clause.getExpressions().size();
      }
      Hashtable<String, PartitionMap> pmaps = new Hashtable<String, PartitionMap>();
      Hashtable<String, BufferMap<OrderKey, Row>> smaps = new Hashtable<String, BufferMap<OrderKey, Row>>();
      List<Row> work = new ArrayList<Row>();
      try {
        for (Row row : rows) {
          ListPartition r = workingRow(layout, row, capacity);
          for (WindowClauseNode clause : clauses) {
            for (Expression e : clause.getExpressions()) {
              r.add(NumericConverter.toNumeric(e.evaluate(row)));
            }
          }
          work.add(r);
        }
        for (Row r : work) {
          op.bufferRow(r, work.size(), pmaps, smaps);
        }
        Results done = op.computeResults(context, Integer.MAX_VALUE, pmaps, smaps);
        if (done != null) {
          done.release();
        }
      } finally {
        op.clearBuffers();
      }
      for (int r = 0; r < work.size(); r++) {
        values[r][width + w] = Value.unwrap(work.get(r).<Value>valueAt(op.getColumnIndex()));
      }
      call.bind(width + w);
    }
    List<Row> out = new ArrayList<Row>();
    for (Object[] v : values) {
      out.add(new ArrayRow(v, context));
    }
    return out;
  }

  /* The select item an ORDER BY name stands for, by alias, or null. */
  private static Integer aliasIndex(SelectStatement query, Expression e) {
    if (e instanceof ColumnReference && ((ColumnReference) e).getQualifier() == null && ((ColumnReference) e).getColumnName() == null) {
      EntryList<Entry> items = query.getColumns();
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i).hasAlias() && items.get(i).getAlias().equalsIgnoreCase(((ColumnReference) e).getName())) {
          return i;
        }
      }
    }
    return null;
  }

  private static Comparator<Integer> orderComparator(List<Object[]> keys, List<OrderItem> order, EvalContext context, Exception[] failure) {
    return (a, b) -> {
      for (int i = 0; i < order.size(); i++) {
        Object x = keys.get(a)[i];
        Object y = keys.get(b)[i];
        int c;
        try {
          c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ValueUtil.compare(x, y, context.isCaseSensitive());
        } catch (Exception e) {
          failure[0] = e;
          return 0;
        }
        if (c != 0) {
          return order.get(i).isDescending() ? -c : c;
        }
      }
      return 0;
    };
  }

  private static int count(Expression e, String clause) throws Exception {
    if (e == null) {
      return 0;
    }
    Object v = e.evaluate(null);
    Numeric n = NumericConverter.toNumber(NumericConverter.toNumeric(v));
    if (n == null || n.getType() != NumericType.INTEGER || (Long) n.getValue() < 0) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("{0} must be a whole number that is not negative, not {1}.", new Object[] {clause, v}));
    }
    return (int) Math.min((Long) n.getValue(), Integer.MAX_VALUE);
  }

  /* A result column for a computed item, typed by its values (or by its function when all are NULL). */
  private static ColumnDefinition describe(Entry item, List<Object[]> rows, int index) {
    Object sample = null;
    for (Object[] r : rows) {
      if (r[index] != null) {
        sample = r[index];
        break;
      }
    }
    int type = Types.VARCHAR;
    if (sample == null) {
      Expression e = item.getExpression();
      AbstractFunction f = e instanceof QueryNode ? FunctionRegistry.find(((QueryNode) e).getName()) : null;
      type = f != null && f.getSqlType() != -99 ? f.getSqlType() : e instanceof Literal && ((Literal) e).getTypeCode() != Types.NULL ? ((Literal) e).getTypeCode() : Types.VARCHAR;
    } else if (sample instanceof Integer || sample instanceof Short || sample instanceof Byte) {
      type = Types.INTEGER;
    } else if (sample instanceof Long) {
      type = Types.BIGINT;
    } else if (sample instanceof BigDecimal) {
      type = Types.DECIMAL;
    } else if (sample instanceof Double || sample instanceof Float) {
      type = Types.DOUBLE;
    } else if (sample instanceof Boolean) {
      type = Types.BOOLEAN;
    } else if (sample instanceof java.sql.Timestamp) {
      type = Types.TIMESTAMP;
    } else if (sample instanceof java.sql.Date) {
      type = Types.DATE;
    } else if (sample instanceof java.sql.Time) {
      type = Types.TIME;
    } else if (sample instanceof byte[]) {
      type = Types.VARBINARY;
    }
    int size = type == Types.VARCHAR ? 2000 : type == Types.INTEGER ? 10 : type == Types.BIGINT ? 19 : type == Types.DOUBLE ? 15 : 38;
    ColumnDefinition c = new ColumnDefinition(item.hasAlias() ? item.getAlias() : item.getName(), type, size);
    if (sample instanceof BigDecimal) {
      c.setPrecisionScale(38, Math.max(0, ((BigDecimal) sample).scale()));
    }
    c.setReadOnly(true);
    return c;
  }
}

package PrivaVel;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The driver's SQL parser: SELECT, INSERT, UPDATE, DELETE, EXEC and {call ...}. Names may be
 * quoted with [] or "", strings with '' (a doubled quote stands for one), and parameters are '?'
 * or '@name'. Errors carry the 1-based position of the character where they were found.
 */
public class SqlParser {
  private static final Set<String> CLAUSE_WORDS = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE", "GROUP",
      "HAVING", "ORDER", "LIMIT", "OFFSET", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "CROSS", "ON", "UNION", "AS", "AND", "OR",
      "NOT", "IS", "IN", "LIKE", "BETWEEN", "THEN", "WHEN", "ELSE", "END", "ASC", "DESC", "VALUES", "SET", "INTO", "OVER",
      "PARTITION", "ROWS", "RANGE", "BY", "DISTINCT", "OUTER", "EXISTS", "CASE", "NULL"));

  private enum Kind {
    WORD, QUOTED, NUMBER, STRING, PARAM, SYMBOL, END
  }

  private static final class Token {
    final Kind kind;
    final String text;
    final int start;
    final int end;

    Token(Kind kind, String text, int start, int end) {
      this.kind = kind;
      this.text = text;
      this.start = start;
      this.end = end;
    }
  }

  private final String sql;
  private final List<Token> tokens = new ArrayList<Token>();
  private final List<Placeholder> placeholders = new ArrayList<Placeholder>();
  private int pos;

  public SqlParser(String sql) throws ExpressionParseException {
    this.sql = sql;
    tokenize();
  }

  /* The parameters in the order they appear. */
  public List<Placeholder> getPlaceholders() {
    return placeholders;
  }

  private void tokenize() throws ExpressionParseException {
    int i = 0;
    int n = sql.length();
    while (i < n) {
      char c = sql.charAt(i);
      int start = i;
      if (Character.isWhitespace(c)) {
        i++;
      } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
        while (i < n && sql.charAt(i) != '\n') {
          i++;
        }
      } else if (c == '\'') {
        StringBuilder s = new StringBuilder();
        i++;
        while (true) {
          if (i >= n) {
            throw new ExpressionParseException("Unterminated string.", start + 1);
          }
          if (sql.charAt(i) == '\'') {
            if (i + 1 < n && sql.charAt(i + 1) == '\'') {
              s.append('\'');
              i += 2;
              continue;
            }
            i++;
            break;
          }
          s.append(sql.charAt(i++));
        }
        tokens.add(new Token(Kind.STRING, s.toString(), start, i));
      } else if (c == '[' || c == '"' || c == '`') {
        char close = c == '[' ? ']' : c;
        int e = sql.indexOf(close, i + 1);
        if (e < 0) {
          throw new ExpressionParseException("Unterminated quoted name.", start + 1);
        }
        tokens.add(new Token(Kind.QUOTED, sql.substring(i + 1, e), start, e + 1));
        i = e + 1;
      } else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1))) {
        while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
          i++;
        }
        if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
          i++;
          if (i < n && (sql.charAt(i) == '+' || sql.charAt(i) == '-')) {
            i++;
          }
          while (i < n && Character.isDigit(sql.charAt(i))) {
            i++;
          }
        }
        tokens.add(new Token(Kind.NUMBER, sql.substring(start, i), start, i));
      } else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
        i++;
        while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_' || sql.charAt(i) == '#' || sql.charAt(i) == '$')) {
          i++;
        }
        String word = sql.substring(start, i);
        if (c == '@') {
          if (word.length() == 1) {
            throw new ExpressionParseException("A parameter name is missing after '@'.", start + 1);
          }
          tokens.add(new Token(Kind.PARAM, word.substring(1), start, i));
        } else {
          tokens.add(new Token(Kind.WORD, word, start, i));
        }
      } else if (c == '?') {
        tokens.add(new Token(Kind.PARAM, null, start, ++i));
      } else {
        String two = i + 1 < n ? sql.substring(i, i + 2) : "";
        if (two.equals("||") || two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=")) {
          tokens.add(new Token(Kind.SYMBOL, two.equals("!=") ? "<>" : two, start, i += 2));
        } else if ("=<>+-*/%&|(),.;{}".indexOf(c) >= 0) {
          tokens.add(new Token(Kind.SYMBOL, String.valueOf(c), start, ++i));
        } else {
          throw new ExpressionParseException("Unexpected character '" + c + "'.", start + 1);
        }
      }
    }
    tokens.add(new Token(Kind.END, "", n, n));
  }

  private Token peek() {
    return tokens.get(pos);
  }

  private Token peek(int ahead) {
    return tokens.get(Math.min(pos + ahead, tokens.size() - 1));
  }

  private Token next() {
    Token t = tokens.get(pos);
    if (t.kind != Kind.END) {
      pos++;
    }
    return t;
  }

  private boolean isWord(Token t, String word) {
    return t.kind == Kind.WORD && t.text.equalsIgnoreCase(word);
  }

  private boolean isSymbol(Token t, String symbol) {
    return t.kind == Kind.SYMBOL && t.text.equals(symbol);
  }

  private boolean accept(String wordOrSymbol) {
    Token t = peek();
    if (isWord(t, wordOrSymbol) || isSymbol(t, wordOrSymbol)) {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String wordOrSymbol) throws ExpressionParseException {
    if (!accept(wordOrSymbol)) {
      throw error("Expected " + wordOrSymbol);
    }
  }

  private ExpressionParseException error(String message) {
    Token t = peek();
    String found = t.kind == Kind.END ? "the end of the statement" : "'" + sql.substring(t.start, t.end) + "'";
    return new ExpressionParseException(message + " but found " + found + " at position " + (t.start + 1) + ".", t.start + 1);
  }

  /* A name: a bare word that is not a keyword, or a quoted name. */
  private String name() throws ExpressionParseException {
    Token t = peek();
    if (t.kind == Kind.QUOTED || t.kind == Kind.WORD && !CLAUSE_WORDS.contains(t.text.toUpperCase())) {
      pos++;
      return t.text;
    }
    throw error("Expected a name");
  }

  private boolean atName() {
    Token t = peek();
    return t.kind == Kind.QUOTED || t.kind == Kind.WORD && !CLAUSE_WORDS.contains(t.text.toUpperCase());
  }

  public Expression parseStandaloneExpression() throws ExpressionParseException {
    Expression e = expression();
    if (peek().kind != Kind.END) {
      throw error("Expected the end of the expression");
    }
    return e;
  }

  public ParsedStatement parseStatement() throws ExpressionParseException {
    ParsedStatement statement;
    Token t = peek();
    if (isWord(t, "SELECT")) {
      statement = select();
    } else if (isWord(t, "INSERT")) {
      statement = insert();
    } else if (isWord(t, "UPDATE")) {
      statement = update();
    } else if (isWord(t, "DELETE")) {
      statement = delete();
    } else if (isWord(t, "EXEC") || isWord(t, "EXECUTE")) {
      statement = exec();
    } else if (isSymbol(t, "{")) {
      statement = call();
    } else {
      throw error("Expected SELECT, INSERT, UPDATE, DELETE or EXEC");
    }
    accept(";");
    if (peek().kind != Kind.END) {
      throw error("Expected the end of the statement");
    }
    return statement;
  }

  private SelectBlock select() throws ExpressionParseException {
    expect("SELECT");
    SelectBlock q = new SelectBlock(null);
    q.setDistinct(accept("DISTINCT"));
    if (!q.isDistinct()) {
      accept("ALL");
    }
    if (accept("TOP")) {
      q.setLimit(primary());
    }
    EntryList<Entry> items = new EntryList<Entry>();
    do {
      items.add(selectItem());
    } while (accept(","));
    q.setSelectList(items);
    if (accept("FROM")) {
      q.setFrom(fromList());
    }
    if (accept("WHERE")) {
      q.setFilter(expression());
    }
    if (accept("GROUP")) {
      expect("BY");
      do {
        q.getGroupBy().add(expression());
      } while (accept(","));
    }
    if (accept("HAVING")) {
      q.setHaving(expression());
    }
    if (accept("ORDER")) {
      expect("BY");
      q.getOrderBy().addAll(orderItems());
    }
    if (accept("LIMIT")) {
      q.setLimit(expression());
      if (accept(",")) {
        q.setOffset(q.getLimit());
        q.setLimit(expression());
      }
    }
    if (accept("OFFSET")) {
      q.setOffset(expression());
      if (!accept("ROWS")) {
        accept("ROW");
      }
      if (accept("FETCH")) {
        if (!accept("FIRST")) {
          expect("NEXT");
        }
        q.setLimit(expression());
        if (!accept("ROWS")) {
          expect("ROW");
        }
        expect("ONLY");
      }
    }
    return q;
  }

  private List<OrderItem> orderItems() throws ExpressionParseException {
    List<OrderItem> items = new ArrayList<OrderItem>();
    do {
      Expression e = expression();
      boolean desc = accept("DESC");
      if (!desc) {
        accept("ASC");
      }
      items.add(new OrderItem(e, desc));
    } while (accept(","));
    return items;
  }

  private Entry selectItem() throws ExpressionParseException {
    if (accept("*")) {
      return new WildcardEntry(null);
    }
    if (atName() && isSymbol(peek(1), ".") && isSymbol(peek(2), "*")) {
      String qualifier = name();
      pos += 2;
      return new WildcardEntry(qualifier);
    }
    int start = peek().start;
    Expression e = expression();
    String text = sql.substring(start, tokens.get(pos - 1).end);
    String alias = null;
    if (accept("AS")) {
      alias = peek().kind == Kind.STRING ? next().text : name();
    } else if (atName()) {
      alias = name();
    }
    if (e instanceof ColumnReference) {
      return new ColumnEntry((ColumnReference) e, alias);
    } else if (e instanceof Literal) {
      return new ConstantSelectItem((Literal) e, alias, text);
    }
    return new ComputedColumn(e, alias, text);
  }

  private ColumnName fromList() throws ExpressionParseException {
    ColumnName first = tableRef();
    ColumnName last = first;
    while (true) {
      JoinItem.Type type;
      if (accept(",")) {
        type = JoinItem.Type.CROSS;
      } else if (accept("CROSS")) {
        expect("JOIN");
        type = JoinItem.Type.CROSS;
      } else if (accept("LEFT")) {
        accept("OUTER");
        expect("JOIN");
        type = JoinItem.Type.LEFT;
      } else if (accept("INNER") || isWord(peek(), "JOIN")) {
        expect("JOIN");
        type = JoinItem.Type.INNER;
      } else {
        return first;
      }
      ColumnName table = tableRef();
      Expression on = null;
      if (type != JoinItem.Type.CROSS) {
        expect("ON");
        on = expression();
      }
      last.setJoin(new JoinItem(type, table, on));
      last = table;
    }
  }

  private ColumnName tableRef() throws ExpressionParseException {
    ColumnName table;
    if (isSymbol(peek(), "(")) {
      pos++;
      table = new ColumnName(select());
      expect(")");
    } else {
      table = qualifiedName();
    }
    if (accept("AS")) {
      table.setAlias(name());
    } else if (atName()) {
      table.setAlias(name());
    }
    return table;
  }

  /* [catalog.][schema.]name */
  private ColumnName qualifiedName() throws ExpressionParseException {
    List<String> parts = new ArrayList<String>();
    parts.add(name());
    while (parts.size() < 3 && accept(".")) {
      parts.add(name());
    }
    int n = parts.size();
    return new ColumnName(n > 2 ? parts.get(0) : null, n > 1 ? parts.get(n - 2) : null, parts.get(n - 1));
  }

  private InsertStatement insert() throws ExpressionParseException {
    expect("INSERT");
    expect("INTO");
    ColumnName table = qualifiedName();
    List<String> columns = new ArrayList<String>();
    if (accept("(")) {
      do {
        columns.add(name());
      } while (accept(","));
      expect(")");
    }
    if (isWord(peek(), "SELECT")) {
      return new InsertStatement(sql, table, columns, null, select());
    }
    expect("VALUES");
    List<List<Expression>> rows = new ArrayList<List<Expression>>();
    do {
      expect("(");
      rows.add(expressionList());
      expect(")");
    } while (accept(","));
    return new InsertStatement(sql, table, columns, rows, null);
  }

  private UpdateStatement update() throws ExpressionParseException {
    expect("UPDATE");
    ColumnName table = qualifiedName();
    expect("SET");
    Map<String, Expression> set = new LinkedHashMap<String, Expression>();
    do {
      String column = name();
      expect("=");
      set.put(column, expression());
    } while (accept(","));
    Expression where = accept("WHERE") ? expression() : null;
    return new UpdateStatement(sql, table, set, where);
  }

  private DeleteStatement delete() throws ExpressionParseException {
    expect("DELETE");
    accept("FROM");
    ColumnName table = qualifiedName();
    Expression where = null;
    String whereText = null;
    if (accept("WHERE")) {
      int at = peek().start;
      where = expression();
      whereText = sql.substring(at, tokens.get(pos - 1).end);
    }
    return new DeleteStatement(sql, table, where, whereText);
  }

  private ExecuteStatement exec() throws ExpressionParseException {
    next();
    String procedure = qualifiedName().getName();
    List<String> names = new ArrayList<String>();
    List<Expression> values = new ArrayList<Expression>();
    if (peek().kind != Kind.END && !isSymbol(peek(), ";")) {
      do {
        Token t = peek();
        if (t.kind == Kind.PARAM && t.text != null && isSymbol(peek(1), "=")) {
          pos += 2;
          names.add(t.text);
        } else if ((t.kind == Kind.WORD || t.kind == Kind.QUOTED) && isSymbol(peek(1), "=")) {
          pos += 2;
          names.add(t.text);
        } else {
          names.add(null);
        }
        values.add(expression());
      } while (accept(","));
    }
    return new ExecuteStatement(sql, procedure, names, values);
  }

  private ExecuteStatement call() throws ExpressionParseException {
    expect("{");
    expect("CALL");
    String procedure = qualifiedName().getName();
    List<String> names = new ArrayList<String>();
    List<Expression> values = new ArrayList<Expression>();
    if (accept("(")) {
      if (!isSymbol(peek(), ")")) {
        values = expressionList();
        for (int i = 0; i < values.size(); i++) {
          names.add(null);
        }
      }
      expect(")");
    }
    expect("}");
    return new ExecuteStatement(sql, procedure, names, values);
  }

  private List<Expression> expressionList() throws ExpressionParseException {
    List<Expression> list = new ArrayList<Expression>();
    do {
      list.add(expression());
    } while (accept(","));
    return list;
  }

  private Expression expression() throws ExpressionParseException {
    Expression left = and();
    while (accept("OR")) {
      left = new LogicalFilterGroup(left, Operator.OR, and());
    }
    return left;
  }

  private Expression and() throws ExpressionParseException {
    Expression left = not();
    while (accept("AND")) {
      left = new LogicalFilterGroup(left, Operator.AND, not());
    }
    return left;
  }

  private Expression not() throws ExpressionParseException {
    if (accept("NOT")) {
      return new UnaryExpression(UnaryExpression.Kind.NOT, not());
    }
    return predicate();
  }

  private Expression predicate() throws ExpressionParseException {
    if (accept("EXISTS")) {
      expect("(");
      SelectStatement q = select();
      expect(")");
      return new ExistsSubQuery(q);
    }
    Expression left = additive();
    Token t = peek();
    if (t.kind == Kind.SYMBOL) {
      Operator op = null;
      switch (t.text) {
        case "=":
          op = Operator.EQUAL;
          break;
        case "<>":
          op = Operator.NOT_EQUAL;
          break;
        case "<":
          op = Operator.LESS;
          break;
        case "<=":
          op = Operator.LESS_EQUAL;
          break;
        case ">":
          op = Operator.GREATER;
          break;
        case ">=":
          op = Operator.GREATER_EQUAL;
          break;
        default:
          break;
      }
      if (op != null) {
        pos++;
        return new ComparisonFilter(left, op, additive());
      }
    }
    if (accept("IS")) {
      boolean negated = accept("NOT");
      expect("NULL");
      return new UnaryExpression(negated ? UnaryExpression.Kind.IS_NOT_NULL : UnaryExpression.Kind.IS_NULL, left);
    }
    boolean negated = accept("NOT");
    Expression result;
    if (accept("LIKE")) {
      result = new ComparisonFilter(left, Operator.LIKE, additive());
    } else if (accept("BETWEEN")) {
      Expression low = additive();
      expect("AND");
      result = new QueryNode("BETWEEN", new ArrayList<Expression>(Arrays.asList(left, low, additive())));
    } else if (accept("IN")) {
      expect("(");
      if (isWord(peek(), "SELECT")) {
        result = new InSubQuery(left, select());
      } else {
        List<Expression> args = new ArrayList<Expression>();
        args.add(left);
        args.addAll(expressionList());
        result = new QueryNode("IN", args);
      }
      expect(")");
    } else if (negated) {
      throw error("Expected LIKE, BETWEEN or IN after NOT");
    } else {
      return left;
    }
    return negated ? new UnaryExpression(UnaryExpression.Kind.NOT, result) : result;
  }

  private Expression additive() throws ExpressionParseException {
    Expression left = multiplicative();
    while (true) {
      Operator op = accept("+") ? Operator.PLUS : accept("-") ? Operator.MINUS : accept("||") ? Operator.CONCAT : null;
      if (op == null) {
        return left;
      }
      left = new BinaryExpression(left, op, multiplicative());
    }
  }

  private Expression multiplicative() throws ExpressionParseException {
    Expression left = unary();
    while (true) {
      Operator op = accept("*") ? Operator.MULTIPLY : accept("/") ? Operator.DIVIDE : accept("%") ? Operator.MODULUS
          : accept("&") ? Operator.BitwiseAND : accept("|") ? Operator.BitwiseOR : null;
      if (op == null) {
        return left;
      }
      left = new BinaryExpression(left, op, unary());
    }
  }

  private Expression unary() throws ExpressionParseException {
    if (accept("-")) {
      Expression e = unary();
      if (e instanceof Literal && ((Literal) e).getValue() instanceof Number) {
        Object v = ((Literal) e).getValue();
        return new Literal(v instanceof Long ? (Object) (-(Long) v) : v instanceof Integer ? (Object) (-(Integer) v) : ((BigDecimal) v).negate(), ((Literal) e).getTypeCode());
      }
      return new UnaryExpression(UnaryExpression.Kind.NEGATE, e);
    }
    accept("+");
    return primary();
  }

  private Expression primary() throws ExpressionParseException {
    Token t = peek();
    switch (t.kind) {
      case NUMBER:
        pos++;
        try {
          if (t.text.matches("\\d+")) {
            long v = Long.parseLong(t.text);
            return v <= Integer.MAX_VALUE ? new Literal((int) v, Types.INTEGER) : new Literal(v, Types.BIGINT);
          }
          return new Literal(new BigDecimal(t.text), Types.DECIMAL);
        } catch (NumberFormatException ex) {
          pos--;
          throw error("Expected a number");
        }
      case STRING:
        pos++;
        return new Literal(t.text, Types.VARCHAR);
      case PARAM:
        pos++;
        Placeholder p = new Placeholder(t.text != null ? t.text : String.valueOf(placeholders.size() + 1));
        placeholders.add(p);
        return p;
      case SYMBOL:
        if (t.text.equals("(")) {
          pos++;
          Expression e;
          if (isWord(peek(), "SELECT")) {
            e = new SubQuery(select());
          } else {
            e = expression();
          }
          expect(")");
          return e;
        }
        if (t.text.equals("{")) {
          return odbcLiteral();
        }
        throw error("Expected an expression");
      case QUOTED:
        return columnOrFunction();
      case WORD:
        String w = t.text.toUpperCase();
        if (w.equals("NULL")) {
          pos++;
          return Literal.nullLiteral();
        } else if (w.equals("TRUE") || w.equals("FALSE")) {
          pos++;
          return new Literal(w.equals("TRUE"), Types.BOOLEAN);
        } else if (w.equals("CASE")) {
          return caseExpression();
        } else if ((w.equals("DATE") || w.equals("TIMESTAMP") || w.equals("TIME")) && peek(1).kind == Kind.STRING) {
          pos++;
          return typedLiteral(w, next());
        } else if (w.equals("CURRENT_DATE") && !isSymbol(peek(1), "(")) {
          pos++;
          return new QueryNode("CURRENT_DATE", new ArrayList<Expression>());
        }
        if (CLAUSE_WORDS.contains(w)) {
          throw error("Expected an expression");
        }
        return columnOrFunction();
      default:
        throw error("Expected an expression");
    }
  }

  private Expression typedLiteral(String type, Token value) throws ExpressionParseException {
    try {
      switch (type) {
        case "DATE":
        case "D":
          return new Literal(java.sql.Date.valueOf(value.text.trim()), Types.DATE);
        case "TIME":
        case "T":
          return new Literal(java.sql.Time.valueOf(value.text.trim()), Types.TIME);
        default:
          return new Literal(ResultSetImpl.convert(value.text, java.sql.Timestamp.class), Types.TIMESTAMP);
      }
    } catch (IllegalArgumentException | java.sql.SQLException ex) {
      throw new ExpressionParseException("'" + value.text + "' is not a valid " + type.toLowerCase() + ".", value.start + 1);
    }
  }

  /* {d 'yyyy-mm-dd'}, {t 'hh:mm:ss'}, {ts 'yyyy-mm-dd hh:mm:ss'} */
  private Expression odbcLiteral() throws ExpressionParseException {
    expect("{");
    Token kind = next();
    String k = kind.text.toUpperCase();
    if (kind.kind != Kind.WORD || !(k.equals("D") || k.equals("T") || k.equals("TS")) || peek().kind != Kind.STRING) {
      pos--;
      throw error("Expected d, t or ts and a string");
    }
    Expression e = typedLiteral(k, next());
    expect("}");
    return e;
  }

  private Expression caseExpression() throws ExpressionParseException {
    expect("CASE");
    Expression operand = isWord(peek(), "WHEN") ? null : expression();
    List<Expression> branches = new ArrayList<Expression>();
    while (accept("WHEN")) {
      Expression when = expression();
      expect("THEN");
      branches.add(new CaseExpression(operand == null ? when : new BinaryExpression(operand, Operator.EQUAL, when), expression()));
    }
    if (branches.isEmpty()) {
      throw error("Expected WHEN");
    }
    if (accept("ELSE")) {
      branches.add(expression());
    }
    expect("END");
    return new QueryNode("CASE", branches);
  }

  private Expression columnOrFunction() throws ExpressionParseException {
    Token first = next();
    if (isSymbol(peek(), "(") && first.kind == Kind.WORD) {
      pos++;
      List<Expression> args = new ArrayList<Expression>();
      if (accept("*")) {
        args.add(new WildcardEntry(null));
      } else if (!isSymbol(peek(), ")")) {
        accept("DISTINCT");
        args = expressionList();
      }
      expect(")");
      boolean ignoreNulls = isWord(peek(), "IGNORE") && isWord(peek(1), "NULLS");
      pos += ignoreNulls ? 2 : 0;
      QueryNode call = ignoreNulls ? new FunctionCallNode(first.text.toUpperCase(), args, true) : new QueryNode(first.text.toUpperCase(), args);
      if (accept("OVER")) {
        call.setWindow(window());
      }
      return call;
    }
    if (accept(".")) {
      Token second = peek();
      if (second.kind != Kind.WORD && second.kind != Kind.QUOTED) {
        throw error("Expected a column name");
      }
      pos++;
      return new ColumnReference(first.text, second.text);
    }
    return new ColumnReference(null, first.text);
  }

  private WindowSpec window() throws ExpressionParseException {
    expect("(");
    List<Expression> partition = new ArrayList<Expression>();
    List<OrderItem> order = new ArrayList<OrderItem>();
    if (accept("PARTITION")) {
      expect("BY");
      partition = expressionList();
    }
    if (accept("ORDER")) {
      expect("BY");
      order = orderItems();
    }
    FrameUnit unit = accept("ROWS") ? FrameUnit.ROWS : accept("RANGE") ? FrameUnit.RANGE : null;
    FrameBound start = null;
    FrameBound end = null;
    if (unit != null) {
      if (accept("BETWEEN")) {
        start = bound();
        expect("AND");
        end = bound();
      } else {
        start = bound();
        end = new FrameBound(BoundType.CURRENT_ROW, null);
      }
    }
    expect(")");
    return new WindowSpec(partition, order, unit, start, end);
  }

  private FrameBound bound() throws ExpressionParseException {
    if (accept("UNBOUNDED")) {
      if (accept("PRECEDING")) {
        return new FrameBound(BoundType.UNBOUNDED_PRECEDING, null);
      }
      expect("FOLLOWING");
      return new FrameBound(BoundType.UNBOUNDED_FOLLOWING, null);
    }
    if (accept("CURRENT")) {
      expect("ROW");
      return new FrameBound(BoundType.CURRENT_ROW, null);
    }
    Expression offset = primary();
    if (!(offset instanceof Literal)) {
      throw error("Expected a number of rows");
    }
    if (accept("PRECEDING")) {
      return new FrameBound(BoundType.PRECEDING, (Literal) offset);
    }
    expect("FOLLOWING");
    return new FrameBound(BoundType.FOLLOWING, (Literal) offset);
  }
}

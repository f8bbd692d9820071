package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * A compiled call of an aggregate or window function. Its working row is laid out as
 * collectExpressions gives it: the function's value (a Cell) in column 0, its argument, then its
 * other operands. computeValue folds one row's arguments into the cell of the anchor row (the
 * group, partition or frame slot the row counts for) at the span column; finalizeRow ends it.
 */
public class FunctionExpression extends Node {
  private final QueryNode call;
  private final List<Node> children = new ArrayList<Node>();
  private OutputColumn argument;
  private EvalContext context;
  private FunctionEvaluator evaluator;
  private Row anchor;
  private int span;
  private int rowIndex = 1;

  /* argument is the call's first argument, or null when it has none. */
  public FunctionExpression(QueryNode call, Expression argument) {
    super(call.getName());
    this.call = call;
    if (argument != null) {
      addColumn(null, new OutputColumn(argument, this, ""));
    }
    List<Expression> args = call.getArguments();
    for (int i = 1; args != null && i < args.size(); i++) {
      addColumn(args.get(i), new OutputColumn(args.get(i), this, ""));
    }
    WindowSpec window = call.getWindow();
    if (window != null) {
      List<Expression> keys = new ArrayList<Expression>(window.getPartitionBy());
      if (!keys.isEmpty()) {
        children.add(new WindowClauseNode("PARTITION BY " + names(keys), new ArrayList<Expression>(keys), new boolean[keys.size()], true));
      }
      if (!window.getItems().isEmpty()) {
        boolean[] descending = new boolean[keys.size() + window.getItems().size()];
        for (OrderItem item : window.getItems()) {
          descending[keys.size()] = item.isDescending();
          keys.add(item.getExpression());
        }
        children.add(new WindowClauseNode("ORDER BY " + names(keys), keys, descending, false));
      }
    }
  }

  /* A clause's name: its column names, or this call's own name when it orders by other expressions. */
  private String names(List<Expression> keys) {
    StringBuilder text = new StringBuilder();
    for (Expression e : keys) {
      text.append(e instanceof ColumnReference ? ((ColumnReference) e).getName().toUpperCase() + "," : "@" + System.identityHashCode(this) + ",");
    }
    return text.toString();
  }

  /* Adds an argument column: the call's argument when key is null, else an operand keyed by its expression. */
  public void addColumn(Object key, OutputColumn column) {
    if (key == null) {
      argument = column;
      children.add(0, column);
    } else {
      children.add(column);
    }
  }

  public List<Node> getChildren() {
    return children;
  }

  /* The children after the argument. */
  public List<Node> getOperands() {
    return argument == null ? children : children.subList(1, children.size());
  }

  /* Puts replacement in the place of child; a null replacement removes it. */
  public void replaceChild(Node child, Node replacement) {
    int i = children.indexOf(child);
    if (replacement == null) {
      children.remove(i);
    } else {
      children.set(i, replacement);
    }
  }

  public List<Expression> collectExpressions(List<Expression> allExprs) {
    if (allExprs == null) {
      allExprs = new ArrayList<Expression>();
    }
    allExprs.add(this);
    allExprs.addAll(children);
    return allExprs;
  }

  @Override
  public ColumnDefinition getColumn(int depth, int index) {
    return index == 0 ? super.getColumn(depth, 0) : children.get(index - 1).getColumn(-1, 0);
  }

  public String getName() {
    return call.getName();
  }

  /* The working-row column of the function's value: the first, as collectExpressions lays it out. */
  public int getColumnIndex() {
    return 0;
  }

  /* The working-row column of the argument; the operands follow it. */
  public void setRowIndex(int index) {
    this.rowIndex = index;
  }

  public void initialize(EvalContext ctx) throws Exception {
    this.context = ctx;
  }

  /* A window function orders or compares rows, so it needs ORDER BY; an aggregate works without. */
  public void configureClauses(Expression partition, Expression order, boolean framed) throws Exception {
    if (order == null && !framed) {
      FunctionEvaluator.validateFrameUsage(getName());
    }
  }

  public void completeSetup() throws Exception {
    evaluator = createEvaluator(this, context);
  }

  /* Readies the function to compute into its own column. */
  public void prepare() {
    span = getColumnIndex();
  }

  /* Readies the function to compute into column span of the anchor. */
  public void prepareSpan(int span) {
    this.span = span;
  }

  protected int getSpan() {
    return span;
  }

  /* Sets the row the values are computed into; reset empties its cell first. */
  public void bindAnchor(Row anchor, boolean reset) {
    this.anchor = anchor;
    if (reset && getSpan() < anchor.size()) {
      anchor.<Cell>valueAt(getSpan()).reset();
    }
  }

  /* Folds the arguments of row into the anchor's cell, and returns the value row is given. */
  public Value computeValue(Row row) throws Exception {
    return evaluator.evaluate(anchor, getSpan(), getArgumentValue(row), getArgumentValues(row));
  }

  /* Ends the cell at the span column of row: the value the rows sharing it get. */
  public void finalizeRow(Row row) throws Exception {
    if (getSpan() >= row.size()) {
      row.add(new Cell());
    }
    Cell cell = row.valueAt(getSpan());
    cell.setValue(evaluator.finish(cell.getValue()));
  }

  /**
   * Whether the rows handed a cell share it until it is finalized, so that rows of one order
   * position (peers) get one value: true for aggregates. A window function gives each row a copy.
   */
  public boolean isMaterialized() {
    return evaluator instanceof Updater;
  }

  /* Whether a partition's rows are buffered and replayed, which the evaluator asks for when it needs the partition's size. */
  public boolean requiresBuffering() {
    return evaluator.requiresBuffering();
  }

  /* An aggregate's evaluator: its updater. */
  protected FunctionEvaluator createEvaluator(Node ast, EvalContext ctx) throws Exception {
    UpdaterFactory factory = UpdaterFactory.find(call, argument);
    if (factory == null) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The function {0} is not an aggregate or window function.", new Object[] {getName()}));
    }
    return factory.createUpdater(ast, ctx);
  }

  /* The argument, read from a working row. */
  protected Value getArgumentValue(Row row) throws Exception {
    return row.valueAt(rowIndex);
  }

  protected List<Value> getArgumentValues(Row row) throws Exception {
    List<Value> values = new ArrayList<Value>();
    for (int i = 0; i < getOperands().size(); i++) {
      values.add(row.<Value>valueAt(rowIndex + 1 + i));
    }
    return values;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    return Value.unwrap(computeValue(row));
  }

  public boolean isConstant() {
    return false;
  }

  public boolean isAggregate() {
    return true;
  }

  public boolean isWindowFunction() {
    return false;
  }
}

/*
 * Decides which clauses of a SQL statement may be pushed down to the remote source, and routes
 * page loads through a fixed chain of page query factories. load takes clauses and items from a
 * PlanState and files each item into a QueryClause bucket by locating it inside the statement. It
 * then lowers maxPhase to the earliest clause present, and the canPush methods compare each clause
 * against that phase through getAllowance and isSliceAllowed. Column mappings from the row values
 * are indexed so that isPushable, matchesPair and getMapping can answer per column. load must run
 * before the canPush methods, getters or translate, since it sets the clause map, phase and
 * mappings they read.
 */
package PrivaVel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class PushdownPlan
{
    /**
     * Highest clause that may be pushed. It starts at Full, is lowered by updateMinPhase to the
     * earliest clause present, and may be raised to Grouping by checkGrouping; comparisons use
     * QueryClause ordering.
     */
    private QueryClause maxPhase;
    /**
     * Items grouped by the clause they belong to. A key that is present with an empty list still
     * counts when the phase is computed.
     */
    private Hashtable<QueryClause, List<Object>> clauses;
    private SelectStatement statement;
    private DriverProperties originalStatement;
    private SlicingMode slicingMode;
    /**
     * True only when the PlanState supplied a clause map; several canPush methods answer
     * differently without one.
     */
    private boolean hasClauses;
    /**
     * Row values keyed by expressions or columns. They are kept only when query slicing is allowed
     * and are null otherwise.
     */
    private Hashtable<Object, Object> rowValues;
    /**
     * Column mappings keyed by buildKey(column, ""), for example "##price".
     */
    private Hashtable<String, ColumnMapping> mappings;
    private ReferenceResolver columnResolver;
    private ConnectionOptions connection;
    private Settings settings;
    /**
     * Set by checkOrderBy when ORDER BY items come before the first one matched in the OrderBy
     * clause.
     */
    private boolean hasPendingOrder;
    private final QueryContext context;
    /**
     * Symmetric map between the source and target keys of each mapped column.
     */
    private Hashtable<String, String> pairMap;
    /**
     * Keys of the form "&&&##name" for columns that have a registered mapping.
     */
    private HashSet<String> keySet;
    /**
     * Set when the phase was exactly Where and GroupingCheck accepted the plan.
     */
    private boolean whereOnly;

    /**
     * These defaults hold only until load replaces the clauses, slicing mode and phase.
     */
    public PushdownPlan(final DriverProperties originalStatement, final Settings settings, final ConnectionOptions connection, final QueryContext context) {
        this.maxPhase = QueryClause.Full;
        this.clauses = new Hashtable<QueryClause, List<Object>>();
        this.slicingMode = SlicingMode.None;
        this.statement = originalStatement.getStatement();
        this.originalStatement = originalStatement;
        this.columnResolver = new ReferenceResolver(settings, context);
        this.connection = connection;
        this.settings = settings;
        this.context = context;
    }
    
    /**
     * The order of steps matters. Items are classified only after the Where marker and FROM are in
     * place, the phase is computed only after all clauses are added, and checkGrouping reads that
     * phase. whereRequired is forced true when no clauses were supplied and slicing cannot be
     * used.
     */
    void load(final PlanState planState, boolean whereRequired) throws Exception {
        this.clauses = planState.getClauses();
        final List<Object> items = planState.getItems();
        this.slicingMode = planState.getSlicingMode();
        if (this.isSlicingAllowed()) {
            this.rowValues = planState.getRowValues();
        }
        else {
            // Without slicing, each row-value key that is a CaseExpression replaces, by reference
            // identity, any occurrence of its THEN expression in the WHERE list and in items, so
            // later classification sees the wrapping case expression. The row values are then
            // dropped.
            final Hashtable<Object, Object> values = planState.getRowValues();
            final List<Object> allClauses = (this.clauses != null) ? this.clauses.get(QueryClause.Where) : null;
            if (values != null && (allClauses != null || items != null)) {
                for (final Object key : values.keySet()) {
                    Expression expression = null;
                    if (key instanceof CaseExpression) {
                        expression = ((CaseExpression)key).getThen();
                    }
                    if (expression == null) {
                        continue;
                    }
                    if (allClauses != null) {
                        for (int i = 0; i < allClauses.size(); ++i) {
                            if (allClauses.get(i) == expression) {
                                allClauses.set(i, key);
                            }
                        }
                    }
                    if (items != null) {
                        for (int j = 0; j < items.size(); ++j) {
                            if (items.get(j) == expression) {
                                items.set(j, key);
                            }
                        }
                    }
                }
            }
            this.rowValues = null;
        }
        this.hasClauses = (this.clauses != null);
        if (!this.hasClauses) {
            this.clauses = new Hashtable<QueryClause, List<Object>>();
            // With no clauses and no slicing, or with partial slicing but no items, WHERE must be
            // present. Otherwise an empty Offset list is added, which still counts as a present
            // clause in updateMinPhase.
            if (this.slicingMode == SlicingMode.None || (this.slicingMode == SlicingMode.Partial && items == null)) {
                whereRequired = true;
            }
            else {
                this.clauses.put(QueryClause.Offset, new ArrayList<Object>());
            }
        }
        // The WHERE marker stands in for the clause when no WHERE item exists yet; classify maps
        // it back to Where.
        if (whereRequired && !this.clauses.containsKey(QueryClause.Where)) {
            final ArrayList<Object> list = new ArrayList<Object>();
            list.add(Markers.WHERE);
            this.clauses.put(QueryClause.Where, list);
        }
        // A statement without FROM gets a placeholder table so that classify can walk getFrom().
        if (this.statement.getFrom() == null) {
            DriverProperties.attachTable(this.originalStatement, this.settings, TableSources.of(new String[] { "DummyTable" }));
            this.statement = this.originalStatement.getStatement();
        }
        this.addClauses(items);
        // Supplied select-list and HAVING items are also filed under any earlier clause they
        // belong to.
        if (this.hasClauses) {
            this.promoteClauses(QueryClause.SelectListItem);
            this.promoteClauses(QueryClause.Having);
        }
        this.moveNonTableItems(this.statement.getColumns());
        this.checkOrderBy();
        this.updateMinPhase();
        this.checkGrouping();
        this.registerMappings();
    }
    
    /**
     * A null item list is ignored. Each item goes to the bucket that classify picks, and
     * duplicates are kept.
     */
    private void addClauses(final List<Object> list) {
        if (list == null) {
            return;
        }
        for (final Object key : list) {
            this.addClause(key, this.classify(key));
        }
    }
    
    /**
     * Constant select items move to NoTableSelectListItem, and the SelectListItem list is replaced
     * by the remaining items in their original order.
     */
    private void moveNonTableItems(final EntryList<Entry> list) {
        final List<Object> allClauses = this.clauses.get(QueryClause.SelectListItem);
        if (allClauses != null) {
            final ArrayList<Object> list2 = new ArrayList<Object>();
            for (final Object key : allClauses) {
                if (key instanceof ConstantSelectItem) {
                    this.addClause(key, QueryClause.NoTableSelectListItem);
                }
                else {
                    list2.add(key);
                }
            }
            this.clauses.put(QueryClause.SelectListItem, list2);
        }
    }
    
    /**
     * Only a plan whose phase is exactly Where can be widened, and only to Grouping.
     */
    private void checkGrouping() {
        if (this.getPhase() == QueryClause.Where && GroupingCheck.isGroupable(this)) {
            this.whereOnly = true;
            this.maxPhase = QueryClause.Grouping;
        }
    }
    
    /**
     * Walks the statement's ORDER BY until an item matches the OrderBy clause: the item itself,
     * its expression, or an entry nested in that expression. The matched item and every later one
     * are added. Example: for ORDER BY a, b, c with only b's expression in the clause, a counts as
     * unmatched, b matches and is added, and c is added, so hasPendingOrder becomes true.
     */
    private void checkOrderBy() {
        if (!(this.statement instanceof SelectBlock)) {
            return;
        }
        final EntryList orderBy = ((SelectBlock)this.statement).getOrderBy();
        if (orderBy == null || orderBy.size() == 0) {
            return;
        }
        final List<Object> allClauses = this.getClause(QueryClause.OrderBy);
        if (allClauses == null || allClauses.size() == 0) {
            return;
        }
        int unmatched = 0;
        boolean matching = true;
        for (final OrderItem orderItem : (EntryList<OrderItem>) orderBy) {
            if (!matching) {
                this.addClause(orderItem, QueryClause.OrderBy);
            }
            else {
                ++unmatched;
                final Expression expression = orderItem.getExpression();
                for (final Object next : allClauses) {
                    if (orderItem != next && expression != next && nestingOf(expression, next) == NestingLevel.NotNested) {
                        continue;
                    }
                    matching = false;
                    if (orderItem != next) {
                        this.addClause(orderItem, QueryClause.OrderBy);
                    }
                    --unmatched;
                    // The break also ends iteration over the list that addClause may just have
                    // grown.
                    break;
                }
            }
        }
        this.hasPendingOrder = (unmatched > 0);
    }
    
    /**
     * Creates the bucket on first use. The same object can sit in several buckets.
     */
    public void addClause(final Object o, final QueryClause queryClause) {
        List<Object> allClauses = this.getClause(queryClause);
        if (allClauses == null) {
            allClauses = new ArrayList<Object>();
            this.clauses.put(queryClause, allClauses);
        }
        allClauses.add(o);
    }
    
    /**
     * Example: with keys Where and OrderBy and maxPhase Full, maxPhase becomes whichever of the
     * two sorts first; this method never raises it.
     */
    private void updateMinPhase() {
        QueryClause minPhase = QueryClause.Full;
        for (final QueryClause queryClause : this.clauses.keySet()) {
            if (minPhase.compareTo(queryClause) > 0) {
                minPhase = queryClause;
            }
        }
        if (this.maxPhase.compareTo(minPhase) > 0) {
            this.maxPhase = minPhase;
        }
    }
    
    /**
     * Only ColumnName keys whose value is a ColumnMapping with both a source and a target name are
     * registered. The mapping is tied to its column and indexed for getMapping, isPushable and
     * matchesPair.
     */
    private void registerMappings() {
        if (this.rowValues == null) {
            return;
        }
        for (final Object key : this.rowValues.keySet()) {
            if (key instanceof ColumnName) {
                final Object value = this.rowValues.get(key);
                if (!(value instanceof ColumnMapping)) {
                    continue;
                }
                final ColumnMapping columnMapping = (ColumnMapping)value;
                if (StringUtil.isEmpty(columnMapping.getSourceName()) || StringUtil.isEmpty(columnMapping.getTargetName())) {
                    continue;
                }
                final ColumnName columnName = (ColumnName)key;
                this.registerPair(columnName, columnMapping.getSourceName(), columnMapping.getTargetName());
                columnMapping.setColumn(columnName);
                if (this.mappings == null) {
                    this.mappings = new Hashtable<String, ColumnMapping>();
                }
                this.mappings.put(this.buildKey(columnName, ""), columnMapping);
                if (this.keySet == null) {
                    this.keySet = new HashSet<String>();
                }
                this.keySet.add(this.buildKey(columnName, "&&&"));
            }
        }
    }
    
    /**
     * Checks locations in a fixed order and returns the first match, so an item found inside WHERE
     * is Where even if it also appears in the select list. An item under an aggregate in HAVING,
     * the select list or ORDER BY, or anywhere in GROUP BY, is filed as Grouping. Markers,
     * subqueries, joins, LIMIT and OFFSET are recognized by type or by identity; anything else is
     * None.
     */
    private QueryClause classify(final Object o) {
        if (o == Markers.WHERE) {
            return QueryClause.Where;
        }
        if (o == Markers.GROUPING) {
            return QueryClause.Grouping;
        }
        if (nestingOf(this.statement.getWhere(), o) != NestingLevel.NotNested) {
            return QueryClause.Where;
        }
        if (this.statement instanceof SelectBlock) {
            final NestingLevel nesting = nestingOf(((SelectBlock)this.statement).getHaving(), o);
            if (nesting != NestingLevel.NotNested) {
                return (nesting == NestingLevel.Nested) ? QueryClause.Having : QueryClause.Grouping;
            }
        }
        if (o instanceof SubQuery || o instanceof ExistsSubQuery || o instanceof InSubQuery) {
            return QueryClause.SubSelect;
        }
        if (o instanceof JoinItem) {
            return QueryClause.Join;
        }
        ColumnName table;
        // Follows the join chain from FROM and checks each join condition.
        for (JoinItem joinItem = this.statement.getFrom().getJoin(); joinItem != null; joinItem = table.getJoin()) {
            table = joinItem.getTable();
            if (nestingOf(joinItem.getCondition(), o) != NestingLevel.NotNested) {
                return QueryClause.Join;
            }
        }
        // A raw expression not found in WHERE, HAVING or a join condition is not classified
        // further.
        if (o instanceof RawExpression) {
            return QueryClause.None;
        }
        if (o instanceof Expression) {
            for (final Expression expression : this.statement.getColumns()) {
                final NestingLevel nesting = nestingOf(expression, o);
                if (nesting != NestingLevel.NotNested) {
                    return (nesting == NestingLevel.Nested) ? QueryClause.SelectListItem : QueryClause.Grouping;
                }
            }
        }
        if (o instanceof OrderItem) {
            return QueryClause.OrderBy;
        }
        if (this.statement instanceof SelectBlock) {
            // LIMIT and OFFSET match by reference identity only.
            if (((SelectBlock)this.statement).getLimit() == o) {
                return QueryClause.Limit;
            }
            if (((SelectBlock)this.statement).getOffset() == o) {
                return QueryClause.Offset;
            }
            final NestingLevel nesting = findNesting(((SelectBlock)this.statement).getOrderBy(), o);
            if (nesting != NestingLevel.NotNested) {
                return (nesting == NestingLevel.Nested) ? QueryClause.OrderBy : QueryClause.Grouping;
            }
            final EntryList groupBy = ((SelectBlock)this.statement).getGroupBy();
            if (groupBy != null) {
                for (final Expression expression : (EntryList<Expression>) groupBy) {
                    if (nestingOf(expression, o) != NestingLevel.NotNested) {
                        return QueryClause.Grouping;
                    }
                }
            }
        }
        if (this.statement instanceof DerivedTable) {
            if (((DerivedTable)this.statement).getLimit() == o) {
                return QueryClause.Limit;
            }
            if (((DerivedTable)this.statement).getOffset() == o) {
                return QueryClause.Offset;
            }
            final NestingLevel nesting = findNesting(((DerivedTable)this.statement).getOrderBy(), o);
            if (nesting != NestingLevel.NotNested) {
                return (nesting == NestingLevel.Nested) ? QueryClause.OrderBy : QueryClause.Grouping;
            }
        }
        return QueryClause.None;
    }
    
    /**
     * Re-classifies each item in the bucket and also files it under the new clause when that
     * clause sorts before the given one; the item stays in its original bucket as well. Only
     * earlier clauses receive additions, so the list being iterated is not modified.
     */
    private void promoteClauses(final QueryClause queryClause) {
        final List<Object> list = this.clauses.get(queryClause);
        if (list == null) {
            return;
        }
        for (final Object key : list) {
            final QueryClause classify = this.classify(key);
            if (queryClause.compareTo(classify) > 0) {
                this.addClause(key, classify);
            }
        }
    }
    
    /**
     * Returns the nesting found in the first ORDER BY item whose expression contains o; a null
     * list gives NotNested.
     */
    private NestingLevel findNesting(final EntryList<OrderItem> list, final Object o) {
        if (list != null) {
            for (final OrderItem orderItem : list) {
                final NestingLevel nesting = nestingOf(orderItem.getExpression(), o);
                if (nesting != NestingLevel.NotNested) {
                    return nesting;
                }
            }
        }
        return NestingLevel.NotNested;
    }
    
    /**
     * A null loader means the factory does not handle this query, and translate moves on to the
     * next one.
     */
    private PageLoader runProcessor(final PageFactory pageFactory, final PageSource pageSource) throws Exception {
        return pageFactory.create(pageSource);
    }
    
    private void release(final PageLoader pageLoader) {
    }
    
    /**
     * Example: with maxPhase Where, a Where bucket holding only the marker gives AllowedPartially,
     * any clause sorting before Where gives Allowed, and any clause after it gives Forbidden. At
     * the phase itself, Limit and Offset are never partially allowed.
     */
    private Allowance getAllowance(final QueryClause queryClause) {
        if (this.maxPhase.compareTo(queryClause) == 0) {
            final List<Object> allClauses = this.getClause(queryClause);
            if (allClauses == null) {
                return Allowance.Forbidden;
            }
            if (allClauses.size() > 0 && queryClause != QueryClause.Limit && queryClause != QueryClause.Offset) {
                return Allowance.AllowedPartially;
            }
            return Allowance.Forbidden;
        }
        else {
            if (this.maxPhase.compareTo(queryClause) > 0) {
                return Allowance.Allowed;
            }
            return Allowance.Forbidden;
        }
    }
    
    /**
     * Limit or Offset can be pushed when the phase is already past it. Otherwise it needs no items
     * of its own, the phase must be exactly Where, and the WHERE list must be non-empty and pass
     * the check below.
     */
    private boolean isSliceAllowed(final QueryClause queryClause) {
        if (queryClause != QueryClause.Offset && queryClause != QueryClause.Limit) {
            return false;
        }
        if (this.maxPhase.compareTo(queryClause) > 0) {
            return true;
        }
        final List<Object> allClauses = this.getClause(queryClause);
        if (allClauses != null && allClauses.size() > 0) {
            return false;
        }
        if (this.maxPhase.compareTo(QueryClause.Where) != 0) {
            return false;
        }
        final List<Object> allClauses2 = this.getClause(QueryClause.Where);
        if (allClauses2 == null || allClauses2.size() == 0) {
            return false;
        }
        // every WHERE item must be a subquery or a placeholder bound to a parameter value
        for (final Object next : allClauses2) {
            if (next instanceof SubQuery) {
                continue;
            }
            if (!(next instanceof Placeholder)) {
                return false;
            }
            // rowValues is null when slicing is disabled, so no placeholder can be bound then.
            if (this.rowValues == null) {
                return false;
            }
            boolean bound = false;
            for (final Object key : this.rowValues.keySet()) {
                if (key instanceof CaseExpression && this.rowValues.get(key) instanceof ParameterValue && ((CaseExpression)key).getThen() == next) {
                    bound = true;
                    break;
                }
            }
            if (bound) {
                continue;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Example: prefix "&&&" and column "Price" give "&&&##price". Because the whole key is
     * lowercased, lookups ignore case.
     */
    private String buildKey(final ColumnName columnName, final String prefix) {
        final String key = prefix + "##" + columnName.getName();
        return key.toLowerCase();
    }
    
    /**
     * Names that differ only in case are not stored. Otherwise both directions are recorded so
     * that a lookup works from either name.
     */
    private void registerPair(final ColumnName columnName, final String first, final String second) {
        if (StringUtil.equalsIgnoreCase(first, second)) {
            return;
        }
        final String key = this.buildKey(columnName, first);
        final String key2 = this.buildKey(columnName, second);
        if (this.pairMap == null) {
            this.pairMap = new Hashtable<String, String>();
        }
        this.pairMap.put(key, key2);
        this.pairMap.put(key2, key);
    }
    
    /**
     * A mapped column is always pushable; any other column follows the connection's enabled
     * setting.
     */
    public boolean isPushable(final ColumnName columnName) {
        if (this.keySet != null && this.keySet.contains(this.buildKey(columnName, "&&&"))) {
            return true;
        }
        return this.connection.isEnabled();
    }
    
    /**
     * Without a pairMap the answer is false even for equal names. Once a pair map exists, equal
     * names (ignoring case) match. Different names match only for a mapped column whose stored
     * pair links the two keys in either direction.
     */
    public boolean matchesPair(final ColumnName columnName, final String first, final String second) {
        if (this.pairMap == null) {
            return false;
        }
        if (StringUtil.equalsIgnoreCase(first, second)) {
            return true;
        }
        if (this.keySet == null) {
            return false;
        }
        if (!this.keySet.contains(this.buildKey(columnName, "&&&"))) {
            return false;
        }
        final String key = this.buildKey(columnName, first);
        final String key2 = this.buildKey(columnName, second);
        return (this.pairMap.containsKey(key) && StringUtil.equalsIgnoreCase(this.pairMap.get(key), key2)) || (this.pairMap.containsKey(key2) && StringUtil.equalsIgnoreCase(this.pairMap.get(key2), key));
    }
    
    /**
     * Searches the expression tree for o by reference identity, through binary sides, CASE WHEN
     * and THEN, unary operands, subqueries and call arguments. It returns Aggregated when o is
     * itself an aggregate call or sits inside an aggregate's arguments, Nested when o is found
     * elsewhere, and NotNested when o is absent or the expression is null. Example: price in
     * SUM(price) gives Aggregated; price in price + 1 gives Nested.
     */
    public static NestingLevel nestingOf(final Expression expression, final Object o) {
        if (expression == null) {
            return NestingLevel.NotNested;
        }
        if (o == expression) {
            return (expression instanceof QueryNode && AggregateChecker.isAggregate(((QueryNode)expression).getName())) ? NestingLevel.Aggregated : NestingLevel.Nested;
        }
        if (expression instanceof BinaryExpression) {
            final BinaryExpression binaryExpression = (BinaryExpression)expression;
            final NestingLevel nesting = nestingOf(binaryExpression.getLeft(), o);
            if (nesting != NestingLevel.NotNested) {
                return nesting;
            }
            return nestingOf(binaryExpression.getRight(), o);
        }
        if (expression instanceof CaseExpression) {
            final CaseExpression caseExpression = (CaseExpression)expression;
            final NestingLevel nesting = nestingOf(caseExpression.getWhen(), o);
            if (nesting != NestingLevel.NotNested) {
                return nesting;
            }
            return nestingOf(caseExpression.getThen(), o);
        }
        if (expression instanceof UnaryExpression) {
            return nestingOf(((UnaryExpression)expression).getOperand(), o);
        }
        // A subquery matches when o is its inner query.
        if (expression instanceof SubQuery && ((SubQuery)expression).getQuery() == o) {
            return NestingLevel.Nested;
        }
        if (expression instanceof QueryNode) {
            final QueryNode queryNode = (QueryNode)expression;
            final boolean aggregate = AggregateChecker.isAggregate(queryNode.getName());
            for (final Expression argument : queryNode.getArguments()) {
                final NestingLevel nesting = nestingOf(argument, o);
                if (nesting != NestingLevel.NotNested) {
                    return aggregate ? NestingLevel.Aggregated : nesting;
                }
            }
        }
        else if (expression instanceof RawExpression) {
            final RawExpression rawExpression = (RawExpression)expression;
            final NestingLevel nesting = nestingOf(rawExpression.getExpression(), o);
            if (nesting != NestingLevel.NotNested) {
                return nesting;
            }
            final NestingLevel nesting2 = nestingOf(rawExpression.getExpression(), o);
            if (nesting2 != NestingLevel.NotNested) {
                return nesting2;
            }
        }
        return NestingLevel.NotNested;
    }
    
    public boolean hasClauses() {
        return this.hasClauses;
    }
    
    /**
     * Without supplied clauses, the limit is pushable only under partial slicing, with no Limit
     * items and n <= 0. With clauses, isSliceAllowed decides.
     */
    public boolean canPushLimit(final int n) {
        if (!this.hasClauses) {
            final List<Object> clause = this.getClause(QueryClause.Limit);
            return (clause == null || clause.size() == 0) && this.slicingMode == SlicingMode.Partial && n <= 0;
        }
        return this.isSliceAllowed(QueryClause.Limit);
    }
    
    public boolean canPushSelect() {
        if (!this.hasClauses) {
            return false;
        }
        return this.getAllowance(QueryClause.SelectListItem) == Allowance.Allowed;
    }
    
    public boolean canPushOffset() {
        if (!this.hasClauses) {
            return false;
        }
        return this.isSliceAllowed(QueryClause.Offset);
    }
    
    /**
     * The DisablePushingOrderBy setting overrides everything else. Otherwise ORDER BY is pushed
     * when the phase is past it. Failing that, slicing must be on, WHERE must not be forbidden,
     * and there must be no grouping, HAVING or join items. Existing OrderBy items block the push
     * unless withPending is set and part of the ORDER BY is pending.
     */
    public boolean canPushOrderBy(final boolean withPending) {
        if (this.settings.getBoolean("DisablePushingOrderBy", false)) {
            return false;
        }
        if (this.getAllowance(QueryClause.OrderBy) == Allowance.Allowed) {
            return true;
        }
        if (this.slicingMode == SlicingMode.None) {
            return false;
        }
        if (this.getAllowance(QueryClause.Where) == Allowance.Forbidden) {
            return false;
        }
        final List<Object> orderByClause = this.getClause(QueryClause.OrderBy);
        if (orderByClause != null && orderByClause.size() > 0 && (!withPending || !this.hasPendingOrder)) {
            return false;
        }
        final List<Object> groupingClause = this.getClause(QueryClause.Grouping);
        if (groupingClause != null && groupingClause.size() > 0) {
            return false;
        }
        final List<Object> havingClause = this.getClause(QueryClause.Having);
        if (havingClause != null && havingClause.size() > 0) {
            return false;
        }
        final List<Object> joinClause = this.getClause(QueryClause.Join);
        if (joinClause != null && joinClause.size() > 0) {
            return false;
        }
        // A DISTINCT query with a pending order is refused unless FROM is a named, non-derived
        // table whose name starts with the fixed prefix.
        if (withPending && this.hasPendingOrder && this.statement.isDistinct() && (!this.statement.getFrom().isNamed() || this.statement.getFrom().isDerived() || !this.statement.getFrom().getName().startsWith("mj1234567890"))) {
            return false;
        }
        if (this.hasClauses) {
            return true;
        }
        // Without supplied clauses, only a plain SelectBlock qualifies: no DISTINCT, HAVING or
        // GROUP BY, an ORDER BY, and a LIMIT or OFFSET whose bucket already has items.
        if (!(this.statement instanceof SelectBlock)) {
            return false;
        }
        final SelectBlock selectBlock = (SelectBlock)this.statement;
        if (selectBlock.isDistinct()) {
            return false;
        }
        if (selectBlock.getHaving() != null) {
            return false;
        }
        final EntryList groupBy = selectBlock.getGroupBy();
        if (groupBy != null && groupBy.size() > 0) {
            return false;
        }
        final EntryList orderBy = selectBlock.getOrderBy();
        if (orderBy == null || orderBy.size() == 0) {
            return false;
        }
        if (selectBlock.getLimit() != null) {
            final List<Object> limitClause = this.getClause(QueryClause.Limit);
            if (limitClause != null && limitClause.size() > 0) {
                return true;
            }
        }
        if (selectBlock.getOffset() != null) {
            final List<Object> offsetClause = this.getClause(QueryClause.Offset);
            if (offsetClause != null && offsetClause.size() > 0) {
                return true;
            }
        }
        return false;
    }
    
    public boolean canPushWhere() {
        return this.getAllowance(QueryClause.Where) != Allowance.Forbidden;
    }
    
    /**
     * An absent bucket gives null rather than an empty list.
     */
    public List<Object> getClause(final QueryClause queryClause) {
        return this.clauses.containsKey(queryClause) ? this.clauses.get(queryClause) : null;
    }
    
    /**
     * Concatenates every bucket. The order between buckets follows the Hashtable's key
     * enumeration, which is unspecified.
     */
    public List<Object> allClauses() {
        final List<Object> list = new ArrayList<Object>();
        final Enumeration<QueryClause> keys = this.clauses.keys();
        while (keys.hasMoreElements()) {
            final List<Object> list2 = this.clauses.get(keys.nextElement());
            if (list2 != null) {
                for (int i = 0; i < list2.size(); ++i) {
                    list.add(list2.get(i));
                }
            }
        }
        return list;
    }
    
    public SlicingMode getSlicingMode() {
        return this.slicingMode;
    }
    
    public SelectStatement getStatement() {
        return this.statement;
    }
    
    public QueryClause getPhase() {
        return this.maxPhase;
    }
    
    /**
     * Offers the query to the page factories in a fixed order and loads page n from the first one
     * that returns a loader. Values queries are tried only with supplied clauses. The
     * PlanFactory-based remote query is the last resort, used when clauses exist or the phase is
     * NoTableSelectListItem. The method returns null when no factory applies, and the loader goes
     * to release on every path, including exceptions.
     */
    public Context translate(final Session session, final int n, final PageSource pageSource, final Settings settings) throws Exception {
        PageLoader pageLoader = null;
        try {
            final TableEntry tableInfo = settings.getTableInfo(session.getQuery().getProperties().getTableName());
            pageLoader = this.runProcessor(new RemotePageQuery(new PlanResolver(this), session, tableInfo), pageSource);
            if (pageLoader != null) {
                return pageLoader.loadPage(n);
            }
            pageLoader = this.runProcessor(new RangePageQuery(session, tableInfo), pageSource);
            if (pageLoader != null) {
                return pageLoader.loadPage(n);
            }
            pageLoader = this.runProcessor(new CursorPageQuery(session, tableInfo), pageSource);
            if (pageLoader != null) {
                return pageLoader.loadPage(n);
            }
            pageLoader = this.runProcessor(new IndexPageQuery(session, tableInfo), pageSource);
            if (pageLoader != null) {
                return pageLoader.loadPage(n);
            }
            pageLoader = this.runProcessor(new ScanPageQuery(session, tableInfo), pageSource);
            if (pageLoader != null) {
                return pageLoader.loadPage(n);
            }
            if (this.hasClauses) {
                final SelectStatement current = session.getQuery().getProperties().getStatement();
                if (current instanceof ValuesQuery) {
                    // Parameterized values use ValuesPageQuery; other values queries use
                    // ValuesRowQuery.
                    pageLoader = this.runProcessor((current instanceof ParameterizedValues) ? new ValuesPageQuery(session, tableInfo, this) : new ValuesRowQuery(session, tableInfo, this), pageSource);
                    if (pageLoader != null) {
                        return pageLoader.loadPage(n);
                    }
                }
            }
            if (this.hasClauses || this.maxPhase == QueryClause.NoTableSelectListItem) {
                final PlanFactory planFactory = PlanFactory.forPlan(this);
                pageLoader = this.runProcessor(new RemotePageQuery(planFactory, session, tableInfo), pageSource);
                if (pageLoader == null) {
                    return null;
                }
                return pageLoader.loadPage(n);
            }
        }
        finally {
            this.release(pageLoader);
        }
        return null;
    }
    
    /**
     * The default passed for the AllowQuerySlicing setting is true.
     */
    public boolean isSlicingAllowed() {
        return this.settings.getBoolean("AllowQuerySlicing", true);
    }
    
    /**
     * Returns null both when the key is absent and when rowValues was dropped in load.
     */
    public Object getValue(final ParameterKey parameterKey) {
        if (this.rowValues != null && this.rowValues.containsKey(parameterKey)) {
            return this.rowValues.get(parameterKey);
        }
        return null;
    }
    
    /**
     * Returns the table held by this plan itself, or null when slicing is disabled.
     */
    public Hashtable<Object, Object> getRowValues() {
        return this.rowValues;
    }
    
    public ColumnMapping getMapping(final ColumnName columnName) {
        if (this.mappings == null) {
            return null;
        }
        final String key = this.buildKey(columnName, "");
        return this.mappings.containsKey(key) ? this.mappings.get(key) : null;
    }
    
    public List<ColumnMapping> getMappings() {
        // Returns a new list over the mapping values, or null when no mapping was registered.
        return (this.mappings == null) ? null : new ArrayList<ColumnMapping>(this.mappings.values());
    }
    
    public ReferenceResolver getColumnResolver() {
        return this.columnResolver;
    }
    
    public ConnectionOptions getConnection() {
        return this.connection;
    }
    
    public Settings getSettings() {
        return this.settings;
    }
    
    public QueryContext getContext() {
        return this.context;
    }
    
    /**
     * True only after checkGrouping widened the phase to Grouping.
     */
    public boolean isWhereOnly() {
        return this.whereOnly;
    }
    
    /**
     * Result of nestingOf. Aggregated marks an item reached through an aggregate function, which
     * classify files under Grouping.
     */
    public enum NestingLevel
    {
        NotNested, 
        Nested, 
        Aggregated;
    }
    
    /**
     * Result of getAllowance. AllowedPartially means the clause is the phase boundary itself and
     * has items.
     */
    public enum Allowance
    {
        Forbidden, 
        AllowedPartially, 
        Allowed;
    }
}

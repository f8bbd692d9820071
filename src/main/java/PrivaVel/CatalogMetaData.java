/*
 * Describes a six-column catalog table (Catalog, Schema, Name, Type, SubType, Status) and builds
 * QueryInfo objects that read it. The constructor prepares three templates: a Status-only select,
 * a placeholder query over all six columns, and an unfiltered select. The query methods reuse the
 * FROM clauses of these templates. queryByNames binds six positional parameters, and queryByList
 * and queryBySubTypes filter with literals and no parameters. queryByTypes uses placeholders for
 * catalog, schema and name but literals for type and subtype.
 */
package PrivaVel;

import java.util.ArrayList;
import java.util.List;

class CatalogMetaData extends BaseMetaData {
    private final SelectBlock statusQuery;
    private final ParameterizedValues columnsQuery;
    private final SelectStatement emptyQuery;

    public CatalogMetaData(ColumnName columnName) {
        init(columnName, 6);

        columns.add(column("Catalog", "VARCHAR", "512"));
        columns.add(column("Schema", "VARCHAR", "512"));
        columns.add(column("Name", "VARCHAR", "512"));
        columns.add(column("Type", "VARCHAR", "50"));
        columns.add(column("SubType", "VARCHAR", "50"));
        columns.add(column("Status", "VARCHAR", "5"));

        statusQuery = prepareQuery(new String[]{"Status"}, null, null, null);

        // Binds the six columns to placeholders @p0 to @p5, the six parameters queryByNames supplies.
        columnsQuery = prepareParams(
            new String[]{"Catalog", "Schema", "Name", "Type", "SubType", "Status"},
            new Object[]{
                new Placeholder("p0"),
                new Placeholder("p1"),
                new Placeholder("p2"),
                new Placeholder("p3"),
                new Placeholder("p4"), 
                new Placeholder("p5")});

        emptyQuery = prepareSelect(null, null);
    }
    
    /**
     * Arguments map by position to p0 to p5, so their order must follow the column order declared
     * in the constructor.
     */
    public QueryInfo queryByNames(String catalog, String schema, String name, String type, 
                                  String subType, String status) {
        ParamList params = new ParamList(6);
        params.add(new Parameter("p0", catalog));
        params.add(new Parameter("p1", schema));
        params.add(new Parameter("p2", name));
        params.add(new Parameter("p3", type));
        params.add(new Parameter("p4", subType));
        params.add(new Parameter("p5", status));
        return new QueryInfo(new DriverProperties(columnsQuery), params);
    }
    
    /**
     * A null list becomes a null array, which adds no SubType condition.
     */
    public QueryInfo queryByList(String catalog, String schema, String name, String type, List<String> subTypes) {
        String[] subTypeStrings = null;
        if (subTypes != null) {
            subTypeStrings = subTypes.toArray(new String[subTypes.size()]);
        }
        
        return queryBySubTypes(catalog, schema, name, type, subTypeStrings);
    }

    public QueryInfo queryBySubTypes(String catalog, String schema, String name, String type, String[] subTypes) {
        SelectStatement selectQuery = new SelectStatement(null);
        selectQuery.setFrom(emptyQuery.getFrom());

        List<Expression> ands = new ArrayList<Expression>();
        ands.add(new BinaryExpression(new ColumnReference(null, "Type"), Operator.EQUAL, new Literal(type)));
        
        // A single subtype becomes an equality test and several become an IN node listing each
        // value; an empty array also takes the IN branch, with only the column in the node.
        if (subTypes != null) {
            if (subTypes.length == 1) {
                ands.add(new BinaryExpression(new ColumnReference(null, "SubType"), Operator.EQUAL, new Literal(subTypes[0])));
            }
            else {
                List<Expression> in = new ArrayList<Expression>();
                in.add(new ColumnReference(null, "SubType"));
                for (int ii = 0; ii < subTypes.length; ii++) {
                    in.add(new Literal(subTypes[ii]));
                }
                
                ands.add(new QueryNode("IN", in));
            }
        }

        // A null catalog, schema or name matches only rows where that column IS NULL, not every
        // row.
        if (catalog != null) {
            ands.add(new BinaryExpression(new ColumnReference(null, "Catalog"), Operator.EQUAL, new Literal(catalog)));
        } else {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Catalog")));
        }

        if (schema != null) {
            ands.add(new BinaryExpression(new ColumnReference(null, "Schema"), Operator.EQUAL, new Literal(schema)));
        } else {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Schema")));
        }

        if (name != null) {
            ands.add(new BinaryExpression(new ColumnReference(null, "Name"), Operator.EQUAL, new Literal(name)));
        } else {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Name")));
        }

        if (ands.size() > 0) {
            selectQuery.setFilter(Conjunction.combine(ands, Operator.AND));
        }
        
        // All values are inlined as literals, so the parameter list is empty.
        return new QueryInfo(new DriverProperties(selectQuery), new ParamList());
    }

    /**
     * Selects only Status. For each of catalog, schema and name, a null argument requires that
     * column to be NULL. A given value matches that value or NULL.
     */
    public QueryInfo queryByTypes(String catalog, String schema, String name, String type, String subType) {
        SelectBlock selectBlock = new SelectBlock(null);
        selectBlock.setFrom(statusQuery.getFrom());
        selectBlock.setSelectList(statusQuery.getColumns());

        ParamList params = new ParamList();
        
        List<Expression> ands = new ArrayList<Expression>();

        if (catalog == null) {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Catalog")));
        } else {
            // For catalog "main" this adds (Catalog = @Catalog OR Catalog IS NULL) and binds
            // Catalog to "main".
            ands.add(new LogicalFilterGroup(
                new BinaryExpression(new ColumnReference(null, "Catalog"), Operator.EQUAL, new Placeholder("Catalog")),
                Operator.OR,
                new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Catalog"))));

            params.add(new Parameter("Catalog", catalog));
        }

        if (schema == null) {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Schema")));
        } else {
            ands.add(new LogicalFilterGroup(
                new BinaryExpression(new ColumnReference(null, "Schema"), Operator.EQUAL, new Placeholder("Schema")),
                Operator.OR,
                new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Schema"))));

            params.add(new Parameter("Schema", schema));
        }

        if (name == null) {
            ands.add(new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Name")));
        } else {
            ands.add(new LogicalFilterGroup(
                new BinaryExpression(new ColumnReference(null, "Name"), Operator.EQUAL, new Placeholder("Name")),
                Operator.OR,
                new UnaryExpression(UnaryExpression.Kind.IS_NULL, new ColumnReference(null, "Name"))));

            params.add(new Parameter("Name", name));
        }

        ands.add(new BinaryExpression(new ColumnReference(null, "Type"), Operator.EQUAL, new Literal(type)));
        ands.add(new BinaryExpression(new ColumnReference(null, "SubType"), Operator.EQUAL, new Literal(subType)));

        selectBlock.setFilter(Conjunction.combine(ands, Operator.AND));

        // buildParams pairs the filter's placeholders with the collected parameters.
        return new QueryInfo(new DriverProperties(selectBlock), buildParams(selectBlock, params));
    }
}

package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata view with six VARCHAR columns: Catalog, Schema, Name, Type, SubType and Status.
 */
class CatalogMetaData extends BaseMetaData {
    private final BaseTable statusQuery;
    private final ParamQuery columnsQuery;
    private final SelectQuery emptyQuery;

    public CatalogMetaData(ColumnName columnName) {
        init(columnName, 6);

        columns.add(column("Catalog", "VARCHAR", "512"));
        columns.add(column("Schema", "VARCHAR", "512"));
        columns.add(column("Name", "VARCHAR", "512"));
        columns.add(column("Type", "VARCHAR", "50"));
        columns.add(column("SubType", "VARCHAR", "50"));
        columns.add(column("Status", "VARCHAR", "5"));

        statusQuery = prepareQuery(new String[]{"Status"}, null, null, null);

        // Binds the six columns to placeholders @p0 to @p6; the seven literals are one more than
        // the six parameters queryByNames supplies.
        columnsQuery = prepareParams(
            new String[]{"Catalog", "Schema", "Name", "Type", "SubType", "Status"},
            new Object[]{
                new Literal("@p0"),
                new Literal("@p1"),
                new Literal("@p2"),
                new Literal("@p3"),
                new Literal("@p4"), 
                new Literal("@p5"), 
                new Literal("@p6")});

        emptyQuery = prepareSelect((String[]) null, (Object[]) null);
    }
    
    /**
     * Each argument is bound by position to the parameter of the same index, p0 for catalog
     * through p5 for status.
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
     * A null list passes through as null, so no SubType condition is added.
     */
    public QueryInfo queryByList(String catalog, String schema, String name, String type, List<String> subTypes) {
        String[] subTypeStrings = null;
        if (subTypes != null) {
            subTypeStrings = subTypes.toArray(new String[subTypes.size()]);
        }
        
        return queryBySubTypes(catalog, schema, name, type, subTypeStrings);
    }

    /**
     * Values are inlined as string literals rather than bound parameters, so the returned
     * parameter list is empty.
     */
    public QueryInfo queryBySubTypes(String catalog, String schema, String name, String type, String[] subTypes) {
        SelectQuery selectQuery = new SelectQuery(null);
        selectQuery.setFrom(emptyQuery.getSql());

        List<Expression> ands = new ArrayList<Expression>();
        ands.add(new Comparison(new ColumnRef("Type"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, type)));
        
        if (subTypes != null) {
            // A single subtype becomes an equality test; two or more, or an empty array, become an
            // IN list.
            if (subTypes.length == 1) {
                ands.add(new Comparison(new ColumnRef("SubType"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, subTypes[0])));
            }
            else {
                Expression[] in = new Expression[subTypes.length];
                for (int ii = 0; ii < subTypes.length; ii++) {
                    in[ii] = new Literal(DataType.STRING, subTypes[ii]);
                }
                
                ands.add(new Comparison(new ColumnRef("SubType"), ComparisonOperator.IN, new InExpression(in)));
            }
        }

        // A null catalog, schema or name matches only rows where that column is NULL, not every
        // row.
        if (catalog != null) {
            ands.add(new Comparison(new ColumnRef("Catalog"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, catalog)));
        } else {
            ands.add(new Comparison(new ColumnRef("Catalog"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        }

        if (schema != null) {
            ands.add(new Comparison(new ColumnRef("Schema"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, schema)));
        } else {
            ands.add(new Comparison(new ColumnRef("Schema"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        }

        if (name != null) {
            ands.add(new Comparison(new ColumnRef("Name"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, name)));
        } else {
            ands.add(new Comparison(new ColumnRef("Name"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        }

        // Always true here, because the Type condition is added unconditionally.
        if (ands.size() > 0) {
            selectQuery.setWhere(Conjunction.combine(ands, LogicalOperator.And));
        }
        
        return new QueryInfo(new DriverProperties(selectQuery), new ParamList());
    }

    /**
     * Unlike queryBySubTypes, a given catalog, schema or name also matches rows where that column
     * is NULL.
     */
    public QueryInfo queryByTypes(String catalog, String schema, String name, String type, String subType) {
        BaseTable baseTable = new BaseTable(null);
        baseTable.setFrom(statusQuery.getSql());
        baseTable.setSelectList(statusQuery.getSelectList());

        ParamList params = new ParamList();
        
        List<Expression> ands = new ArrayList<Expression>();

        if (catalog == null) {
            ands.add(new Comparison(new ColumnRef("Catalog"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        } else {
            // Given values are bound as named parameters like @Catalog, added to params alongside
            // the condition.
            ands.add(new LogicalExpression(
                new Comparison(new ColumnRef("Catalog"), ComparisonOperator.EQUAL, new Literal("@Catalog")),
                LogicalOperator.Or,
                new Comparison(new ColumnRef("Catalog"), ComparisonOperator.IS, new Literal(Numeric.nullValue()))));

            params.add(new Parameter("Catalog", catalog));
        }

        if (schema == null) {
            ands.add(new Comparison(new ColumnRef("Schema"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        } else {
            ands.add(new LogicalExpression(
                new Comparison(new ColumnRef("Schema"), ComparisonOperator.EQUAL, new Literal("@Schema")),
                LogicalOperator.Or,
                new Comparison(new ColumnRef("Schema"), ComparisonOperator.IS, new Literal(Numeric.nullValue()))));

            params.add(new Parameter("Schema", schema));
        }

        if (name == null) {
            ands.add(new Comparison(new ColumnRef("Name"), ComparisonOperator.IS, new Literal(Numeric.nullValue())));
        } else {
            ands.add(new LogicalExpression(
                new Comparison(new ColumnRef("Name"), ComparisonOperator.EQUAL, new Literal("@Name")),
                LogicalOperator.Or,
                new Comparison(new ColumnRef("Name"), ComparisonOperator.IS, new Literal(Numeric.nullValue()))));

            params.add(new Parameter("Name", name));
        }

        // Type and SubType are always compared for equality, so a null here is compared as a
        // literal value.
        ands.add(new Comparison(new ColumnRef("Type"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, type)));
        ands.add(new Comparison(new ColumnRef("SubType"), ComparisonOperator.EQUAL, new Literal(DataType.STRING, subType)));

        baseTable.setFilter(Conjunction.combine(ands, LogicalOperator.And));

        return new QueryInfo(new DriverProperties(baseTable), buildParams(baseTable, params));
    }
}

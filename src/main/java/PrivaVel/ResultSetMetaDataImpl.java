/*
 * Answers JDBC-style column metadata questions from an array of ColumnDefinition, where a 1-based
 * column number maps to columns[column-1]. The constructor reads the connection settings once
 * (label as name, negative scale, dialect, case sensitivity) and precomputes display sizes. Type
 * names are computed lazily and cached per column. With a null column array, getColumnCount
 * returns 0.
 */
package PrivaVel;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/*
 * An implementation of the ResultSetMetaData methods for meta data calls.
 */

public
class ResultSetMetaDataImpl
{

    public static final int columnNoNulls           = ResultSetMetaData.columnNoNulls;
    public static final int columnNullable          = ResultSetMetaData.columnNullable;
    public static final int columnNullableUnknown   = ResultSetMetaData.columnNullableUnknown;
    public static final int METADATA_CALL_INFO      = 5;

    private ColumnDefinition[]      columns;
    /**
     * One entry per column, filled once by computeDisplaySizes; null when columns is null.
     */
    private int[]                   displaySizes;
    private CoreConnection         connection;
    private SelectStatement              statement;
    private Dialect                    dialect;
    /**
     * Per-column cache for getColumnTypeName; a null entry means the name hasn't been looked up
     * yet.
     */
    private String[]                columnTypeNames;
    private boolean                 useLabelAsName;
    private boolean                 supportsNegativeScale;
    private boolean                 caseSensitive;

    public ResultSetMetaDataImpl(CoreConnection connection, ColumnDefinition[] columns, SelectStatement statement)
    {
        this.connection = connection;                                                     
        this.columns    = columns;                                                        
        this.displaySizes = computeDisplaySizes(this.columns);
        this.statement  = statement;
        // These settings are read once here, so later changes to the connection settings don't
        // reach this object.
        this.useLabelAsName = this.connection.getSettings().getBoolean("UseColumnLabelAsColumnName", false);
        this.supportsNegativeScale  = this.connection.getSettings().supports(Feature.SupportsNegativePrecisionScale, false);
        this.dialect    = this.connection.getSettings().getDialect();
        this.caseSensitive = this.connection.getSettings().getIdentifierRules().caseSensitive;
        if( this.columns != null ) {
            this.columnTypeNames = new String[columns.length];
        }
    }

    public int getColumnCount() throws SQLException
    {
        return columns != null ? columns.length : 0;
    }

    /**
     * A column of 0, or one past the count, throws ArrayIndexOutOfBoundsException.
     */
    public boolean isAutoIncrement(int column) throws SQLException
    {
        return columns[column-1].isAutoIncrement();
    }

    public boolean isCaseSensitive(int column) throws SQLException
    {
        // Returns the same value for every column, taken from the connection's identifier rules.
        return caseSensitive;
    }

    public boolean isSearchable(int column) throws SQLException
    {
        return false;
    }

    public boolean isCurrency(int column) throws SQLException
    {
        return false;
    }

    public int isNullable(int column) throws SQLException
    {
        // Only ever columnNullable or columnNoNulls, never columnNullableUnknown.
        return columns[column-1].isNullable() ? columnNullable : columnNoNulls;
    }

    public boolean isSigned(int column) throws SQLException
    {
        boolean signed    = true;
        String  value     = null;

        ColumnDefinition  columnDef = columns[column-1];
        // An IsUnsigned attribute overrides the SQL type. The column counts as signed only when
        // the attribute equals "false", ignoring case, so "FALSE" gives true and "no" gives false.
        if( null != (value = columnDef.getAttribute("IsUnsigned")) ) {
            return StringUtil.equalsIgnoreCase("false", value);
        }

        // Without the attribute, only the listed numeric types are signed; TINYINT, REAL and all
        // other types report unsigned.
        switch( columnDef.getSqlType() ) {
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.DECIMAL:
            case Types.NUMERIC:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.BIGINT:   signed = true;
                         break;
            default:     signed = false;
                         break;
        }

        return signed;
            }

    public int getColumnDisplaySize(int column) throws SQLException
    {
        return displaySizes[column-1];
    }

    public String getColumnLabel(int column) throws SQLException
    {
        String label = columns[column-1].getLabel();
        // An empty label falls back to the column name.
        return !StringUtil.isEmpty(label) ? label : columns[column-1].getName();
    }

    public String getColumnName(int column) throws SQLException
    {
        // With UseColumnLabelAsColumnName set, the name is the label (or the name, if the label is
        // empty), and getTableName returns "".
        return useLabelAsName ? getColumnLabel(column) : columns[column-1].getName();
    }

    public String getSchemaName(int column) throws SQLException
    {
        return columns[column-1].getSchemaName();
    }

    public int getPrecision(int column) throws SQLException
    {
        int type      = getColumnType(column);
        int precision = columns[column-1].getColumnSize();

        // A negative column size gives precision 0. The listed numeric types return the column's
        // precision instead of its size. INTEGER uses the integerprecision setting unless that is
        // -1. Every other type returns the column size, so a VARCHAR of size 255 gives 255.
        if( precision > -1 ) {
            switch( type ) {
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.SMALLINT:
            case Types.FLOAT:
            case Types.DOUBLE:     return columns[column-1].getPrecision();

            case Types.LONGVARBINARY:
            case Types.VARBINARY:
            case Types.BINARY:
            case Types.VARCHAR:
            case Types.BOOLEAN:
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.OTHER:
            case Types.JAVA_OBJECT:
            case Types.BLOB:
            case 66647: break;

            case Types.INTEGER:    return connection.getSettings().getInt("integerprecision", -1) != -1 ?
                            connection.getSettings().getInt("integerprecision", -1) : columns[column-1].getPrecision();

            default:               break;
            }
            }
        else {
            precision = 0;
        }

        return precision;
        }


    public int getScale(int column) throws SQLException
    {
        int scale = columns[column-1].getScale();
        // A negative scale passes through only when the connection supports negative scale.
        // Otherwise it is clamped, so -2 becomes 0.
        return supportsNegativeScale ? scale : (scale > -1) ? scale : 0;
        }

    public String getTableName(int column) throws SQLException
    {
        return useLabelAsName ? "" : columns[column-1].getTableName();
    }

    public String getCatalogName(int column) throws SQLException
    {
        return columns[column-1].getCatalogName();
    }

    public String getColumnClassName(int column) throws SQLException
    {
        return JdbcTypes.getClassName(getColumnType(column));
    }

    public int getColumnType(int column) throws SQLException
    {
        return columns[column-1].getSqlType();
    }

    public String getColumnTypeName(int column) throws SQLException
    {

        // The first call for a column looks the name up through TypeNames with the dialect and
        // caches it. A MetadataException is rethrown as SQLException and nothing is cached, so the
        // next call tries again.
        if( columnTypeNames[column-1] == null ) {
            ColumnDefinition  source = columns[column-1];
            String    sourceType;
            try {
                sourceType = TypeNames.getTypeName(source, dialect);

            }
            catch( MetadataException pe ) {
                throw SqlExceptions.toSQLException(pe);
            }

            columnTypeNames[column-1] = sourceType;
        }
        return columnTypeNames[column-1];
    }

    public boolean isReadOnly(int column) throws SQLException
    {
        return columns[column-1].isReadOnly();
    }

    public boolean isWritable(int column) throws SQLException
    {
        // Follows isSearchable, so every column reports false.
        return isSearchable(column);
    }

    public boolean isDefinitelyWritable(int column) throws SQLException
    {
        return false;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Unwraps only to a type this object already is; anything else throws SQLException.
        if (iface.isAssignableFrom(getClass())) {
            return iface.cast(this);
        }
        throw new SQLException("Cannot unwrap to " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
    
    /**
     * Raw attribute lookup for package callers, with the same 1-based numbering.
     */
    String getColumnProperty(int column, String property)
    {
        return columns[column-1].getAttribute(property);
    }

    private int[] computeDisplaySizes(ColumnDefinition[] columns)
    {
        if( columns == null ) { return null; }

        int count = columns.length;
        int[]  sizes        = new int[count];

        // The driver's calculator sizes each column. The last flag is true when the column is a
        // primary key or has a References attribute.
        DisplaySizeCalculator metrics = connection.driver.getDisplaySizeCalculator();

        for( int n = 0; n < count; n++ ) {
            ColumnDefinition column = columns[n];
            sizes[n] = metrics.compute(column.getSqlType(), column.getColumnSize(), column.getScale(),
                             column.getLength(), column.isPrimaryKey() || !StringUtil.isEmpty(column.getAttribute("References")));
        }

        return sizes;
    }
}

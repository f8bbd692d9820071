/*
 * Sends a JSON request built from a row context. execute builds a PageIterator through
 * createRequest, sends it with the method from getHttpMethod, and closes it in a finally block.
 * createRequest authorizes an HTTP request and points it at the subclass endpoint. It then wires a
 * JsonFormat that repeats on /json with this object as row handler, and attaches the subclass body
 * when it is not empty. Subclasses can call addParameter to write one column value into a
 * JsonWriter, at a path taken from the column's attributes, after formatValue has normalized it.
 */
package PrivaVel;

public abstract class AbstractJsonPostRequest implements Operation, Initializable {
    @Override
    public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
        PageIterator pageCtx = createRequest(connection, request.getRowContext());
        try {
            // The send sits inside try so that close runs even when send throws.
            pageCtx.send(getHttpMethod());
        } finally {
            pageCtx.close();
        }
    }
    
    public String getHttpMethod() {
        return "POST";
    }

    protected PageIterator createRequest(CoreConnection connection, RowContext context) throws MetadataException {
        HttpRequest request = DriverUtil.createHttpRequest(connection);
        // Runs before getAuthorization on the next step, which reads the value from AuthHelper
        // rather than from the request.
        AuthHelper.authorize(connection, request);

        request.setAuthorization(AuthHelper.getAuthorization());
        request.setEndpoint(getEndpoint());
        request.setContentType("application/json; charset=UTF-8");
        request.setAccept("text/*, image/gif, image/jpeg, *; q=.2, */*; q=.2");

        JsonFormat jsonFormat = new JsonFormat(context);
        jsonFormat.setRowHandler(this);

        jsonFormat.setRepeatXPath("/json");
        PageIterator pageCtx = new PageIterator(request, jsonFormat);
        pageCtx.setPageHandler(new PageHandler(true));

        final String body = getBody();
        // An empty body is not set, so the request goes out without one.
        if (!StringUtil.isEmpty(body)) {
            pageCtx.setBody(body);
        }

        return pageCtx;
    }

    abstract public String getEndpoint();

    protected void addParameter(String type, String value, JsonWriter writer, Resolver table) throws MetadataException {
        // A null value writes nothing at all, not even an empty entry.
        if (value == null) {
            return;
        }

        ColumnDefinition column = table.getColumn(type);
        String possiblevalues = column.getAttribute("other:possiblevalues");
        boolean isArray = StringUtil.toBoolean(column.getAttribute("other:isarray"), false);
        String path = column.getAttribute("other:path");
        
        // With no explicit path the value goes under /json, named by the internalname attribute or
        // else the column name; a column named Status with neither attribute gives /json/Status.
        if (StringUtil.isEmpty(path)) {
            String internalName = StringUtil.firstNonEmpty(column.getAttribute("other:internalname"), 
                column.getName());
            path = "/json/" + internalName;
        }

        // Array columns take a comma-separated value and write each element at an indexed path;
        // "a,b" on path /json/tags writes /json/tags[0]=a and /json/tags[1]=b.
        if (isArray) {
            int index = 0;
            
            for (String subValue : StringUtil.split(value, ",")) {
            	subValue = formatValue(subValue, column, possiblevalues);
                // The JSON type comes from DriverUtil.mapDataType on the column's SQL type, with
                // JsonValueType.STRING as its second argument.
                writeValue(path + "[" + index + "]", subValue, DriverUtil.mapDataType(column.getSqlType(), JsonValueType.STRING), writer);
                index++;
            }
        } else {
        	value = formatValue(value, column, possiblevalues);
            writeValue(path, value, DriverUtil.mapDataType(column.getSqlType(), JsonValueType.STRING), writer);
        }
    }
    
    private void writeValue(String path, String value, int type, JsonWriter writer) throws MetadataException {
        writer.write(path, value, type); 
    }

    private String formatValue(String value, ColumnDefinition column, String possiblevalues) throws MetadataException {
        // A BOOLEAN is rewritten as a boolean string; unparseable input falls back to false.
        if ((java.sql.Types.BOOLEAN == column.getSqlType())) {
            try {
                return String.valueOf(StringUtil.toBoolean(value, false));
            } catch (Exception ex) {
                throw ErrorFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
        } else if ((java.sql.Types.INTEGER == column.getSqlType())) {
            try {
                // An INTEGER is only validated as a number; the original string is returned unchanged.
                StringUtil.parseInt(value, 0);
            } catch (Exception ex) {
                throw ErrorFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
        } else if ((java.sql.Types.TIMESTAMP == column.getSqlType()) || (java.sql.Types.DATE == column.getSqlType())) {
            try {
                DateTimeValue dateTime = DateTimeValue.parse(value, false, true);
                // A DATE keeps only the date as yyyy/MM/dd, while a TIMESTAMP is written as a full
                // date-time.
                if (java.sql.Types.DATE == column.getSqlType()) {
                    return dateTime.format("yyyy/MM/dd");
                } else {
                    return StringUtil.formatDateTime(dateTime.toInstant());
                }
            } catch (Exception ex) {
                throw ErrorFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
            
        } else if (!StringUtil.isEmpty(possiblevalues)) {
            // Matching ignores case but returns the spelling from the list; with possiblevalues
            // "Open,Closed" the input "open" becomes "Open", and "done" raises an error listing
            // the accepted values.
            String[] values = StringUtil.split(possiblevalues, true, ",");
            for(String acceptValue : values) {
                if (StringUtil.equalsIgnoreCase(acceptValue, value)) {
                    return acceptValue;
                }
            }
            
            throw ErrorFactory.create(393220,
                    ErrorCode.DATA_SOURCE,
                    "The value '{0}' is not allowed for column '{1}'. The accepted values are '{2}'.",
                    value,
                    column.getName(),
                    String.join(",", values));
        }
        
        // Types with no rule above, and INTEGER values that parsed, leave this method as given.
        return value;
    }

    /**
     * Supplies the request body; a null or empty result sends no body.
     */
    public abstract String getBody() throws MetadataException;
}

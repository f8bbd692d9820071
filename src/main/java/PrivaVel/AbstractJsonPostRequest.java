package PrivaVel;

public abstract class AbstractJsonPostRequest implements Operation, Initializable {
    @Override
    public void execute(CoreConnection connection, DriverProperties pxy, Request api) throws MetadataException {
        PageIterator pageCtx = createRequest(connection, api.getContext());
        try {
            // The page iterator is closed even when sending fails.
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
        AuthHelper.authenticate(connection, request);

        // The token is read after authenticate runs, which relies on authenticate having set it.
        request.setAuthToken(AuthHelper.getAuthToken());
        request.setEndpoint(getEndpoint());
        request.setContentType("application/json; charset=UTF-8");
        request.setAccept("text/*, image/gif, image/jpeg, *; q=.2, */*; q=.2");

        JsonFormat jsonFormat = new JsonFormat(context);
        jsonFormat.setHandler(this);

        jsonFormat.setPath("/json");
        PageIterator pageCtx = new PageIterator(request, jsonFormat);
        pageCtx.setParser(new PageHandler(true));

        final String body = getBody();
        // An empty body is not set, so the request goes out with no body.
        if (!StringUtil.isEmpty(body)) {
            pageCtx.setBody(body);
        }

        return pageCtx;
    }

    abstract public String getEndpoint();

    /**
     * Null values are skipped; the JSON path comes from other:path, else /json/ plus the internal
     * name or column name.
     */
    protected void addParameter(String type, String value, BatchWriter writer, TableMeta table) throws MetadataException {
        if (value == null) {
            return;
        }

        ColumnMeta column = table.getColumn(type);
        String possiblevalues = column.getProperty("other:possiblevalues");
        boolean isArray = StringUtil.toBoolean(column.getProperty("other:isarray"), false);
        String path = column.getProperty("other:path");
        
        if (StringUtil.isEmpty(path)) {
            String internalName = StringUtil.firstNonEmpty(column.getProperty("other:internalname"), 
                column.getName());
            path = "/json/" + internalName;
        }

        if (isArray) {
            int index = 0;
            
            // Array columns split the value on commas and write each part to an indexed path, so
            // "a,b" becomes path[0] and path[1].
            for (String subValue : StringUtil.split(value, ",")) {
            	subValue = formatValue(subValue, column, possiblevalues);
                writeValue(path + "[" + index + "]", subValue, DriverUtil.mapDataType(column.getDataType(), TypeContext.JSON), writer);
                index++;
            }
        } else {
        	value = formatValue(value, column, possiblevalues);
            writeValue(path, value, DriverUtil.mapDataType(column.getDataType(), TypeContext.JSON), writer);
        }
    }
    
    private void writeValue(String path, String value, int type, BatchWriter writer) throws MetadataException {
        writer.write(path, value, type); 
    }

    private String formatValue(String value, ColumnMeta column, String possiblevalues) throws MetadataException {
        // Data type 16 is rewritten as a boolean string; unparseable input falls back to false.
        if ((16 == column.getDataType())) {
            try {
                return StringUtil.format(StringUtil.toBoolean(value, false));
            } catch (Exception ex) {
                throw ExceptionFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
        } else if ((4 == column.getDataType())) {
            try {
                // Type 4 is only validated as a number; the original string is returned unchanged.
                StringUtil.parseNumber(value, 0);
            } catch (Exception ex) {
                throw ExceptionFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
        } else if ((93 == column.getDataType()) || (91 == column.getDataType())) {
            try {
                DateTimeValue dateTime = DateTimeValue.parse(value, false, true);
                // Type 91 keeps only the date as yyyy/MM/dd, while 93 is written as a full
                // date-time.
                if (91 == column.getDataType()) {
                    return dateTime.format("yyyy/MM/dd");
                } else {
                    return StringUtil.formatDateTime(dateTime.toDateValue());
                }
            } catch (Exception ex) {
                throw ExceptionFactory.create(393220,
                        ErrorCode.DATA_SOURCE,
                        "The value '{0}' is not supported for datatype '{1}'", value, column.getTypeName());
            }
            
        } else if (!StringUtil.isEmpty(possiblevalues)) {
            String[] values = StringUtil.splitList(possiblevalues, true, ",");
            for(String acceptValue : values) {
                // A match returns the value as listed in possiblevalues rather than as the caller
                // spelled it.
                if (StringUtil.equalsValue(acceptValue, value)) {
                    return acceptValue;
                }
            }
            
            throw ExceptionFactory.create(393220,
                    ErrorCode.DATA_SOURCE,
                    "The value '{0}' is not allowed for column '{1}'. The accepted values are '{2}'.",
                    value,
                    column.getName(),
                    AuthHelper.join(values));
        }
        
        return value;
    }

    public abstract String getBody() throws MetadataException;
}

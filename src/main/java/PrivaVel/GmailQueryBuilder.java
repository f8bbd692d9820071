package PrivaVel;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class GmailQueryBuilder extends QueryBuilder {
  private boolean hasIdFilter = false;
  private FilterValue lastFilter;
  private boolean orMode = false;
  private String lastFilterName;
  private boolean hasNonIdColumn = false;
  private boolean includeAttachmentData = true;
  private String pageToken;

  public GmailQueryBuilder(SelectStatement query, Resolver store) {
    super(query, store);
    // Computed once from the WHERE clause; applyFilter can also set it later.
    hasIdFilter = canUseQuery(query.getWhere());
  }

  @Override
  public boolean acceptsColumn(Entry column) {
    // A computed column is refused, but the columns it names (in OVER too) are asked for.
    if (column instanceof ComputedColumn) {
      List<Expression> refs = new ArrayList<Expression>();
      QueryEngine.refs(column, refs);
      for (Expression ref : refs) {
        if (ref instanceof ColumnReference && store.contains(((ColumnReference) ref).getName())) acceptsColumn(new ColumnEntry((ColumnReference) ref, null));
      }
      return false;
    }

    // Sticky across calls: once any column other than Id or ThreadId is accepted, it stays true.
    hasNonIdColumn = hasNonIdColumn || (!StringUtil.equalsIgnoreCase(column.getName(), "Id") && !StringUtil.equalsIgnoreCase(column.getName(), "ThreadId"));

    return true;
  }

  @Override
  protected void prepareQuery() throws MetadataException {
    String labelId = table.getValue("other:labelId");

    // On insert into SendAsAliasSmimeInfo, sendasemail moves from the insert values to the filters
    if (queryType == StatementType.INSERT && StringUtil.equalsIgnoreCase(table.getName(), "SendAsAliasSmimeInfo") && values.containsKey("sendasemail")) {
      filters.put("sendasemail", values.get("sendasemail"));
      values.remove("sendasemail");
    }

    // The table's default label is only applied to list queries, not when fetching by id.
    if (queryType == StatementType.SELECT && !StringUtil.isEmpty(labelId) && !hasIdFilter)
      filters.put("labelId", new FilterValue("labelIds", labelId));

    if (!StringUtil.isEmpty(pageToken))
      filters.put("pageToken", new FilterValue("pageToken", pageToken));

    // This one is a parameter that should be removed from filters
    if (filters.containsKey("includeattachmentdata"))
      filters.remove("includeattachmentdata");

    // A comma separated labelids filter is split into one filter per label
    if (filters.containsKey("labelids")) {
      // For example, labelids 'A,B' becomes labelids0 and labelids1, both sent under the name
      // labelIds.
      String[] labelIds = StringUtil.split(filters.get("labelids").getValue(), ",");
      filters.remove("labelids");

      for(int n = 0; n < labelIds.length; n++)
        filters.put("labelids" + n, new FilterValue("labelIds", labelIds[n]));
    }

    // Query filter columns are merged into the free text search parameter
    combineFreeTextFilters();

    // Conditions checked locally read columns the list answer lacks, so details are fetched; so
    // do the columns GROUP BY, HAVING and ORDER BY name.
    hasNonIdColumn = hasNonIdColumn || !warnings.isEmpty();
    if (query instanceof SelectBlock) {
      List<Expression> local = new ArrayList<Expression>(((SelectBlock) query).getGroupBy());
      local.add(((SelectBlock) query).getHaving());
      for (OrderItem o : ((SelectBlock) query).getOrderBy()) {
        local.add(o.getExpression());
      }
      for (Expression e : local) {
        acceptsColumn(new ComputedColumn(e, null, null));
      }
    }

    // The format parameter is only kept when filtering by id
    if (StringUtil.equalsIgnoreCase(table.getName(), "Messages") && !filters.containsKey("id"))
      filters.remove("format");

    queryString = buildQueryString(filters, FilterFormatter.getPathTemplate(queryType, table.getName()), true, true, queryOptions);

    // The check runs on the rendered query string. It depends on the start id being sent as a
    // starthistoryid parameter, matched without regard to case.
    if (queryType == StatementType.SELECT && StringUtil.equalsIgnoreCase(table.getName(), "History") && !StringUtil.contains(queryString, "starthistoryid=", true))
      throw ErrorFactory.create(393220, ErrorCode.SQL, "A filter in the format (ID > {id}) must be provided. Example: SELECT * FROM [History] WHERE [ID] > 2720611.");
  }

  private void combineFreeTextFilters() throws MetadataException {
    StringBuilder all = new StringBuilder();

    for(String filterName : StringUtil.keysOf(filters)) {
      FilterValue filter = filters.get(filterName);
      if (filter.getColumn() != null && StringUtil.toBoolean(filter.getColumn().getAttribute("other:queryFilter"), false)) {
        String fieldName = filter.getName();
        String value = filter.getValue();
        // Each query filter column adds "name:value " and leaves the map. On select the value was
        // already quoted by visitComparison, giving from:"x" subject:"y". A filter with no name
        // (an equal date) is its own text.
        all.append(fieldName).append(fieldName.isEmpty() ? "" : ":").append(value).append(" ");
        filters.remove(filterName);
      } else if (StringUtil.equalsIgnoreCase(filterName, "OR")) {
        all.append(filter.getValue()).append(" ");
        filters.remove(filterName);
      }
    }

    // An explicit q filter is left as it is
    if (all.length() > 0 && !filters.containsKey("q"))
      filters.put("q", new FilterValue("q", all.toString().trim()));
  }

  // Both sides of an OR group are merged into one free text filter
  @Override
  public boolean visitExpression(Expression expression, ArrayList<FilterValue> values, boolean isPartialColumn) throws MetadataException {
    boolean supported;

    if (expression instanceof LogicalFilterGroup) {
      StringBuilder newFilterValue = new StringBuilder();
      // orMode is set before each side so that visitComparison rejects non-query-filter columns
      // inside an OR, and so that the sides are not stored as separate filters. It is set again
      // before the right side because a nested group on the left ends with orMode false.
      orMode = ((LogicalFilterGroup)expression).getOperator() == Operator.OR;

      boolean supportedLHS = visitExpression(((LogicalFilterGroup)expression).getLeft(), values, isPartialColumn);

      // The left result is saved here because visiting the right side overwrites lastFilter and
      // lastFilterName.
      String lhsName = lastFilterName;
      FilterValue lhsValue = lastFilter;

      orMode = ((LogicalFilterGroup)expression).getOperator() == Operator.OR;

      boolean supportedRHS = visitExpression(((LogicalFilterGroup)expression).getRight(), values, isPartialColumn);

      if (((LogicalFilterGroup)expression).getOperator()== Operator.OR) {
        orMode = false;

        if (supportedLHS && supportedRHS) {
          // A left side that is itself an OR group already holds its combined text and is used
          // unchanged. A plain side, quoted by visitComparison, is wrapped as (name:value), so two
          // sides give (a:"x")  OR (b:"y").
          if (StringUtil.equalsIgnoreCase(lhsName, "OR"))
            newFilterValue.append(lhsValue.getValue());
          else
            newFilterValue.append("(").append(lhsValue.getName()).append(":").append(lhsValue.getValue()).append(")");

          newFilterValue.append("  OR ").append("(").append(lastFilter.getName()).append(":").append(lastFilter.getValue()).append(")");

          lastFilterName = "OR";
          lastFilter = new FilterValue("", newFilterValue.toString());
        }
      }

      supported = supportedLHS && supportedRHS;
    } else
      supported = super.visitExpression(expression, values, isPartialColumn);

    if (supported) {
      if (!orMode)
        filters.put(lastFilterName.toLowerCase(), lastFilter);

      // The filter was already stored above, so partial and LIKE filters are still sent to the
      // server. Returning false, with a warning, also keeps the condition for client side
      // evaluation.
      supported = isFullyServerSide(lastFilter.getColumn(), lastFilter.getOperator());
    }

    return supported;
  }

  private boolean isFullyServerSide(ColumnDefinition columnDefinition, Operator operator) throws MetadataException {
    boolean isPartialColumn = columnDefinition != null && (StringUtil.toBoolean(columnDefinition.getAttribute("other:isPartialFilter"), false));
    boolean isLikeOperator = operator == Operator.LIKE;
    isPartialColumn = isPartialColumn || isLikeOperator;

    if (isPartialColumn)
      warnings.add(new Warning(ReturnType.ALL, QueryClause.Where));

    return !isPartialColumn;
  }

  @Override
  public boolean visitComparison(Operator operator, FilterPair lhs, FilterPair rhs, boolean isPartialColumn) throws MetadataException {
    boolean isFilterable = StringUtil.toBoolean(lhs.column.getAttribute("other:filterable"), false);
    boolean isValidOperator = DriverUtil.supportsOperator(lhs.column.getAttribute("other:supportedoperators"), operator);
    boolean isMailQueryFilter = StringUtil.toBoolean(lhs.column.getAttribute("other:queryFilter"), false);
    boolean isEmail = StringUtil.toBoolean(lhs.column.getAttribute("other:isEmail"), false);

    // Operator precedence groups this as (hasIdFilter and column not supportedinget) or not
    // filterable or operator unsupported or (inside an OR group and not a query filter column);
    // any one of these leaves the condition to be evaluated client side.
    boolean notSupported = hasIdFilter && !StringUtil.toBoolean(lhs.getColumn().getAttribute("other:supportedinget"), false) || !isFilterable || !isValidOperator || orMode && !isMailQueryFilter;

    if (notSupported)
      return false;

    // The column may override the filter name
    lhs.text = StringUtil.firstNonEmpty(lhs.column.getAttribute("other:filtername"), lhs.text);

    // "Name <user@mail.example>" into "user@mail.example"
    if (isEmail) {
      // Only the text between the first '<' and the first '>' is kept.
      if (StringUtil.contains(rhs.text, "<", false) && StringUtil.contains(rhs.text, ">", false)) {
        int filterStart = rhs.text.indexOf("<") + 1;
        int filterEnd = rhs.text.indexOf(">");
        rhs.text = rhs.text.substring(filterStart, filterEnd);
      }
    }

    if (lhs.column.getSqlType() == Types.TIMESTAMP) {
      DateValue date = DateValue.parse(rhs.text);

      if (operator== Operator.EQUAL) {
        // An equal date becomes a range with an empty name, so the text stands on its own. For day
        // D the value is "after:D-1 before:D+1" (both terms must hold).
        date.addDays(-1);
        lhs.text = "";
        rhs.text = "after:" + date.format("yyyy/MM/dd");

        date.addDays(2);
        rhs.text += " before:" + date.format("yyyy/MM/dd");
      }

      // when using bigger/smaller, the operator should be in the name and the date should be in value
      if (operator== Operator.GREATER || operator== Operator.GREATER_EQUAL) {
        lhs.text  = "after";
        // Greater-than filters move one day earlier and less-than filters one day later, so the
        // given day lies inside the range sent.
        date.addDays(-1);
        rhs.text = date.format("yyyy/MM/dd");
      }

      if (operator== Operator.LESS || operator== Operator.LESS_EQUAL) {
        lhs.text  = "before";
        date.addDays(1);
        rhs.text = date.format("yyyy/MM/dd");
      }
    } else {

      // Query filter values are quoted on select
      if (isMailQueryFilter && queryType == StatementType.SELECT)
        rhs.text  = '"' + rhs.text + '"';
    }

    lastFilterName = lhs.text;
    lastFilter = new FilterValue(lhs.text, rhs.text, operator, lhs.column);

    // The filter is stored under its lowercased name, which prepareQuery strips before the request
    // is built. An unparsable value keeps the default true.
    if (StringUtil.equalsIgnoreCase(lhs.text, "IncludeAttachmentData"))
      includeAttachmentData = StringUtil.toBoolean(rhs.text, true);

    return true;
  }

  @Override
  protected boolean visitCondition(Condition condition, boolean isPartialColumn) throws MetadataException {
    // Drafts filtered by id are handled client side
    if (StringUtil.equalsIgnoreCase(table.getName(), "Draft") && condition.getLeftOperand() instanceof ColumnReference && StringUtil.equalsIgnoreCase(((ColumnReference)condition.getLeftOperand()).getName(), "id")) {
      warnings.add(new Warning(condition.getNode(), QueryClause.Where));
      // so drafts are listed, not fetched as one, unless applyFilter asked for one by id
      hasIdFilter = filters.containsKey("id");
      return false;
    }

    return super.visitCondition(condition, isPartialColumn);
  }

  // Builds the request body: a raw MIME message when isDraft is set, else JSON from the insert values
  public String buildRequestBody(CoreConnection context, boolean isDraft) throws MetadataException {
    String result;

    if (isDraft) {
      // takeValue removes each column from values and returns an empty string when absent, so a To
      // header is always written.
      String to = takeValue("to");
      String from = takeValue("from");
      String subject = takeValue("subject");
      String content = takeValue("content");
      String cc = takeValue("cc");
      String bcc = takeValue("bcc");
      String isHTML = AuthHelper.resolveBodyFormat(context, takeValue("format"), takeValue("ishtml"));
      String attachmentPath = takeValue("attachmentpath");

      AttachmentBuilder builder = new AttachmentBuilder();

      if (!StringUtil.isEmpty(attachmentPath))
        AttachmentReader.readAttachments(attachmentPath, builder);

      String rawMessage = buildRawMessage(to, from, subject, content, builder, cc, bcc, isHTML);
      String rawPath = "json/raw";

      // The Draft table nests raw under message; other tables write raw at the top.
      if (StringUtil.equalsIgnoreCase(table.getName(), "draft"))
        rawPath  = "json/message/raw";

      result = toJson(rawPath, StringUtil.base64Encode(rawMessage));
      builder.dispose();
    } else {
      JsonWriter writer = new JsonWriter();

      Enumeration keys = values.keys();

      while (keys.hasMoreElements()) {
        FilterValue value = values.get(keys.nextElement());

        if (value.getColumn().isReadOnly())
          continue;

        // Name lookup order is insertname, then internalname, then the lowercased column name.
        String name = value.getColumn().getAttribute("other:insertname");

        if (StringUtil.isEmpty(name))
          name = value.getColumn().getAttribute("other:internalname");

        if (StringUtil.isEmpty(name))
          name = value.getName().toLowerCase();

        // labels.name expects labels/name

        if (name.contains("."))
          name = StringUtil.replace(name, ".", "/");

        writeValue(context, writer, "/json/", name, value.getValue(), value.getColumn(), value.getColumn().getSqlType());
      }

      result = writer.toString();
    }

    return result;
  }

  public void writeValue(CoreConnection context, JsonWriter writer, String pathRoot, String name, String value, ColumnDefinition columnMetadata, int sqlType)throws MetadataException {
    if (value == null)
      return;

    boolean isArrayOfObjects = StringUtil.toBoolean(columnMetadata.getAttribute("other:isarrayofobjects"), false);

    // Array columns take either a temp table or a raw JSON array or object
    if (isArrayOfObjects) {
      String trim = value.trim();

      // Array columns accept a temp table reference ending in #TEMP (case ignored), or text
      // starting with '[' or '{'. Any other value is not written.
      if (StringUtil.endsWith(value, "#TEMP", true))
        writeTempTableRows(context.getRowSource(), writer, pathRoot, name, value, columnMetadata, sqlType);
      else if (trim.length() > 0 && (trim.charAt(0) == '[' || trim.charAt(0) == '{')) {
        writer.setRawJson(true);
        writer.write(pathRoot + name, value, JsonValueType.JSON);
      }
    } else
      writer.write(pathRoot + name, value, DriverUtil.mapDataType(sqlType, JsonValueType.STRING));
  }

  public void writeTempTableRows(RowStore rowStore, JsonWriter writer, String pathRoot, String tableName, String resultsetName, ColumnDefinition columnMetadata, int sqlType) throws MetadataException {
    try {
      ValueMap[] rows = RowLoader.loadRows(rowStore, resultsetName, tableName, tableName, false, true);

      // An empty temp table is an error, not an empty array.
      if (rows.length < 1)
        throw ErrorFactory.create(393220, "Could not load rows from input {0}.", resultsetName);

      for(int n = 0; n < rows.length; n++) {
        for (String key : rows[n].getKeys())
          writer.write(pathRoot + tableName + "[" + n + "]/" + key, rows[n].get(key), DriverUtil.mapDataType(sqlType, JsonValueType.STRING));
      }
    } catch (Exception e) {
      throw ErrorFactory.wrap(e);
    }
  }

  @Override
  public void validateValue(FilterValue filter) throws MetadataException {
    super.validateValue(filter);

    // Only columns with possiblevalues are checked
    if (StringUtil.isEmpty(filter.getColumn().getAttribute("other:possiblevalues")))
      return;

    String[] values = StringUtil.split(filter.getColumn().getAttribute("other:possiblevalues"), ",");
    String filterValue = filter.getValue();
    boolean found = false;

    for(String value : values) {
      // Matching ignores case, and the value is replaced by the listed spelling, so 'abc' becomes
      // 'ABC' when the list holds ABC.
      if (StringUtil.equalsIgnoreCase(value, filterValue)) {
        found = true;
        filter.setValue(value);
        break;
      }
    }

    if (!found)
      throw ErrorFactory.create(393220, ErrorCode.DATA_SOURCE, "The value '{0}' is not allowed for column '{1}'. The accepted values are '{2}'.", filterValue, filter.getName(), String.join(",", values));
  }

  public static String buildRawMessage(String to, String from, String subject, String content, AttachmentBuilder builder, String cc, String bcc, String isHTML) throws MetadataException {
    StringBuilder b = new StringBuilder();

    b.append("To: ").append(to).append("\n");

    if (!StringUtil.isEmpty(from))
      b.append("From: ").append(from).append("\n");

    if (!StringUtil.isEmpty(cc))
      b.append("Cc: ").append(cc).append("\n");

    if (!StringUtil.isEmpty(bcc))
      b.append("Bcc: ").append(bcc).append("\n");

    // The subject is sent as a base64 MIME encoded word so that non-ASCII text survives in the
    // header.
    String b64Subject = StringUtil.base64Encode(subject);

    b.append("Subject: ").append("=?utf-8?B?" + b64Subject + "?=").append("\n");
    b.append("MIME-Version: 1.0\n");
    // The same boundary string opens the body, separates parts and, with a trailing --, closes it.
    // The text part is base64, so it cannot contain the boundary.
    b.append("Content-Type: multipart/mixed; boundary=\"").append("####Example.IHttpService.Boundary.Example.IHttpService####").append("\"\n\n");
    b.append("--").append("####Example.IHttpService.Boundary.Example.IHttpService####").append("\n");

    if (!StringUtil.isEmpty(content)) {
      b.append("Content-Type: ").append(StringUtil.equalsIgnoreCase(isHTML, "HTML") ? "text/html" : "text/plain").append("; charset=utf-8\n");
      b.append("Content-Transfer-Encoding: base64\n\n");
      b.append(StringUtil.base64Encode(content)).append("\n");
    }

    if (builder != null)
      b.append(builder.toMimeParts());

    b.append("--").append("####Example.IHttpService.Boundary.Example.IHttpService####").append("--").append("\n");

    return b.toString();
  }

  public static String toRawJson(String rawValue) throws MetadataException {
    return toJson("json/raw", rawValue);
  }

  public static String toJson(String rawValueName, String rawValue) throws MetadataException {
    JsonWriter writer = new JsonWriter();
    writer.write(rawValueName, rawValue, JsonValueType.STRING);
    return writer.toString();
  }

  private String takeValue(String columnName) {
    FilterValue fv = values.get(columnName);

    if (fv != null) {
      values.remove(columnName);
      return fv.getValue();
    }

    return "";
  }

  // Either an id=value filter or a page token
  public void applyFilter(String filter) {
    // Text starting with id= becomes an id filter and switches on id mode. Any other text is kept
    // as the page token, added in prepareQuery.
    if (StringUtil.startsWith(filter, "id=", false)) {
      String[] split = StringUtil.split(filter, "=");

      filters.put(split[0], new FilterValue(split[0], split[1]));
      hasIdFilter = true;
    } else
      pageToken = filter;
  }

  public boolean hasIdFilter() {
    return hasIdFilter;
  }

  public boolean includeAttachmentData() {
    return includeAttachmentData;
  }

  public boolean hasNonIdColumn() {
    return hasNonIdColumn;
  }

  public boolean canUseQuery(Expression expression) {
    if (expression == null) return false;

    if (expression instanceof LogicalFilterGroup) {
      LogicalFilterGroup filterGroup = (LogicalFilterGroup) expression;
      // Any OR group disables the id lookup, even if one side would match. Under AND, one
      // qualifying side is enough.
      return filterGroup.getOperator() == Operator.OR ? false : canUseQuery(filterGroup.getLeft()) || canUseQuery(filterGroup.getRight());
    } else if (expression instanceof ComparisonFilter) {
      ComparisonFilter comp = (ComparisonFilter) expression;
      try {
        // A comparison counts only when its right operand is not a ConstantNode, its column is a
        // primary key and the operator is EQUAL. A failed column lookup counts as no match.
        if (comp.getRightOperand() instanceof ConstantNode) return false;

        String colName = comp.getColumnName();
        // Only the key filling the path's last step names one item (SendAsEmail alone lists
        // that address's smimeInfo).
        ColumnDefinition column = store.getColumn(colName);
        String last = FilterFormatter.getPathTemplate(StatementType.SELECT, query.getTableName()).replaceAll(".*\\{([^}]*)\\}\\]?$", "$1");
        boolean namesItem = StringUtil.equalsIgnoreCase(last, colName) || StringUtil.equalsIgnoreCase(last, column.getAttribute("other:internalname"))
            || StringUtil.equalsIgnoreCase(last, column.getAttribute("other:filtername"));
        return column.isPrimaryKey() && namesItem && (comp.getOperator() == Operator.EQUAL);
      } catch (MetadataException e) {
        return false;
      }
    }

    return false;
  }
}

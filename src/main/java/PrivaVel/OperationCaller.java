package PrivaVel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The script op gmailrestadoProviderOperationCaller: runs a provider script for a statement or a
 * procedure call. The script's method block for the statement (GET for a SELECT; the script
 * itself for procedures and system tables) names the op; the operation the provider chooses runs
 * with a Request whose properties are the script's rsb:set/api:set values and the call's inputs.
 * Each follow-up key the operation queues and each next-page token an answer carries runs the
 * operation again with that key. The committed rows are collected, up to maxRows when positive.
 */
public class OperationCaller {
  public static final String OP = "gmailrestadoProviderOperationCaller";

  private final CoreConnection connection;
  private final OperationProvider provider;

  public OperationCaller(CoreConnection connection, OperationProvider provider) {
    this.connection = connection;
    this.provider = provider;
  }

  /**
   * Runs the script stored under key (e.g. "LABELS.RSD"). query is the statement info of a table
   * statement, null for procedures and sys_* tables.
   */
  public List<ValueMap> call(String key, ParsedStatement statement, DriverProperties query, ValueMap inputs, int maxRows) throws MetadataException {
    String text = ProviderRegistry.forProvider(connection.getProperty("Schema")).getScript(key);
    if (text == null) {
      throw ErrorFactory.create(ErrorCode.METADATA, "There is no script {0}.", key);
    }
    ScriptInfo script = new ScriptInfo(key, text);
    StatementType type = statement == null ? null : statement.getType();
    String method = type == null ? null : type.getMethod();
    String op = script.getOperation(method);
    if (op != null && op.toLowerCase().startsWith("gmailado")) {
      return callImap(script, method, op, query, inputs, maxRows);
    }
    if (op != null && op.startsWith("core")) {
      return CoreProcedures.run(connection, op, inputs == null ? new ValueMap() : inputs);
    }
    if (!OP.equalsIgnoreCase(op)) {
      throw ErrorFactory.create(ErrorCode.METADATA, "The script {0} calls {1} for {2}, which is not supported.", key, op, method);
    }
    ValueMap properties = script.getProperties(method);
    if (inputs != null) {
      properties.getEntries().putAll(inputs.getEntries());
    }
    List<ValueMap> rows = new ArrayList<ValueMap>();
    // The first call has no key; null is a valid element of a LinkedList.
    LinkedList<String> keys = new LinkedList<String>();
    // A NextPageToken input reads that one page (paging by hand); each row carries its page's next token.
    String manual = inputs == null ? null : inputs.get("NextPageToken");
    String token = null;
    keys.add(manual);
    Operation operation = null;
    while (!keys.isEmpty() && (maxRows <= 0 || rows.size() < maxRows)) {
      List<String> followUps = new ArrayList<String>();
      RowContext context = new RowContext(properties, rows::add);
      Request request = new Request(connection, statement, properties, context, followUps::add, keys.poll());
      if (operation == null) {
        operation = provider.create(connection, query, request);
      }
      int before = rows.size();
      operation.execute(connection, query, request);
      keys.addAll(followUps);
      if (!StringUtil.isEmpty(context.getNextPageToken())) {
        token = context.getNextPageToken();
        if (manual == null) {
          keys.add(token);
        }
      }
      for (int i = before; token != null && i < rows.size(); i++) {
        rows.get(i).put("NextPageToken", token);
      }
    }
    return maxRows > 0 && rows.size() > maxRows ? new ArrayList<ValueMap>(rows.subList(0, maxRows)) : rows;
  }

  /**
   * The IMAP ops (gmailado...) go to GmailOperationRequest. Its item starts with the inputs as its
   * values and carries the connection, the op and, for a table statement, the table's name and the
   * row's values (its key, and the columns an UPDATE sets).
   */
  private List<ValueMap> callImap(ScriptInfo script, String method, String op, DriverProperties query, ValueMap inputs, int maxRows) throws MetadataException {
    ValueMap properties = script.getProperties(method);
    if (inputs != null) {
      properties.getEntries().putAll(inputs.getEntries());
    }
    if (query != null) {
      properties.put("Table", query.getTable().getName());
      if (query.getValues() != null) {
        properties.getEntries().putAll(query.getValues());
      }
    }
    List<ValueMap> rows = new ArrayList<ValueMap>();
    RowContext context = new RowContext(properties, rows::add);
    context.getOutputRow().reset(properties);
    context.setInputObject("connection", connection);
    context.setInputObject("op", op);
    new GmailOperationRequest().run(context);
    return maxRows > 0 && rows.size() > maxRows ? new ArrayList<ValueMap>(rows.subList(0, maxRows)) : rows;
  }
}

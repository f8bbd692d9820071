package PrivaVel;

import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The script item of one operation call: its inputs by name, the output row being filled, and the
 * sink that receives each committed row. The next-page marker an answer carried is kept for the
 * caller, which calls the operation again with it.
 */
public class RowContext {
  private final ValueMap inputs;
  private final Consumer<ValueMap> rows;
  private final TreeMap<String, Object> inputObjects = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
  private ValueMap row = new ValueMap();
  private String nextPageToken;

  public RowContext(ValueMap inputs, Consumer<ValueMap> rows) {
    this.inputs = inputs == null ? new ValueMap() : inputs;
    this.rows = rows;
  }

  public String getParameter(String name) {
    return inputs.get(name);
  }

  public ValueMap getParameters() {
    return inputs;
  }

  public Object getInputObject(String name) {
    return inputObjects.get(name);
  }

  public void setInputObject(String name, Object value) {
    inputObjects.put(name, value);
  }

  public ValueMap getOutputRow() {
    return row;
  }

  public void setOutput(String name, String value) {
    row.put(name, value);
  }

  /* Hands the current row to the sink and starts a fresh one. */
  public void commitRow() {
    ValueMap done = row;
    row = new ValueMap();
    rows.accept(done);
  }

  /* The item's values: the output row (the IMAP ops start it with the inputs). */
  public ValueMap getValues() {
    return row;
  }

  /* Commits the item's values as its result row. */
  public void complete() {
    commitRow();
  }

  /* Runs the handler on this item with the parameters; it reports a procedure's result to the listener. */
  public void submit(OperationHandler handler, ValueMap parameters, ResultListener listener) throws MetadataException {
    handler.handle(this, parameters, listener);
  }

  /* A row not tied to this item's output. */
  public ValueMap newRow() {
    return new ValueMap();
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }
}

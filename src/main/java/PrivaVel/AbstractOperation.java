package PrivaVel;

/**
 * An op of the IMAP scripts (gmailado...): execute picks a handler for the call and submits it on
 * the script item; finish runs after it, whether it succeeded or not.
 */
public abstract class AbstractOperation {
  protected ValueMap parameters;
  protected OperationHandler handler;
  protected RowContext context;
  protected String operation;
  protected Object connection;

  /* Takes the item's inputs as the parameters and the connection it carries. */
  protected void bind(RowContext context) {
    this.context = context;
    this.parameters = context.getParameters();
    this.connection = context.getInputObject("connection");
  }

  public abstract void execute(RowContext context) throws MetadataException;

  protected void finish() throws MetadataException {
  }

  public void run(RowContext context) throws MetadataException {
    try {
      execute(context);
    } finally {
      finish();
    }
  }
}

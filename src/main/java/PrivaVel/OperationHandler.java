package PrivaVel;

/**
 * Does the work of an IMAP script call: rows it commits on the item, and a procedure's status
 * values it puts in the item's values and hands to the listener.
 */
public abstract class OperationHandler {
  public abstract void handle(RowContext context, ValueMap parameters, ResultListener listener) throws MetadataException;
}

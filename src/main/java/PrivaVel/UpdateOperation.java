package PrivaVel;

/* UPDATE of one row: its new values are PATCHed to the item path its key gives. */
public class UpdateOperation extends InsertOperation {
  @Override
  public String getHttpMethod() {
    return "PATCH";
  }
}

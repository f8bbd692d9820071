package PrivaVel;

/* DELETE of one row: a DELETE of the item path its key gives, with no body. */
public class DeleteOperation extends InsertOperation {
  @Override
  public String getHttpMethod() {
    return "DELETE";
  }

  @Override
  public String getBody() {
    return null;
  }
}

package PrivaVel;

/* What a metadata lookup missed: the part that looked and the kind of object. */
public class MetadataError {
  private final ErrorCode category;
  private final String what;

  public MetadataError(ErrorCode category, String what) {
    this.category = category;
    this.what = what;
  }

  public ErrorCode getCategory() {
    return category;
  }

  public String getWhat() {
    return what;
  }
}

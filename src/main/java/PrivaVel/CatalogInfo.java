package PrivaVel;

/* A catalog of the metadata. */
public class CatalogInfo {
  private final String name;

  public CatalogInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}

package PrivaVel;

/* A schema of the metadata and the catalog it is in. */
public class SchemaInfo {
  private final String catalog;
  private final String name;

  public SchemaInfo(String catalog, String name) {
    this.catalog = catalog;
    this.name = name;
  }

  public String getCatalog() {
    return catalog;
  }

  public String getName() {
    return name;
  }
}

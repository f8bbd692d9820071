package PrivaVel;

/* The kinds of metadata objects the metadata cache keeps. */
public enum CacheObjectType {
  Root, Catalogs, Schemas, Tables, Views, Procedures, Functions, Columns, Indexes, SpParameters, FunctionParameters,
  PrimaryKeys, ImportedForeignKeys, ExportedForeignKeys
}

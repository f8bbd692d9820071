package PrivaVel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ops every provider's scripts call besides its own: coreClearMetadataCache (SYS_ClearMetadataCache),
 * coreListIndexes (sys_indexes) and coreInstallLicense (SYS_ActivateLicense, SYS_InstallTrialLicense).
 */
final class CoreProcedures {
  private CoreProcedures() {
  }

  static List<ValueMap> run(CoreConnection connection, String op, ValueMap inputs) throws MetadataException {
    List<ValueMap> rows = new ArrayList<ValueMap>();
    if (op.equalsIgnoreCase("coreClearMetadataCache")) {
      // Tables, views and procedures are cached per schema; columns per table, parameters per procedure.
      String type = StringUtil.valueOrDefault(inputs.get("CacheType"), "All");
      String container = type.equalsIgnoreCase("All") ? "ROOT" : type.equalsIgnoreCase("TableColumns") ? "TABLE"
          : type.equalsIgnoreCase("ProcedureParameters") ? "PROCEDURE" : "SCHEMA";
      new MetadataCacheConnection(connection).clearCachedObject(connection.getCatalogName(), connection.getSchemaName(), inputs.get("Name"), container, "*");
      ValueMap row = new ValueMap();
      row.put("Success", "true");
      rows.add(row);
    } else if (op.equalsIgnoreCase("coreListIndexes")) {
      ScriptMetadata metadata = new ScriptMetadata(connection);
      List<TableEntry> tables = StringUtil.isEmpty(inputs.get("TableName")) ? metadata.listTables(null, null)
          : Collections.singletonList(metadata.getTable(inputs.get("TableName"), true));
      for (TableEntry table : tables) {
        for (IndexInfo index : metadata.getIndexes(table.getName())) {
          ValueMap row = new ValueMap();
          row.put("IndexName", index.getName());
          row.put("ColumnName", index.getColumn().getName());
          row.put("CatalogName", table.getCatalog());
          row.put("SchemaName", table.getSchema());
          row.put("TableName", table.getName());
          row.put("IsUnique", String.valueOf(index.isUnique()));
          row.put("IsPrimary", String.valueOf(index.getColumn().isPrimaryKey()));
          row.put("Type", index.getColumn().getTypeName());
          row.put("SortOrder", "A");
          rows.add(row);
        }
      }
    } else if (op.equalsIgnoreCase("coreInstallLicense")) {
      LicenseServer.request(inputs);
    } else {
      throw ErrorFactory.create(327682, "Could not execute operation.");
    }
    return rows;
  }
}

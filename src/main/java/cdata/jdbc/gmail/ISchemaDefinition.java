/*
 * Contract that lists schema names and returns one schema's definition by name.
 */
package cdata.jdbc.gmail;

import java.util.List;

public interface ISchemaDefinition {
    List<String> listSchemas();

    String getSchema(String schemaName) throws Exception;
}

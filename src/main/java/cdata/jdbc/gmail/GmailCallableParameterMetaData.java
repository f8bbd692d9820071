package cdata.jdbc.gmail;

import PrivaVel.ColumnDefinition;
import PrivaVel.Parameter;
import PrivaVel.ParameterMetadataImpl;
import PrivaVel.ProcedureDefinition;
import PrivaVel.Resolver;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameter metadata of a procedure call, from the procedure's definition.
 */
public class GmailCallableParameterMetaData extends ParameterMetadataImpl implements ParameterMetaData {
    public GmailCallableParameterMetaData(ProcedureDefinition proc) throws SQLException {
        super(parameters(proc), new Resolver(proc.getParameters()));
    }

    private static List<Parameter> parameters(ProcedureDefinition proc) {
        List<Parameter> list = new ArrayList<>();
        for (ColumnDefinition c : proc.getParameters()) {
            list.add(new Parameter(c.getName(), null));
        }
        return list;
    }
}

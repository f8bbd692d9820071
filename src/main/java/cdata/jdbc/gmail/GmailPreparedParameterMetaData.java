/*
 * Parameter metadata for prepared statements. All behavior comes from ParameterMetadataImpl, which
 * receives the parameter list and resolver unchanged.
 */
package cdata.jdbc.gmail;

import PrivaVel.Parameter;
import PrivaVel.ParameterMetadataImpl;
import PrivaVel.Resolver;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

public class GmailPreparedParameterMetaData extends ParameterMetadataImpl implements ParameterMetaData {
    public GmailPreparedParameterMetaData(List<Parameter> parameters, Resolver resolver) throws SQLException {
        super(parameters, resolver);
    }
}

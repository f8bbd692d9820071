/*
 * Contract for inspecting a driver SQL error by source, code or property, formatting and visiting
 * its records, and unwrapping the underlying CoreException.
 */
package cdata.jdbc.gmail;

import PrivaVel.CoreException;

public interface IDriverSQLException {
    boolean containsErrorSource(String errorSource);

    int getErrorCodeFromSource(String errorSource);

    boolean containsErrorCode(int errorCode);

    String findErrorProperty(String propertyName);

    String formatErrorRecords();

    void visit(Object visitor) throws Exception;

    CoreException unwrap();
}

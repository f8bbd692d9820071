/*
 * Callback that receives error records, each with a source, code, message, details and properties,
 * plus separate informational text.
 */
package cdata.jdbc.gmail;

import java.util.Map;

public interface IDriverExceptionVisitor {
    void nextRecordFromTop(String errorSource, int errorCode, String message, String details, Map<String, String> properties) throws Exception;

    void exceptionInfo(String info) throws Exception;
}

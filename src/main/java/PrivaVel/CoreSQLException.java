package PrivaVel;

import cdata.jdbc.gmail.IDriverExceptionVisitor;
import cdata.jdbc.gmail.IDriverSQLException;
import java.sql.SQLException;

/* The SQLException the driver raises: a view of the error records of a CoreException. */
public class CoreSQLException extends SQLException implements IDriverSQLException {
  private final CoreException error;

  public CoreSQLException(CoreException error) {
    super(error.getMessage(), "HY000", error.getCode(), error);
    this.error = error;
  }

  @Override
  public boolean containsErrorSource(String errorSource) {
    for (CoreException.Record r : error.getRecords()) {
      if (r.source != null && r.source.equalsIgnoreCase(errorSource)) {
        return true;
      }
    }
    return false;
  }

  /* The code of the newest record from that source, or 0. */
  @Override
  public int getErrorCodeFromSource(String errorSource) {
    for (CoreException.Record r : error.getRecords()) {
      if (r.source != null && r.source.equalsIgnoreCase(errorSource)) {
        return r.code;
      }
    }
    return 0;
  }

  @Override
  public boolean containsErrorCode(int errorCode) {
    for (CoreException.Record r : error.getRecords()) {
      if (r.code == errorCode) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String findErrorProperty(String propertyName) {
    for (CoreException.Record r : error.getRecords()) {
      for (java.util.Map.Entry<String, String> p : r.properties.entrySet()) {
        if (p.getKey().equalsIgnoreCase(propertyName)) {
          return p.getValue();
        }
      }
    }
    return null;
  }

  @Override
  public String formatErrorRecords() {
    StringBuilder text = new StringBuilder();
    for (CoreException.Record r : error.getRecords()) {
      text.append('[').append(r.source).append(' ').append(r.code).append("] ").append(r.message);
      if (r.details != null) {
        text.append(" (").append(r.details).append(')');
      }
      text.append(System.lineSeparator());
    }
    return text.toString();
  }

  @Override
  public void visit(Object visitor) throws Exception {
    IDriverExceptionVisitor v = (IDriverExceptionVisitor) visitor;
    for (CoreException.Record r : error.getRecords()) {
      v.nextRecordFromTop(r.source, r.code, r.message, r.details, r.properties);
    }
    Throwable cause = error.getCause();
    v.exceptionInfo(cause == null ? DriverException.describe(error) : DriverException.describe(cause));
  }

  @Override
  public CoreException unwrap() {
    return error;
  }
}

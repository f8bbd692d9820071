package PrivaVel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The driver's internal error: one or more error records, the newest first. Each record names the
 * part that raised it (its source), a numeric code, a message and optional details and properties.
 */
public class CoreException extends Exception {
  public static final class Record {
    public final String source;
    public final int code;
    public final String message;
    public final String details;
    public final Map<String, String> properties;

    public Record(String source, int code, String message, String details, Map<String, String> properties) {
      this.source = source;
      this.code = code;
      this.message = message;
      this.details = details;
      this.properties = properties == null ? Collections.<String, String>emptyMap() : properties;
    }
  }

  private final List<Record> records = new ArrayList<Record>();

  public CoreException(String source, int code, String message, Throwable cause) {
    super(message, cause);
    records.add(new Record(source, code, message, null, null));
  }

  public List<Record> getRecords() {
    return records;
  }

  public int getCode() {
    return records.get(0).code;
  }
}

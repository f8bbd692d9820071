package PrivaVel;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/* Helpers of the message-sending procedures. */
public final class GmailRequestUtil {
  private GmailRequestUtil() {
  }

  /**
   * Adds the attachments of the Attachments input: a JSON aggregate ([{"FileName":..,"Data":<base64>}])
   * or the name of a temp table with those columns.
   */
  public static void addAttachments(String attachments, AttachmentBuilder builder, CoreConnection connection) throws MetadataException {
    if (StringUtil.isEmpty(attachments) || attachments.trim().isEmpty()) {
      return;
    }
    List<ValueMap> rows = new ArrayList<ValueMap>();
    String text = attachments.trim();
    if (text.startsWith("[") || text.startsWith("{")) {
      Object document = new PageHandler().parse(text);
      for (Object item : document instanceof List ? (List<?>) document : List.of(document)) {
        ValueMap row = new ValueMap();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
          row.put(e.getKey().toString(), String.valueOf(e.getValue()));
        }
        rows.add(row);
      }
    } else {
      rows.addAll(List.of(RowLoader.loadRows(connection.getRowSource(), text, text, text, false, false)));
      if (rows.isEmpty()) {
        throw ErrorFactory.create(393220, "Could not load rows from input {0}.", text);
      }
    }
    for (ValueMap row : rows) {
      String name = StringUtil.firstNonEmpty(row.get("FileName"), row.get("Name"));
      String data = StringUtil.firstNonEmpty(row.get("Data"), row.get("Content"));
      if (StringUtil.isEmpty(name) || data == null) {
        throw ErrorFactory.create(393220, "Each attachment needs a FileName and its base64 Data.");
      }
      builder.add(name, Base64.getMimeDecoder().decode(data.replace('-', '+').replace('_', '/')));
    }
  }
}

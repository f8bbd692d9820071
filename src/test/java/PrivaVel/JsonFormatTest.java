package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JsonFormatTest {
  private final List<ValueMap> rows = new ArrayList<ValueMap>();
  private final RowContext context = new RowContext(new ValueMap(), rows::add);

  private JsonFormat committing() {
    JsonFormat format = new JsonFormat(context);
    format.setRowHandler(RowContext::commitRow);
    return format;
  }

  @Test
  void rowsAreFlattenedFromTheRepeatElementWithAggregatesAndTheNextPageToken() throws MetadataException {
    JsonFormat format = committing();
    format.setRepeatXPath("/json/messages/");
    format.setNextPageXPath("/json/nextPageToken");
    Hashtable<String, String> aggregates = new Hashtable<String, String>();
    aggregates.put("messages.payload.headers", "Headers");
    format.setAggregates(aggregates);
    format.readRows(new PageHandler().parse("{\"messages\":[{\"id\":\"m1\",\"labelIds\":[\"INBOX\",\"UNREAD\"],"
        + "\"payload\":{\"mimeType\":\"text/plain\",\"headers\":[{\"name\":\"Subject\",\"value\":\"a \\\"b\\\"\"}]}},"
        + "{\"id\":\"m2\",\"sizeEstimate\":12}],\"nextPageToken\":\"p2\"}"));

    assertEquals(2, rows.size());
    ValueMap first = rows.get(0);
    assertEquals("text/plain", first.get("PAYLOAD.MIMETYPE"));
    assertEquals("Subject", first.get("payload.headers.0.name"));
    assertEquals("INBOX,UNREAD", first.get("labelIds"));
    assertEquals("UNREAD", first.get("labelIds.1"));
    JsonPathReader reader = new JsonPathReader();
    reader.load(first.get("headers"));
    reader.seek("/json");
    assertEquals(1, reader.count());
    reader.seek("/json/[1]/value");
    assertEquals("a \"b\"", reader.value());
    assertEquals("m2", rows.get(1).get("id"));
    assertEquals("12", rows.get(1).get("sizeEstimate"));
    assertNull(rows.get(1).get("labelIds"));
    assertEquals("p2", context.getNextPageToken());

    format.readRows(new PageHandler().parse("{\"messages\":[]}"));
    assertNull(context.getNextPageToken());
    assertEquals(2, rows.size());
  }

  @Test
  void scalarRepeatsAndAliasesWithoutTheRepeatElement() throws MetadataException {
    JsonFormat format = committing();
    List<String> paths = new ArrayList<String>();
    paths.add("/json/labelIds");
    paths.add("/json/payload/parts");
    format.setRepeatXPaths(paths);
    format.setAliases(Map.of("/json/payload/body/attachmentId", "NonMultipartBody"));
    format.readRows(new PageHandler().parse("{\"labelIds\":[\"A\",\"B\"],\"payload\":{\"body\":{\"attachmentId\":\"att\"}}}"));

    assertEquals(3, rows.size());
    assertEquals("B", rows.get(1).get("LabelIds"));
    assertEquals("att", rows.get(2).get("NonMultipartBody"));
    assertNull(rows.get(2).get("labelIds"));
  }

  @Test
  void nestedValuesAsJsonTextInTheJsonFormat() throws MetadataException {
    JsonFormat format = committing();
    format.setFormat(JsonFormat.JSON);
    format.readRows(new PageHandler().parse("{\"a\":{\"b\":[{\"c\":1}]}}"));
    assertEquals("{\"b\":[{\"c\":1}]}", rows.get(0).get("a"));
    assertEquals("1", rows.get(0).get("a.b.0.c"));
  }

  @Test
  void writerBuildsDocumentsFromPathsAndKinds() throws MetadataException {
    JsonWriter writer = new JsonWriter();
    assertEquals("", writer.toString());
    writer.write("/json/threadId", "t\"1", JsonValueType.STRING);
    writer.write("json/ids[1]", "b", JsonValueType.STRING);
    writer.write("json/ids[0]", "a", JsonValueType.STRING);
    writer.write("/json/n", "5", DriverUtil.mapDataType(Types.INTEGER, JsonValueType.STRING));
    writer.write("/json/ok", "true", DriverUtil.mapDataType(Types.BOOLEAN, JsonValueType.STRING));
    writer.write("/json/x[0]/key", "v", DriverUtil.mapDataType(Types.VARCHAR, JsonValueType.STRING));
    writer.write("/json/raw", "[1]", JsonValueType.JSON);
    assertEquals("{\"threadId\":\"t\\\"1\",\"ids\":[\"a\",\"b\"],\"n\":5,\"ok\":true,\"x\":[{\"key\":\"v\"}],\"raw\":\"[1]\"}", writer.toString());

    writer.setRawJson(true);
    writer.write("/json/raw", "[1]", JsonValueType.JSON);
    assertTrue(writer.toString().endsWith("\"raw\":[1]}"));
  }

  @Test
  void malformedJsonIsRefusedUnlessLenient() throws MetadataException {
    assertThrows(MetadataException.class, () -> new PageHandler().parse("{\"a\":}"));
    assertThrows(MetadataException.class, () -> new PageHandler().parse("[1] x"));
    assertNull(new PageHandler(true).parse("<html>"));
    assertNull(new PageHandler().parse(" "));
  }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ForwardingHandlerTest {

  @Test
  void eachEventReachesTheDelegate() {
    List<List<Object>> events = new ArrayList<>();
    MessageParser delegate = new MessageParser() {
      public void onHeaderName(int type, String name) { events.add(List.of("header", type, name)); }
      public void onEntry(String contentType, int type, String name) { events.add(List.of("entry", contentType, type, name)); }
      public void onData(byte[] fileBytes, boolean last) { events.add(List.of("data", fileBytes, last)); }
      public void onValue(int type, String value) { events.add(List.of("value", type, value)); }
      public void onStatus(int type, String name) { events.add(List.of("status", type, name)); }
      public void onComplete() { events.add(List.of("complete")); }
      public void onMessage(String message) { events.add(List.of("message", message)); }
      public void onFullData(byte[] source, String encoding, String contentType, String disposition, boolean[] state) {
        events.add(List.of("full", source, encoding, contentType, disposition, state));
      }
    };
    ParserCallbacks handler = new ForwardingHandler(delegate);
    byte[] chunk = {1, 2};
    boolean[] state = {false};

    handler.onHeaderName(1, "Content-Type");
    handler.onValue(1, "text/plain");
    handler.onEntry("text/plain", 2, "part1", "7bit");
    handler.onData(chunk, true);
    handler.onStatus(3, "done");
    handler.onFullData(chunk, "base64", "image/png", "attachment", state);
    handler.onMessage("note");
    handler.onComplete();

    assertEquals(List.of(
        List.of("header", 1, "Content-Type"),
        List.of("value", 1, "text/plain"),
        List.of("entry", "text/plain", 2, "part1"),
        List.of("data", chunk, true),
        List.of("status", 3, "done"),
        List.of("full", chunk, "base64", "image/png", "attachment", state),
        List.of("message", "note"),
        List.of("complete")), events);
  }
}

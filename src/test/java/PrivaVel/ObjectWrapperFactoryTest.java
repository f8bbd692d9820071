package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ObjectWrapperFactoryTest {

  @Test
  void wrapperForwardsEachCallToItsTarget() {
    List<Object> calls = new ArrayList<>();
    Target target = new Target() {
      public void write(byte[] value, String charset, String file, String name, boolean[] flag) {
        calls.add(List.of("write", new String(value), charset, file, name, flag));
      }

      public void setName(String value) {
        calls.add(List.of("name", value));
      }

      public void onException(DriverException e, Object param, Object param1) {
        calls.add(List.of("error", e, param, param1));
      }
    };
    ObjectWrapper w = ObjectWrapperFactory.wrap(target, "source");
    boolean[] flag = {true};
    DriverException err = new DriverException(7, "bad");

    w.writeBytes("a".getBytes(), "UTF-8", "e.txt", "n1", flag);
    w.writeBytesAlt("b".getBytes(), "UTF-16", "t.txt", "p1", flag);
    w.setName("renamed");
    w.onException(err, 1, 2);

    assertEquals(List.of(
        List.of("write", "a", "UTF-8", "e.txt", "n1", flag),
        List.of("write", "b", "UTF-16", "t.txt", "p1", flag),
        List.of("name", "renamed"),
        List.of("error", err, 1, 2)), calls);
  }
}

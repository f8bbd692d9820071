package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/* How many rows one advance of a RowBatchReader delivers. */
class RowBatchReaderTest {
  private static List<Integer> batches(String url, int sourceLimit) throws Exception {
    try (Connection c = DriverManager.getConnection(url)) {
      ColumnDefinition[] columns = new ColumnDefinition[] {new ColumnDefinition("Id", java.sql.Types.VARCHAR, 10)};
      List<Object[]> values = List.of(new Object[] {"a"}, new Object[] {"b"}, new Object[] {"c"});
      Context page = new Context(columns, null, values.iterator(), sourceLimit);
      RowBatchReader reader = new RowBatchReader(0, page, new ResultMetaData(columns), new Session(c.unwrap(CoreConnection.class), null));
      int[] count = new int[1];
      reader.addListener(new RowListener() {
        public void onRow(Object[] row) {
          count[0]++;
        }

        public void setUri(String uri) {
        }
      });
      List<Integer> sizes = new ArrayList<Integer>();
      while (reader.advance()) {
        sizes.add(count[0]);
        count[0] = 0;
      }
      return sizes;
    }
  }

  @Test
  void noLimitReadsAllAtOnceAndALimitReadsInBatches() throws Exception {
    assertEquals(List.of(3), batches("jdbc:gmail:", -1), "MaxRows -1 and no source limit: no limit");
    assertEquals(List.of(2, 1), batches("jdbc:gmail:", 2));
    assertEquals(List.of(1, 1, 1), batches("jdbc:gmail:MaxRows=1", 0), "no source limit: MaxRows is the batch");
  }
}

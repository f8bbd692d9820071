package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ReferenceResolverTest {
  private static ColumnReference column(String name, ColumnName source) {
    ColumnReference e = new ColumnReference(null, name);
    e.bind(source, 0);
    return e;
  }

  @Test
  void followsColumnsToTheirTablesThroughSubQueriesAndJoins() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:gmail:")) {
      CoreConnection core = c.unwrap(CoreConnection.class);
      ReferenceResolver resolver = new ReferenceResolver(core, new QueryContext(core, null));
      ColumnName labels = new ColumnName(null, null, "labels");
      ColumnDefinition total = resolver.resolve(column("messagestotal", labels));
      assertEquals("Labels", total.getTableName());
      assertEquals("MessagesTotal", total.getName());
      assertNull(resolver.resolve(column("NoSuchColumn", labels)));

      SelectBlock inner = (SelectBlock) new SqlParser("SELECT Name AS n, MessagesTotal * 2 AS twice FROM Labels").parseStatement();
      ColumnName derived = new ColumnName(inner);
      assertEquals("Name", resolver.resolve(column("n", derived)).getName());
      assertNull(resolver.resolve(column("twice", derived)), "a computed item has no table column");

      ColumnName filters = new ColumnName(null, null, "Filters");
      assertEquals("Labels", resolver.resolve(column("ThreadsUnread", new ColumnName(Arrays.asList(labels, filters)))).getTableName());
      assertNull(resolver.resolve(column("Id", new ColumnName(Arrays.asList(labels, filters)))), "Id is in both tables");
    }
  }
}

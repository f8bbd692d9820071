package PrivaVel;

import java.util.ArrayList;

/* A list of parse-tree items: select entries, GROUP BY or ORDER BY items. */
public class EntryList<T> extends ArrayList<T> {
  public EntryList() {
  }
}

package PrivaVel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * What a source's query builder left for the driver, as PushdownPlan reads it: the nodes it warned
 * about by clause (a whole clause as its marker), the nodes the plan is to classify itself, what
 * the source does with LIMIT/OFFSET, and the values it binds (none for Gmail).
 */
public class PlanState {
  private final Hashtable<QueryClause, List<Object>> clauses = new Hashtable<QueryClause, List<Object>>();
  private final List<Object> items = new ArrayList<Object>();
  private final Hashtable<Object, Object> rowValues = new Hashtable<Object, Object>();
  private final SlicingMode slicingMode;

  public PlanState(SlicingMode slicingMode) {
    this.slicingMode = slicingMode;
  }

  /* A part of the statement the source did not (fully) do, under its clause. */
  public void add(Warning warning) {
    Object node = warning.getNode();
    if (node == ReturnType.ALL) {
      node = warning.getClause() == QueryClause.Grouping ? Markers.GROUPING : Markers.WHERE;
    }
    List<Object> list = clauses.get(warning.getClause());
    if (list == null) {
      list = new ArrayList<Object>();
      clauses.put(warning.getClause(), list);
    }
    list.add(node);
  }

  /* A node of the statement the source cannot do; the plan finds its clause. */
  public void addItem(Object node) {
    items.add(node);
  }

  public Hashtable<QueryClause, List<Object>> getClauses() {
    return clauses;
  }

  public List<Object> getItems() {
    return items;
  }

  public SlicingMode getSlicingMode() {
    return slicingMode;
  }

  public Hashtable<Object, Object> getRowValues() {
    return rowValues;
  }
}

package PrivaVel;

import java.util.ArrayList;

/* The named parameters of a statement, with their values. */
public class ParamList extends ArrayList<Parameter> {
  public ParamList() {
  }

  public ParamList(int capacity) {
    super(capacity);
  }

  /* The parameter of that name (case ignored), or null. */
  public Parameter find(String name) {
    for (Parameter p : this) {
      if (p.getName().equalsIgnoreCase(name)) {
        return p;
      }
    }
    return null;
  }
}

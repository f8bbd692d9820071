package PrivaVel;

/* One row that expressions are evaluated on: its values by position and the statement's context. */
public interface Row {
  Object valueAt(int index);

  EvalContext getContext();
}

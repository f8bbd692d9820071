package PrivaVel;

import java.sql.Types;

/* The NULL constant: no value a comparison can send to the source or look a row up by. */
public class ConstantNode extends Literal {
  public ConstantNode() {
    super(null, Types.NULL);
  }
}

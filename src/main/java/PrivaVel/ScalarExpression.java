package PrivaVel;

/* An expression with a single value of its own. */
public abstract class ScalarExpression extends Expression {
  public Numeric toNumeric() throws Exception {
    return NumericConverter.toNumeric(evaluate(null));
  }
}

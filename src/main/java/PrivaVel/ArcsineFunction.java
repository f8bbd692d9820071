/*
 * Returns Math.asin of its single argument as a DOUBLE result, or null when that argument is null.
 */
package PrivaVel;

public class ArcsineFunction extends AbstractFunction {
  public ArcsineFunction() {
    super("ASIN", java.sql.Types.DOUBLE, 1, 1);
  }

  @Override
  public Object evaluate(EvalContext ctx, Object[] args) throws Exception {
    checkArguments(args);
    if (isNull(args[0])) {
      return null;
    }
    return toResult(Math.asin(ValueUtil.toDouble(args[0], 0.0d)));
  }
}

/*
 * Implements ATN2 as a DOUBLE function of two arguments, returning null if either is null and
 * otherwise Math.atan2(first, second).
 */
package PrivaVel;

public class Atan2Function extends AbstractFunction {
        
    public Atan2Function() {
        super("ATN2", java.sql.Types.DOUBLE, 2, 2);
    }
    
    @Override
    public Object evaluate(EvalContext env, Object[] args) throws Exception {
        checkArguments(args);
        if (isNull(args[0]) || isNull(args[1])) {
            return null;
        }
        double value1 = ValueUtil.toDouble(args[0], 0.0);
        double value2 = ValueUtil.toDouble(args[1], 0.0);
        // For example, ATN2(1, 1) yields about 0.785.
        return toResult(Math.atan2(value1, value2));
    }
}

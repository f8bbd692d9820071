/*
 * SQL function EXPR with two forms. With three arguments it maps the first to an Operator and
 * applies it through Arithmetic to the other two as Numerics. With one string argument it parses
 * the string and evaluates it as an expression. A non-string argument passes through unchanged.
 * Whatever the result, it is converted to the context's target type when one is set.
 */
package PrivaVel;

public
class ExpressionFunction extends AbstractFunction
{
    /**
     * Reported by isNullSafe; the no-argument constructor leaves it false.
     */
    private boolean nullSafe;

    public ExpressionFunction()
    {
        this(false);
    }

    public ExpressionFunction(boolean nullSafe)
    {
        super("EXPR", -99, 1, 3);
        this.nullSafe = nullSafe;
    }

    @Override
    public boolean isNullSafe()
    {
        return nullSafe;
    }

    /**
     * Matches the symbol exactly. Any other symbol throws a syntax error, including the text used
     * when the first argument is null.
     */
    public static Operator toOperator(String op) throws Exception
    {
        if( op.equals("||") ) {
                        return Operator.CONCAT;
                        }
        else if( op.equals("+") ) {
                        return Operator.PLUS;
                        }
        else if( op.equals("-") ) {
                        return Operator.MINUS;
                        }
        else if( op.equals("*") ) {
                        return Operator.MULTIPLY;
                        }
        else if( op.equals("/") ) {
                        return Operator.DIVIDE;
                        }
        else if( op.equals("%") ) {
                        return Operator.MODULUS;
                        }
        else if( op.equals("&") ) {
                        return Operator.BitwiseAND;
                        }
        else {
                        throw ErrorFactory.create("Function", ErrorFactory.format("Invalid expression syntax {0}.", new Object[] {op}));
                        }
    }

    @Override
    public Object evaluate(EvalContext context, Object[] parameters) throws Exception
    {
        checkArguments(parameters);

        Object result = null;

        if( parameters.length == 3 ) {
            // Appending "" turns a non-string symbol into its string form before the lookup.
            String symbol = parameters[0] == null ? "" : parameters[0] + "";
            Operator op = toOperator(symbol);

            // A null operand becomes a NULL-typed Numeric instead of being converted, so
            // Arithmetic.apply decides the result. A NULL-typed result comes back as Java null.
            final Numeric value1 = isNull(parameters[1]) ? new Numeric(NumericType.NULL, null) : NumericConverter.toNumeric(parameters[1]);
            final Numeric value2 = isNull(parameters[2]) ? new Numeric(NumericType.NULL, null) : NumericConverter.toNumeric(parameters[2]);

            Numeric value = Arithmetic.apply(op, value1, value2);
            if( value.getType() == NumericType.NULL ) {
                result = null;
                        }
            else {
                result =  value.getValue();
                    }
                }
        else if( parameters[0] instanceof String ) {

            String expression = ((String)parameters[0]);
            if( !StringUtil.isEmpty(expression) ) {
                try {
                    Expression examiner = Expression.parse(expression);
                    // Evaluated with a null context, so the expression can only use what it
                    // carries itself.
                    result = examiner.evaluate(null);

                }
                catch( ExpressionParseException pe ) {
                    String error = "";
                    // Builds a caret pointer under the failing character. For position 5 the
                    // expression goes on its own line, followed by four spaces and "^". A position
                    // of 0 or less leaves the error text empty.
                    if( pe.getPosition() > 0 ) {
                        error += StringUtil.NEWLINE + expression + StringUtil.NEWLINE;
                        for( int n=0; n<pe.getPosition()-1; n++ ) {
                                        error += " ";
                                        }
                        error += "^";
                    }

                    throw ErrorFactory.create("Function", ErrorFactory.format("Invalid expression syntax {0}.", new Object[] {error}));
                }
            }
            else {
                result = expression;
            }
                }
        else {
            result = parameters[0];    // if not a string take it AS IS.
            }

        // The target type's sqlType and scale drive the conversion; without a target type the raw
        // result is returned.
        TargetType targetType = context.getTargetType();
        if( targetType != null ) {
            return TypeConverter.convert(result, targetType.sqlType, targetType.scale, null);
                }
        else {
            return result;
                }
            }

}

/*
 * SQL function CURRENT_DATE, typed java.sql.Types.DATE, that returns today's date as a DateValue
 * built only from the year, month and day of now.
 */
package PrivaVel;

public
class CurrentDateFunction extends AbstractFunction
{
    public CurrentDateFunction()
    {
        super("CURRENT_DATE", java.sql.Types.DATE, 0, 0);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] parameters) throws Exception
    {
        checkArguments(parameters);

        DateValue now = DateValue.now();

        return  new DateValue(now.getYear(), now.getMonth(), now.getDay());
    }

}

package PrivaVel;

public class EndsWithFunction extends AbstractFunction
{
   public EndsWithFunction()
   {
      super("ENDSWITH", java.sql.Types.INTEGER, 2, 2);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] parameters) throws Exception
   {
      if (!checkArguments(parameters, true))
      {
         return null;
      }

      // Null arguments become empty strings, so a null suffix always matches.
      String left = ValueUtil.asString(parameters[0], "");
      String right = ValueUtil.asString(parameters[1], "");

      if (context.isCaseSensitive())
      {
         return left.endsWith(right) ? 1 : 0;
      }
      else
      {
        // Both case mappings are tried, since some characters do not map symmetrically.
        boolean  lower = left.toLowerCase().endsWith(right.toLowerCase());
        boolean  upper = left.toUpperCase().endsWith(right.toUpperCase());

         return (lower || upper) ? 1 : 0;
      }
   }
}

package PrivaVel;

public class ContainsFunction extends AbstractFunction
{
   public ContainsFunction()
   {
      super("CONTAINS", java.sql.Types.INTEGER, 2, 2);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] parameters) throws Exception
   {
      if (!checkArguments(parameters, true))
      {
         return null;
      }

      return contains(ValueUtil.asString(parameters[0], null),  ValueUtil.asString(parameters[1], null), context.isCaseSensitive()) ? 1 : 0;
   }

   /**
    * A null word never matches; a null setOfChars with a non-null word throws.
    */
   private static boolean contains(String word, String setOfChars, boolean caseSensitive)
   {
      if (word == null)
      {
         return false;
      }

      if (!caseSensitive)
      {
        // Both lower and upper case are tried, since case mapping for some characters differs one
        // way.
        boolean  lower = word.toLowerCase().contains(setOfChars.toLowerCase());
        boolean  upper = word.toUpperCase().contains(setOfChars.toUpperCase());

         return lower || upper;
      }
      else
      {
         return word.contains(setOfChars);
      }
   }
}

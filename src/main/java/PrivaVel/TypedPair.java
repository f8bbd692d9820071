package PrivaVel;

/**
 * A pair whose type is set to 3.
 */
public class TypedPair extends PairValue
{
   public TypedPair(Object first, Object second)
   {
      super(first, second);

      setType(3);
   }
}

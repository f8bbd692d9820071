package PrivaVel;

/**
 * A pair whose type is set to 3.
 */
public class TypedPair extends PairValue
{
   public TypedPair(Object a, Object b)
   {
      super(a, b);

      setType(3);
   }
}

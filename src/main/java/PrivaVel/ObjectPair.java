/*
 * Pair of two arbitrary objects, created with pair type 0.
 */
package PrivaVel;

public class ObjectPair extends PairValue
{
    public ObjectPair(Object obj0, Object obj1)
    {
        super(obj0, obj1);

        setType(0);
    }

}

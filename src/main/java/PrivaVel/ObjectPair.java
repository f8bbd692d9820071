package PrivaVel;

public class ObjectPair extends BasePair
{
    public ObjectPair(Object obj0, Object obj1)
    {
        super(obj0, obj1);

        // A new pair always starts in state 0, whatever the two objects are.
        setState(0);
    }

}

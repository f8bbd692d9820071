package PrivaVel;

/**
 * Base of the wrappers made by ObjectWrapperFactory: keeps the target and the wrapped source.
 */
abstract class AbstractObjectWrapper implements ObjectWrapper {

    protected final Target target;
    protected final Object source;

    protected AbstractObjectWrapper(Target target, Object source) {
        this.target = target;
        this.source = source;
    }
}

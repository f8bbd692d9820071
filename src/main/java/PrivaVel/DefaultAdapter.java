/*
 * Provides an adapter that takes all its behavior unchanged from AdapterBase.
 */
package PrivaVel;

class DefaultAdapter  extends AdapterBase {

}

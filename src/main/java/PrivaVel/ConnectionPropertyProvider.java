package PrivaVel;

/* The name two of the property tables use for ConfigPropertyProvider. */
interface ConnectionPropertyProvider extends ConfigPropertyProvider {
}

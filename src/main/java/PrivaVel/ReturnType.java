package PrivaVel;

/* What a Warning keeps for the driver to do: ALL of its clause. */
public enum ReturnType {
  ALL
}

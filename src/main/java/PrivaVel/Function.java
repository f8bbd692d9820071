package PrivaVel;

/* A value formatter of the provider layer: turns a value into text, with optional parameters. */
public interface Function {
  String evaluate(String value, String[] parameters) throws MetadataException;
}

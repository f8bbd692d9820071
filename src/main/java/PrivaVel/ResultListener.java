package PrivaVel;

/* Receives the values a handler produced for a procedure call. */
public interface ResultListener {
  void onResult(ValueMap values) throws MetadataException;
}

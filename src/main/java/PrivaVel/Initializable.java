package PrivaVel;

/* Receives each row an answer is mapped to; the row is delivered only when the handler commits it. */
public interface Initializable {
  void processResponse(RowContext context) throws MetadataException;
}

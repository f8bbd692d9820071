package PrivaVel;

/**
 * The events a MIME parser reports as it reads a message: headers, entries, data, status.
 */
abstract class ParserCallbacks {

  public abstract void onHeaderName(int type, String name);

  public abstract void onEntry(String contentType, int type, String name, String code);

  public abstract void onData(byte[] fileBytes, boolean last);

  public abstract void onValue(int type, String value);

  public abstract void onStatus(int type, String name);

  public abstract void onComplete();

  public abstract void onMessage(String message);

  public abstract void onFullData(byte[] source, String encoding, String contentType, String disposition, boolean[] state);
}

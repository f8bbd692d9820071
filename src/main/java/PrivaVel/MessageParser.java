package PrivaVel;

/**
 * Receiver of MIME parser events, as ForwardingHandler passes them on.
 */
interface MessageParser {

  void onHeaderName(int type, String name);

  void onEntry(String contentType, int type, String name);

  void onData(byte[] fileBytes, boolean last);

  void onValue(int type, String value);

  void onStatus(int type, String name);

  void onComplete();

  void onMessage(String message);

  void onFullData(byte[] source, String encoding, String contentType, String disposition, boolean[] state);
}

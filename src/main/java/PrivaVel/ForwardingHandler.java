/*
 * Forwards each parser callback it receives, unchanged and in the same order, to the wrapped
 * MessageParser, so that parser can be driven wherever a ParserCallbacks object is expected;
 * nothing is buffered.
 */
package PrivaVel;

class ForwardingHandler extends ParserCallbacks {
  
  /**
   * Receives every forwarded call; it is set in the constructor and not reassigned here.
   */
  private MessageParser delegate;

  ForwardingHandler(MessageParser delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public void onHeaderName(int type, String name){
    delegate.onHeaderName(type, name);
  }
  
  @Override
  public void onEntry(String contentType, int type, String name, String code){
    // The code argument is not passed on: the delegate's onEntry receives only the content type,
    // type and name.
    delegate.onEntry(contentType, type, name);
  }
  
  @Override
  public void onData(byte[] fileBytes, boolean last){
    delegate.onData(fileBytes, last);
  }
  
  @Override
  public void onValue(int type, String value){
    delegate.onValue(type, value);
  }
  
  @Override
  public void onStatus(int type, String name){
    delegate.onStatus(type, name);
  }

  @Override
  public void onComplete(){
    delegate.onComplete();
  }
  
  @Override
  public void onMessage(String message){
    delegate.onMessage(message);
  }

  @Override
  public void onFullData(byte[] source, String encoding, String contentType, String disposition, boolean[] state){
    delegate.onFullData(source, encoding, contentType, disposition, state);
  }
}

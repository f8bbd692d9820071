package PrivaVel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable byte array that is also read as text with one char per byte (ISO-8859-1), so indexes
 * into asString() are indexes into the bytes.
 */
class ByteBuffer {
  private byte[] data=new byte[64];
  private int length;

  public ByteBuffer() {
  }

  // The backing array; only the first length() bytes are valid.
  public byte[] array(){
    return data;
  }

  public int length(){
    return length;
  }

  public String asString(){
    return new String(data, 0, length, StandardCharsets.ISO_8859_1);
  }

  public void clear(){
    length=0;
  }

  public void set(String s){
    clear();
    append(s);
  }

  public void set(String s, int n){
    clear();
    append(s, n);
  }

  public void set(byte[] b, int n){
    clear();
    append(b, n);
  }

  public void append(String s){
    append(s, s.length());
  }

  // Appends the first n chars of s.
  public void append(String s, int n){
    byte[] b=s.substring(0, n).getBytes(StandardCharsets.ISO_8859_1);
    append(b, b.length);
  }

  public void append(byte[] b, int n){
    if(length + n > data.length){
      data=Arrays.copyOf(data, Math.max(data.length * 2, length + n));
    }
    System.arraycopy(b, 0, data, length, n);
    length+=n;
  }

  public void append(byte b){
    append(new byte[] {b}, 1);
  }

  public void append(ByteBuffer other){
    append(other.data, other.length);
  }

  // Appends the base64 of the first n bytes of b in lines of 64 chars, with no line end at the end.
  public void appendEncoded(byte[] b, int n){
    append(TextUtil.encode(b, 0, n, true));
  }

  public int indexOf(String s){
    return asString().indexOf(s);
  }

  public int indexOf(String s, int from){
    return asString().indexOf(s, from);
  }

  public boolean matches(String s){
    return asString().equals(s);
  }

  public boolean startsWith(String s){
    return asString().startsWith(s);
  }

  public String substring(int from){
    return asString().substring(from);
  }

  public char charAt(int pos){
    return (char)(data[pos] & 0xFF);
  }

  // Copy of the bytes from index from on.
  public byte[] slice(int from){
    return Arrays.copyOfRange(data, from, length);
  }

  // Drops the first n bytes (all of them when n passes the end).
  public void skip(int n){
    n=Math.max(0, Math.min(n, length));
    System.arraycopy(data, n, data, 0, length - n);
    length-=n;
  }

  // Removes spaces and control characters at both ends.
  public void trim(){
    set(asString().trim());
  }
}

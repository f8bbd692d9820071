package PrivaVel;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable byte array that is also read as text with one char per byte (ISO-8859-1), so indexes
 * into asString() are indexes into the bytes. It also reads and writes big-endian packet data:
 * the TLS vectors (RFC 8446 section 3) and the SSH data types (RFC 4251 section 5).
 */
class ByteBuffer {
  private byte[] data=new byte[64];
  private int length;
  // Read position of the packet readers.
  private int pos;

  public ByteBuffer() {
  }

  // A buffer holding a copy of len bytes of src from off, read from its start.
  public ByteBuffer(byte[] src, int off, int len) {
    data=Arrays.copyOfRange(src, off, off + len);
    length=len;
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
    pos=0;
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

  public void append(byte[] b){
    append(b, b.length);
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

  // Keeps the bytes from start up to end (exclusive).
  public void keepRange(int start, int end){
    byte[] kept=Arrays.copyOfRange(data, start, end);
    clear();
    append(kept);
  }

  // The number the text starts with after trimming (0 when it starts with no digit).
  public int parseInt(){
    String s=asString().trim();
    int end=0;
    while(end < s.length() && Character.isDigit(s.charAt(end))){
      end++;
    }
    return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
  }

  // Removes spaces and control characters at both ends.
  public void trim(){
    set(asString().trim());
  }

  // Returns the read position.
  public int getPosition(){
    return pos;
  }

  private void need(int n){
    if(n < 0 || n > length - pos){
      throw new DriverException(301, "Packet is truncated: " + n + " more bytes expected at offset " + pos + ".");
    }
  }

  public byte readByte(){
    need(1);
    return data[pos++];
  }

  public boolean readBoolean(){
    return readByte() != 0;
  }

  // Reads a uint16, the length of a TLS vector.
  public int readLength(){
    need(2);
    int value=IntCodec.decode(data, pos, 2);
    pos+=2;
    return value;
  }

  public int readInt(){
    need(4);
    int value=IntCodec.decode(data, pos, 4);
    pos+=4;
    return value;
  }

  public byte[] readBytes(int n){
    need(n);
    pos+=n;
    return Arrays.copyOfRange(data, pos - n, pos);
  }

  // Reads an SSH string: a uint32 length and that many bytes.
  public byte[] readBytes(){
    return readBytes(readInt());
  }

  public String readString(String charset){
    return new String(readBytes(), Charset.forName(charset));
  }

  public void skipString(){
    int n=readInt();
    need(n);
    pos+=n;
  }

  public void writeByte(int b){
    append((byte)b);
  }

  public void writeBytes(byte[] b){
    append(b, b.length);
  }

  // Writes a uint16, the length of a TLS vector.
  public void writeLength(int n){
    writeByte(n >> 8);
    writeByte(n);
  }

  public void writeInt(int n){
    writeLength(n >>> 16);
    writeLength(n & 0xFFFF);
  }

  // Writes an SSH string: a uint32 length and the bytes.
  public void writeString(byte[] b){
    writeInt(b.length);
    writeBytes(b);
  }

  public byte[] toByteArray(){
    return Arrays.copyOf(data, length);
  }
}

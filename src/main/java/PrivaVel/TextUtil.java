package PrivaVel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/* Text and base64 helpers of the armor and certificate loaders. */
class TextUtil {
  static boolean isBlank(String s){
    return s == null || s.trim().isEmpty();
  }

  // Base64 of len bytes of b from off; with wrap, in lines of 64 chars joined by CRLF.
  static String encode(byte[] b, int off, int len, boolean wrap){
    byte[] part=Arrays.copyOfRange(b, off, off + len);
    return wrap ? Base64.getMimeEncoder(64, new byte[] {13, 10}).encodeToString(part)
        : Base64.getEncoder().encodeToString(part);
  }

  // Decodes base64, skipping line ends and other characters outside the alphabet.
  static byte[] decodeBase64(String s){
    return Base64.getMimeDecoder().decode(s);
  }

  static String toText(byte[] b){
    return new String(b, StandardCharsets.UTF_8);
  }

  static byte[] toBytes(String s){
    return s.getBytes(StandardCharsets.UTF_8);
  }

  static String rangeToText(byte[] b, int off, int len){
    return new String(b, off, len, StandardCharsets.UTF_8);
  }

  // True when every byte is printable ASCII or whitespace.
  static boolean isText(byte[] b){
    for(byte c : b){
      if((c < 32 || c > 126) && c != 9 && c != 10 && c != 13){
        return false;
      }
    }

    return true;
  }

  static boolean namesMatch(String a, String b){
    return a != null && a.equalsIgnoreCase(b);
  }

  static boolean sameBytes(byte[] a, byte[] b){
    return Arrays.equals(a, b);
  }
}

package PrivaVel;

/* Helpers of the OpenPGP armor code (RFC 4880 section 6). */
class ArmorUtil {
  // CRC-24 table for the generator 0x864CFB.
  static final int[] CRC_TABLE=new int[256];

  static {
    for(int i=0; i < 256; i++){
      int c=i << 16;

      for(int j=0; j < 8; j++){
        c<<=1;

        if((c & 0x1000000) != 0){
          c^=0x1864CFB;
        }
      }

      CRC_TABLE[i]=c & 0xFFFFFF;
    }
  }

  // Value of the Version armor header: the implementation version in the jar manifest, if any.
  static String getVersion(){
    String version=ArmorUtil.class.getPackage().getImplementationVersion();
    return version == null ? "" : version;
  }

  static String getMessage(int code){
    switch(code){
      case 101:
        return "Invalid armor format.";
      case 102:
        return "Unknown armor type.";
      case 103:
        return "Armor checksum mismatch.";
      case 104:
        return "Invalid header in signed message.";
      case 141:
        return "No input data.";
      default:
        return "Armor error " + code + ".";
    }
  }

  // Strips the line end and trailing spaces and tabs (RFC 4880 section 7.1).
  static void normalizeLine(ByteBuffer line){
    String s=line.asString();
    int end=s.length();

    while(end > 0 && " \t\r\n".indexOf(s.charAt(end - 1)) >= 0){
      end--;
    }

    line.set(s, end);
  }

  // Every binary OpenPGP packet starts with bit 7 set (RFC 4880 section 4.2); armor does not.
  static boolean isArmorStart(byte b){
    return (b & 0x80) == 0;
  }

  static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int n){
    System.arraycopy(src, srcPos, dst, dstPos, n);
  }

  static int min(int a, int b){
    return Math.min(a, b);
  }

  static int lengthOf(String s){
    return s.length();
  }

  // Appends the low nBytes bytes of value, most significant first.
  static void writeMedium(ByteBuffer out, int value, int nBytes){
    for(int i=nBytes - 1; i >= 0; i--){
      out.append((byte)(value >>> (8 * i)));
    }
  }
}

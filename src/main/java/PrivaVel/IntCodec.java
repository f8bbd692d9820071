package PrivaVel;

/**
 * Big-endian integer decoding.
 */
class IntCodec {

	/**
	 * Decodes len bytes of b, starting at off, as a big-endian integer.
	 */
	public static int decode(byte[] b, int off, int len) {
		int value = 0;
		for (int i = 0; i < len; i++)
			value = (value << 8) | (b[off + i] & 0xFF);
		return value;
	}
}

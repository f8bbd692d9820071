package PrivaVel;

/**
 * Shared byte array constants.
 */
class ByteArrays {

	public static final byte[] EMPTY = new byte[0];
}

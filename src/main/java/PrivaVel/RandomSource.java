package PrivaVel;

import java.security.SecureRandom;

/**
 * Cryptographically secure random bytes.
 */
class RandomSource {

	private static final SecureRandom random = new SecureRandom();

	public static byte[] nextBytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}
}

package PrivaVel;

/* Byte array searches of the certificate loaders. */
class ByteSearch
{
	// True when len bytes of a at aOff equal those of b at bOff; false when either runs short.
	static boolean regionMatches(byte[] a, int aOff, byte[] b, int bOff, int len)
	{
		if (aOff + len > a.length || bOff + len > b.length)
			return false;
		for (int i = 0; i < len; i++)
			if (a[aOff + i] != b[bOff + i])
				return false;
		return true;
	}

	static int indexOf(byte[] haystack, byte[] needle)
	{
		for (int i = 0; i + needle.length <= haystack.length; i++)
			if (regionMatches(haystack, i, needle, 0, needle.length))
				return i;
		return -1;
	}
}

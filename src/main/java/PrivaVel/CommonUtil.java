package PrivaVel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/* File, name and digest helpers of the certificate loaders. */
class CommonUtil
{
	static byte[] readFile(String path) throws IOException
	{
		return Files.readAllBytes(Paths.get(path));
	}

	// Drops the spaces around the separators of a distinguished name ("CN = a, O = b" to "CN=a,O=b").
	static String normalizeName(String name)
	{
		return name.trim().replaceAll("\\s*([=,+;])\\s*", "$1");
	}

	// A missing value compares as no bytes.
	static byte[] normalizeBytes(byte[] bytes)
	{
		return bytes == null ? new byte[0] : bytes;
	}

	// Lower-case hex digest; alg is MD5, SHA1 or SHA256.
	static String digest(String alg, byte[] data)
	{
		try
		{
			String name = alg.startsWith("SHA") ? "SHA-" + alg.substring(3) : alg;
			return HexFormat.of().formatHex(MessageDigest.getInstance(name).digest(data));
		}
		catch (NoSuchAlgorithmException x)
		{
			throw new DriverException(x);
		}
	}
}

package PrivaVel;

import java.io.ByteArrayOutputStream;

/* Minimal DER reading and writing (X.690) for the PKCS#7 classes: lengths up to 2^24. */
class Der
{
	/**
	 * Reads the tag and length at pos and returns {tag, content start, content length}. Throws 271
	 * when the tag is not the expected one (a negative tag takes any) or the element overruns b.
	 */
	static int[] header(byte[] b, int pos, int tag)
	{
		if (pos < 0 || pos + 2 > b.length || (tag >= 0 && (b[pos] & 0xFF) != tag))
			throw invalid();
		int len = b[pos + 1] & 0xFF;
		int p = pos + 2;
		if (len > 0x7F)
		{
			int n = len & 0x7F;
			if (n == 0 || n > 3 || p + n > b.length)
				throw invalid();
			for (len = 0; n > 0; n--)
				len = len << 8 | (b[p++] & 0xFF);
		}
		if (len > b.length - p)
			throw invalid();
		return new int[] { b[pos] & 0xFF, p, len };
	}

	// Position after the element at pos.
	static int skip(byte[] b, int pos)
	{
		int[] h = header(b, pos, -1);
		return h[1] + h[2];
	}

	static byte[] tlv(int tag, byte[]... parts)
	{
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] part : parts)
			content.writeBytes(part);
		int len = content.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (len < 0x80)
			out.write(len);
		else
		{
			int n = len < 0x100 ? 1 : len < 0x10000 ? 2 : 3;
			out.write(0x80 | n);
			for (int i = n - 1; i >= 0; i--)
				out.write(len >>> (8 * i));
		}
		out.writeBytes(content.toByteArray());
		return out.toByteArray();
	}

	static String readOid(byte[] b, int pos)
	{
		int[] h = header(b, pos, 0x06);
		StringBuilder oid = new StringBuilder();
		long value = 0;
		for (int i = h[1]; i < h[1] + h[2]; i++)
		{
			value = value << 7 | (b[i] & 0x7F);
			if ((b[i] & 0x80) != 0)
				continue;
			if (oid.length() == 0)
				oid.append(Math.min(value / 40, 2)).append('.').append(value - 40 * Math.min(value / 40, 2));
			else
				oid.append('.').append(value);
			value = 0;
		}
		return oid.toString();
	}

	static byte[] oid(String dotted)
	{
		String[] arcs = dotted.split("\\.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 1; i < arcs.length; i++)
		{
			long value = Long.parseLong(arcs[i]) + (i == 1 ? 40 * Long.parseLong(arcs[0]) : 0);
			for (int shift = 63 / 7 * 7; shift > 0; shift -= 7)
				if (value >>> shift != 0)
					out.write((int) (value >>> shift) & 0x7F | 0x80);
			out.write((int) value & 0x7F);
		}
		return tlv(0x06, out.toByteArray());
	}

	private static DriverException invalid()
	{
		return new DriverException(271, "Blob is not a correct PKCS7 structure.");
	}
}

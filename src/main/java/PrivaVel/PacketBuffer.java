package PrivaVel;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Big-endian packet data: read from a region of a byte array, or written into a growing one.
 * Holds both the TLS vectors (RFC 8446 section 3) and the SSH data types (RFC 4251 section 5).
 */
class PacketBuffer {

	private byte[] data;
	private final int start;
	private int pos;
	private int end;

	public PacketBuffer() {
		this(new byte[64], 0, 0);
	}

	public PacketBuffer(byte[] src, int off, int len) {
		data = src;
		start = off;
		pos = off;
		end = off + len;
	}

	/**
	 * Returns the read position, relative to the start offset.
	 */
	public int getPosition() {
		return pos - start;
	}

	private void need(int n) {
		if (n < 0 || n > end - pos)
			throw new DriverException(301, "Packet is truncated: " + n + " more bytes expected at offset " + getPosition() + ".");
	}

	public byte readByte() {
		need(1);
		return data[pos++];
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	/**
	 * Reads a uint16, the length of a TLS vector.
	 */
	public int readLength() {
		need(2);
		int value = IntCodec.decode(data, pos, 2);
		pos += 2;
		return value;
	}

	public int readInt() {
		need(4);
		int value = IntCodec.decode(data, pos, 4);
		pos += 4;
		return value;
	}

	public byte[] readBytes(int n) {
		need(n);
		pos += n;
		return Arrays.copyOfRange(data, pos - n, pos);
	}

	/**
	 * Reads an SSH string: a uint32 length and that many bytes.
	 */
	public byte[] readBytes() {
		return readBytes(readInt());
	}

	public String readString(String charset) {
		return new String(readBytes(), Charset.forName(charset));
	}

	public void skipString() {
		int n = readInt();
		need(n);
		pos += n;
	}

	public void writeByte(int b) {
		if (end == data.length)
			data = Arrays.copyOf(data, data.length * 2 + 1);
		data[end++] = (byte) b;
	}

	public void writeBytes(byte[] b) {
		if (end + b.length > data.length)
			data = Arrays.copyOf(data, Math.max(data.length * 2, end + b.length));
		System.arraycopy(b, 0, data, end, b.length);
		end += b.length;
	}

	/**
	 * Writes a uint16, the length of a TLS vector.
	 */
	public void writeLength(int n) {
		writeByte(n >> 8);
		writeByte(n);
	}

	public void writeInt(int n) {
		writeLength(n >>> 16);
		writeLength(n & 0xFFFF);
	}

	/**
	 * Writes an SSH string: a uint32 length and the bytes.
	 */
	public void writeString(byte[] b) {
		writeInt(b.length);
		writeBytes(b);
	}

	public byte[] toByteArray() {
		return Arrays.copyOfRange(data, start, end);
	}
}

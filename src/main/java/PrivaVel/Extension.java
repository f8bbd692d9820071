package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * A TLS extension list (RFC 8446 section 4.2): a uint16 total length, then per extension a
 * uint16 type and its data with a uint16 length.
 */
class Extension {

	/**
	 * One extension of the list.
	 */
	static class Field {
		public final int type;
		public byte[] data = ByteArrays.EMPTY;

		Field(int type) {
			this.type = type;
		}

		/**
		 * Sets the data to a uint32 value, e.g. max_early_data_size of early_data (42).
		 */
		public void setInt(int value) {
			ByteBuffer buf = new ByteBuffer();
			buf.writeInt(value);
			data = buf.toByteArray();
		}
	}

	private final List<Field> fields = new ArrayList<>();

	/**
	 * Returns the extension of the given type; if there is none, adds one when create is set,
	 * else returns null.
	 */
	public Field getField(int type, boolean create) {
		for (Field f : fields) {
			if (f.type == type)
				return f;
		}
		if (!create)
			return null;
		Field f = new Field(type);
		fields.add(f);
		return f;
	}

	/**
	 * Replaces the list with the one read from buf.
	 */
	public void readFrom(ByteBuffer buf) {
		fields.clear();
		int length = buf.readLength();
		int end = buf.getPosition() + length;
		while (buf.getPosition() < end) {
			Field f = new Field(buf.readLength());
			f.data = buf.readBytes(buf.readLength());
			fields.add(f);
		}
	}

	public byte[] toByteArray() {
		ByteBuffer list = new ByteBuffer();
		for (Field f : fields) {
			list.writeLength(f.type);
			list.writeLength(f.data.length);
			list.writeBytes(f.data);
		}
		byte[] body = list.toByteArray();
		ByteBuffer buf = new ByteBuffer();
		buf.writeLength(body.length);
		buf.writeBytes(body);
		return buf.toByteArray();
	}
}

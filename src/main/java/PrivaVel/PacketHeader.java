package PrivaVel;

/**
 * Header fields read from and written to a packet.
 */
class PacketHeader {

	/**
	 * Stores whether or not the header contains extra fields, such as the
	 * LifetimeSeconds field.
	 */
	public boolean hasExtraFields = true;

	/**
	 * The lifetime of the session in seconds.
	 */
	public int lifetimeSeconds = 7 * 24 * 60 * 60;

	/**
	 * The client's generated session identifier.
	 */
	public int sessionId = 0;

	/**
	 * Key data, written with a one-byte length prefix.
	 */
	public byte[] keyData = ByteArrays.EMPTY;

	/**
	 * The signature for the header.
	 */
	public byte[] signature = ByteArrays.EMPTY;

	/**
	 * Extra extensions to the base packet header
	 */
	public Extension extensions = new Extension();

	/**
	 * Creates a new PacketHeader with a generated session identifier.
	 *
	 * @param hasExtraFields Whether the packet header should include extra fields
	 */
	public PacketHeader(boolean hasExtraFields) {
		this.hasExtraFields = hasExtraFields;
		// Four random bytes are decoded as an int, so the session id can take any int value,
		// negative ones included.
		sessionId = IntCodec.decode(RandomSource.nextBytes(4), 0, 4);
	}

	/**
	 * Changes the request tag of this packet.
	 *
	 * @param requestTag The request tag for this packet.
	 */
	public void setTag(int requestTag) {
		extensions.getField(42, true).setInt(requestTag);
	}

	/**
	 * Reads the PacketHeader from the given packet.
	 *
	 * @param packet the packet containing the header
	 * @param index  the index into the packet in which the header is stored. The
	 *               index will be set to reflect the position of the data following
	 *               the header.
	 */
	public void parseFrom(byte[] packet, int[] index) {
		ByteBuffer buf = new ByteBuffer(packet, index[0], packet.length - index[0]);

		if (hasExtraFields) {
			lifetimeSeconds = buf.readInt();
			sessionId = buf.readInt();
			// The length is an unsigned byte (ticket_nonce<0..255>).
			int keyLength = buf.readByte() & 0xFF;
			if (keyLength > 0)
				keyData = buf.readBytes(keyLength);
			int signatureLength = buf.readLength();

			signature = buf.readBytes(signatureLength);
			extensions.readFrom(buf);
		}
		// The buffer position is relative to the start offset, so it is added to index[0] to give
		// the absolute offset after the header.
		index[0] += buf.getPosition();
	}

	/**
	 * Returns a serialized version of this PacketHeader.
	 *
	 * @return a serialized version of this PacketHeader
	 */
	public byte[] serialize() {
		ByteBuffer buf = new ByteBuffer();

		if (hasExtraFields) {
			buf.writeInt(lifetimeSeconds);
			buf.writeInt(sessionId);
			// The order of fields here must match parseFrom exactly: lifetime, session, key length
			// and key, then signature length and signature, then extensions.
			buf.writeByte(keyData.length);
			if (keyData.length > 0)
				buf.writeBytes(keyData);
			buf.writeLength(signature.length);
			buf.writeBytes(signature);
			buf.writeBytes(extensions.toByteArray());
		}
		return buf.toByteArray();
	}
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class PacketHeaderTest {

	// NewSessionTicket handshake message (type 4, uint24 length, body) captured on 127.0.0.1 with
	// `openssl s_server -tls1_3 -max_early_data 16384` and `openssl s_client -tls1_3 -msg` (OpenSSL 3.0.19).
	static final byte[] TICKET = HexFormat.of().parseHex(
			"0400003d00001c20582d79170800000000000000000020efd99826826cdca715aeb21192a82454931e05"
			+ "b24d6e30478e877d8b45ef6c790008002a000400004000");

	static final byte[] BODY = Arrays.copyOfRange(TICKET, 4, TICKET.length);

	@Test
	void readsOpensslTicketAndWritesItBack() {
		PacketHeader header = new PacketHeader(true);
		int[] index = {4};
		header.parseFrom(TICKET, index);
		assertEquals(TICKET.length, index[0]);
		assertEquals(7200, header.lifetimeSeconds);
		assertEquals(0x582d7917, header.sessionId);
		assertArrayEquals(new byte[8], header.keyData);
		assertEquals(32, header.signature.length);
		assertArrayEquals(BODY, header.serialize());

		// A ticket built the server's way gives the bytes openssl sent.
		PacketHeader built = new PacketHeader(true);
		built.lifetimeSeconds = 7200;
		built.sessionId = 0x582d7917;
		built.keyData = header.keyData;
		built.signature = header.signature;
		built.setTag(16384);
		assertArrayEquals(BODY, built.serialize());
	}

	@Test
	void nonceLongerThan127BytesRoundTrips() {
		PacketHeader header = new PacketHeader(true);
		header.keyData = new byte[200];
		header.keyData[199] = 7;
		header.signature = new byte[] {1, 2, 3};
		byte[] bytes = header.serialize();

		PacketHeader read = new PacketHeader(true);
		read.parseFrom(bytes, new int[] {0});
		assertArrayEquals(header.keyData, read.keyData);
		assertArrayEquals(header.signature, read.signature);
	}

	@Test
	void truncatedTicketFails() {
		byte[] cut = Arrays.copyOf(BODY, BODY.length - 3);
		DriverException e = assertThrows(DriverException.class, () -> new PacketHeader(true).parseFrom(cut, new int[] {0}));
		assertEquals(301, e.code);
	}
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class KeyedBlockCipherTest
{
    private static final HexFormat HEX = HexFormat.of();
    private static final byte[] KEY = HEX.parseHex("000102030405060708090a0b0c0d0e0f");

    private static byte[] run(byte[] key, byte[] data, int blockType, int direction, int paddingMode) throws Exception
    {
        return new KeyedBlockCipher(key, data, blockType, direction, 32, 0, paddingMode).process();
    }

    @Test
    void publishedVectorMatches() throws Exception
    {
        // XTEA test vectors, 32 cycles, big-endian words.
        byte[] plain = HEX.parseHex("4142434445464748");
        assertEquals("497df3d072612cb5", HEX.formatHex(run(KEY, plain, 0, 0, 0)));
        assertEquals("a0390589f8b8efa5", HEX.formatHex(run(new byte[16], plain, 0, 0, 0)));
        assertArrayEquals(plain, run(KEY, HEX.parseHex("497df3d072612cb5"), 0, 1, 0));
    }

    @Test
    void cbcWithPaddingRoundTrips() throws Exception
    {
        byte[] plain = "sixteen bytes!!!and more".getBytes("UTF-8");
        byte[] cipher = run(KEY, plain, 1, 0, 1);
        // IV, then the data padded to whole blocks.
        assertEquals(8 + 32, cipher.length);
        assertArrayEquals(plain, run(KEY, cipher, 1, 1, 1));
    }

    @Test
    void wrongKeyOrTruncatedInputFails() throws Exception
    {
        byte[] cipher = run(KEY, "secret".getBytes("UTF-8"), 0, 0, 1);
        byte[] other = KEY.clone();
        other[0] ^= 1;
        assertThrows(DriverException.class, () -> run(other, cipher, 0, 1, 1));
        assertThrows(DriverException.class, () -> run(KEY, java.util.Arrays.copyOf(cipher, 5), 0, 1, 1));
    }
}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.tukaani.xz.LZMAInputStream;

class LzmaEncoderTest {
    private static final byte[] TEXT = ("Gmail keeps every message in one or more threads; a label names a set of"
            + " messages, and a filter adds labels to messages as they arrive. ").repeat(40).getBytes(StandardCharsets.US_ASCII);

    private static byte[] compress(boolean normal, byte[] data, int niceLen) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        EncoderOutput rc = new EncoderOutput(bytes);
        MatchEncoder encoder = normal
                ? new NormalEncoder(rc, 3, 0, 2, 1 << 16, 0, niceLen, MatchFinderFactory.HASH_CHAIN, 0)
                : new FastEncoder(rc, 3, 0, 2, 1 << 16, 0, niceLen, MatchFinderFactory.HASH_CHAIN, 0);
        try (LzmaOutputStream out = new LzmaOutputStream(encoder)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    // The output must decode with the reference decoder to the input.
    private static void assertRestored(boolean normal, byte[] data, int niceLen) throws IOException {
        try (LZMAInputStream in = new LZMAInputStream(new ByteArrayInputStream(compress(normal, data, niceLen)))) {
            assertArrayEquals(data, in.readAllBytes(), normal ? "normal" : "fast");
        }
    }

    private static void assertBothRestore(byte[] data, int niceLen) throws IOException {
        assertRestored(false, data, niceLen);
        assertRestored(true, data, niceLen);
    }

    private static byte[] random(int size, int seed) {
        byte[] data = new byte[size];
        new Random(seed).nextBytes(data);
        return data;
    }

    @Test
    void fastEncoderRestoresInput() throws IOException {
        assertRestored(false, new byte[0], 32);
        assertRestored(false, new byte[] {'a', 'b'}, 32);
        assertRestored(false, TEXT, 32);
        // Larger than the window, so the window moves.
        assertRestored(false, random(400000, 1), 64);
    }

    @Test
    void normalEncoderRestoresInputNoLargerThanFastOnText() throws IOException {
        assertRestored(true, new byte[0], 32);
        assertRestored(true, new byte[] {'a', 'b'}, 32);
        assertRestored(true, random(400000, 1), 64);
        assertRestored(true, TEXT, 64);
        int fast = compress(false, TEXT, 64).length;
        int normal = compress(true, TEXT, 64).length;
        assertTrue(normal <= fast, normal + " > " + fast);
    }

    @Test
    void repeatDistancesFollowTheirUse() throws IOException {
        // Four words at shifting distances, each run split by a random byte, so reps 1..3 come to the front.
        Random random = new Random(2);
        byte[][] words = {random(7, 3), random(7, 4), random(7, 5), random(7, 6)};
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < 3000; i++) {
            data.write(words[random.nextInt(4)]);
            data.write(random.nextInt(256));
        }
        assertBothRestore(data.toByteArray(), 32);
    }

    @Test
    void matchesLongerThanTheLimitAreSplit() throws IOException {
        // Runs far over 273 bytes, with nice lengths at the limit and under it.
        byte[] block = random(1000, 7);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(new byte[5000]);
        for (int i = 0; i < 3; i++) {
            data.write(block);
        }
        assertBothRestore(data.toByteArray(), 273);
        assertBothRestore(data.toByteArray(), 8);
    }

    @Test
    void literalAfterMatchIsCodedAgainstTheRepByte() throws IOException {
        // A block repeated with one byte in 16 changed: each change is a literal right after a match.
        byte[] block = random(4096, 8);
        byte[] data = new byte[block.length * 4];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 16 == 15 ? i * 31 : block[i % block.length]);
        }
        assertBothRestore(data, 64);
    }
}

package PrivaVel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * LZMA range encoder writing to a stream: 11-bit adaptive bit probabilities, plus the static
 * prices (in 1/16 bit) the normal encoder weighs its choices with.
 */
final class EncoderOutput {
    private static final int BIT_MODEL_TOTAL_BITS = 11;
    private static final int BIT_MODEL_TOTAL = 1 << BIT_MODEL_TOTAL_BITS;
    private static final int MOVE_BITS = 5;
    private static final int TOP_MASK = 0xFF000000;
    // Prices are looked up by probability >> 4, 128 entries.
    private static final int MOVE_REDUCING_BITS = 4;
    private static final int[] PRICES = new int[BIT_MODEL_TOTAL >>> MOVE_REDUCING_BITS];

    static {
        for (int i = 0; i < PRICES.length; i++) {
            double prob = ((i << MOVE_REDUCING_BITS) + (1 << MOVE_REDUCING_BITS) / 2) / (double) BIT_MODEL_TOTAL;
            PRICES[i] = (int) Math.round(-Math.log(prob) / Math.log(2) * 16);
        }
    }

    final OutputStream out;
    private long low = 0;
    private int range = 0xFFFFFFFF;
    // The byte held back until a carry can no longer change it, and the 0xFF bytes after it.
    private int cache = 0;
    private long cacheSize = 1;

    EncoderOutput(OutputStream out) {
        this.out = out;
    }

    static void initProbs(short[] probs) {
        Arrays.fill(probs, (short) (BIT_MODEL_TOTAL / 2));
    }

    // Flushes the last bytes of low; the stream is complete after this.
    void finish() throws IOException {
        for (int i = 0; i < 5; i++) {
            shiftLow();
        }
        out.flush();
    }

    private void shiftLow() throws IOException {
        int carry = (int) (low >>> 32);
        if (carry != 0 || low < 0xFF000000L) {
            int temp = cache;
            do {
                out.write(temp + carry);
                temp = 0xFF;
            } while (--cacheSize != 0);
            cache = (int) (low >>> 24) & 0xFF;
        }
        cacheSize++;
        low = (low & 0x00FFFFFF) << 8;
    }

    void encodeBit(short[] probs, int index, int bit) throws IOException {
        int prob = probs[index];
        int bound = (range >>> BIT_MODEL_TOTAL_BITS) * prob;
        if (bit == 0) {
            range = bound;
            probs[index] = (short) (prob + ((BIT_MODEL_TOTAL - prob) >>> MOVE_BITS));
        } else {
            low += bound & 0xFFFFFFFFL;
            range -= bound;
            probs[index] = (short) (prob - (prob >>> MOVE_BITS));
        }
        if ((range & TOP_MASK) == 0) {
            range <<= 8;
            shiftLow();
        }
    }

    // Most significant bit first; probs.length is the number of symbols.
    void encodeBitTree(short[] probs, int symbol) throws IOException {
        int index = 1;
        int mask = probs.length;
        do {
            mask >>>= 1;
            int bit = symbol & mask;
            encodeBit(probs, index, bit);
            index <<= 1;
            if (bit != 0) {
                index |= 1;
            }
        } while (mask != 1);
    }

    // Least significant bit first.
    void encodeReverseBitTree(short[] probs, int symbol) throws IOException {
        int index = 1;
        symbol |= probs.length;
        do {
            int bit = symbol & 1;
            symbol >>>= 1;
            encodeBit(probs, index, bit);
            index = index << 1 | bit;
        } while (symbol != 1);
    }

    // Bits of fixed probability one half.
    void encodeDirectBits(int value, int count) throws IOException {
        do {
            range >>>= 1;
            low += range & (0 - (value >>> --count & 1));
            if ((range & TOP_MASK) == 0) {
                range <<= 8;
                shiftLow();
            }
        } while (count != 0);
    }

    static int getBitPrice(int prob, int bit) {
        // For bit 1 the price is that of the complementary probability.
        return PRICES[(prob ^ (-bit & (BIT_MODEL_TOTAL - 1))) >>> MOVE_REDUCING_BITS];
    }

    static int getBitTreePrice(short[] probs, int symbol) {
        int price = 0;
        symbol |= probs.length;
        do {
            int bit = symbol & 1;
            symbol >>>= 1;
            price += getBitPrice(probs[symbol], bit);
        } while (symbol != 1);
        return price;
    }

    static int getReverseBitTreePrice(short[] probs, int symbol) {
        int price = 0;
        int index = 1;
        symbol |= probs.length;
        do {
            int bit = symbol & 1;
            symbol >>>= 1;
            price += getBitPrice(probs[index], bit);
            index = index << 1 | bit;
        } while (symbol != 1);
        return price;
    }

    static int getDirectBitsPrice(int count) {
        return count << 4;
    }
}

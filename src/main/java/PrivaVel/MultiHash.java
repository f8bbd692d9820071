package PrivaVel;

/**
 * Hash heads for the 2-, 3- and 4-byte prefixes at a position. For a given first byte the 2-byte
 * hash tells the second byte and the 3-byte hash the second and third, so a hit whose first byte
 * matches is a real 2- or 3-byte match.
 */
final class MultiHash {
    private static final int HASH_2_MASK = (1 << 10) - 1;
    private static final int HASH_3_MASK = (1 << 16) - 1;
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                r = (r & 1) != 0 ? r >>> 1 ^ 0xEDB88320 : r >>> 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    private final int hash4Mask;
    private final int[] hash2Table = new int[HASH_2_MASK + 1];
    private final int[] hash3Table = new int[HASH_3_MASK + 1];
    private final int[] hash4Table;
    private int hash2Value;
    private int hash3Value;
    private int hash4Value;

    MultiHash(int dictSize) {
        // About half the dictionary size, between 2^16 and 2^24 slots.
        int bits = Math.max(16, Math.min(24, 31 - Integer.numberOfLeadingZeros(Math.max(dictSize - 1, 1))));
        hash4Table = new int[1 << bits];
        hash4Mask = (1 << bits) - 1;
    }

    void calculate(byte[] buf, int off) {
        int temp = CRC_TABLE[buf[off] & 0xFF] ^ (buf[off + 1] & 0xFF);
        hash2Value = temp & HASH_2_MASK;
        temp ^= (buf[off + 2] & 0xFF) << 8;
        hash3Value = temp & HASH_3_MASK;
        temp ^= CRC_TABLE[buf[off + 3] & 0xFF] << 5;
        hash4Value = temp & hash4Mask;
    }

    int getPos2() {
        return hash2Table[hash2Value];
    }

    int getPos3() {
        return hash3Table[hash3Value];
    }

    int getPos4() {
        return hash4Table[hash4Value];
    }

    void update(int pos) {
        hash2Table[hash2Value] = pos;
        hash3Table[hash3Value] = pos;
        hash4Table[hash4Value] = pos;
    }

    void normalize(int offset) {
        MatchFinder.normalize(hash2Table, offset);
        MatchFinder.normalize(hash3Table, offset);
        MatchFinder.normalize(hash4Table, offset);
    }
}

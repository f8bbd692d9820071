package PrivaVel;

/**
 * The XTEA block transform (Needham and Wheeler, 1997) on one 8-byte block, with the 128-bit key
 * held as four big-endian ints.
 */
class CipherCore
{
    private static final int DELTA = 0x9E3779B9;

    static void loadKey(byte[] key, int[] out)
    {
        for (int i = 0; i < 4; i++) {
            out[i] = readInt(key, i * 4);
        }
    }

    // The variant is carried for the callers; the transform is the same for every value.
    static void forward(byte[] block, int[] key, int rounds, int variant)
    {
        int v0 = readInt(block, 0);
        int v1 = readInt(block, 4);
        int sum = 0;
        for (int i = 0; i < rounds; i++) {
            v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
            sum += DELTA;
            v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + key[(sum >>> 11) & 3]);
        }
        writeInt(block, 0, v0);
        writeInt(block, 4, v1);
    }

    static void inverse(byte[] block, int[] key, int rounds, int variant)
    {
        int v0 = readInt(block, 0);
        int v1 = readInt(block, 4);
        int sum = DELTA * rounds;
        for (int i = 0; i < rounds; i++) {
            v1 -= (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + key[(sum >>> 11) & 3]);
            sum -= DELTA;
            v0 -= (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
        }
        writeInt(block, 0, v0);
        writeInt(block, 4, v1);
    }

    private static int readInt(byte[] b, int off)
    {
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | (b[off + 3] & 0xFF);
    }

    private static void writeInt(byte[] b, int off, int v)
    {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}

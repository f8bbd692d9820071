package PrivaVel;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Runs a subclass's block transform over a whole byte array. blockType 0 is ECB and 1 is CBC,
 * direction 0 encrypts and 1 decrypts, paddingMode 0 is none and 1 is PKCS#7. In CBC the
 * ciphertext starts with a random IV of ivSize bytes.
 */
abstract class BlockCipherBase
{
    protected byte[]  block;
    // 1: ECB encrypt, 2: CBC encrypt, 3: ECB decrypt, 4: CBC decrypt
    protected int     mode;
    protected boolean paddingEnabled;
    protected boolean chainingEnabled;

    private byte[] data;
    private int    blockSize;
    private int    ivSize;
    private int    paddingMode;

    BlockCipherBase(byte[] data, int blockSize, int ivSize, int blockType, int direction, int paddingMode)
    {
        this.data        = data;
        this.blockSize   = blockSize;
        this.ivSize      = ivSize;
        this.paddingMode = paddingMode;
        this.block       = new byte[blockSize];
        this.mode        = (direction == 0 ? 1 : 3) + (blockType == 1 ? 1 : 0);
    }

    /** Transforms block in place. */
    protected abstract void processBlocks() throws Exception;

    /** Encrypts or decrypts the data given to the constructor. */
    public byte[] process() throws Exception
    {
        boolean decrypt = mode >= 3;
        boolean chain   = chainingEnabled && (mode == 2 || mode == 4);
        boolean pad     = paddingEnabled && paddingMode == 1;
        byte[]  in      = data;

        if (!decrypt && pad) {
            int n = blockSize - in.length % blockSize;
            in = Arrays.copyOf(in, in.length + n);
            Arrays.fill(in, data.length, in.length, (byte) n);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] iv = new byte[ivSize];
        int pos = 0;
        if (chain) {
            if (decrypt) {
                if (in.length < ivSize) {
                    throw new DriverException(0, "Ciphertext is shorter than the IV.");
                }
                System.arraycopy(in, 0, iv, 0, ivSize);
                pos = ivSize;
            } else {
                new SecureRandom().nextBytes(iv);
                out.write(iv, 0, ivSize);
            }
        }
        if ((in.length - pos) % blockSize != 0) {
            throw new DriverException(0, "Data length is not a multiple of the block size.");
        }

        for (; pos < in.length; pos += blockSize) {
            System.arraycopy(in, pos, block, 0, blockSize);
            if (chain && !decrypt) {
                xor(block, iv);
            }
            processBlocks();
            if (chain) {
                if (decrypt) {
                    xor(block, iv);
                    System.arraycopy(in, pos, iv, 0, blockSize);
                } else {
                    System.arraycopy(block, 0, iv, 0, blockSize);
                }
            }
            out.write(block, 0, blockSize);
        }

        byte[] result = out.toByteArray();
        if (decrypt && pad) {
            int n = result.length == 0 ? 0 : result[result.length - 1] & 0xFF;
            boolean ok = n >= 1 && n <= blockSize && n <= result.length;
            for (int i = 1; ok && i <= n; i++) {
                ok = (result[result.length - i] & 0xFF) == n;
            }
            if (!ok) {
                // Wrong key or damaged data.
                throw new DriverException(0, "Bad padding in decrypted data.");
            }
            result = Arrays.copyOf(result, result.length - n);
        }
        return result;
    }

    private static void xor(byte[] b, byte[] with)
    {
        for (int i = 0; i < b.length; i++) {
            b[i] ^= with[i];
        }
    }
}

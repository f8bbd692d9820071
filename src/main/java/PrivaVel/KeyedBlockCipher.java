package PrivaVel;

/**
 * Works on 8-byte blocks with a key loaded into four ints. Padding and chaining are always
 * switched on.
 */
class KeyedBlockCipher extends BlockCipherBase
{
    private int[] key       = new int[4];
    private int   n         = 32;
    private int   operation = 0;

    KeyedBlockCipher(byte[] key, byte[] data, int blockType, int direction, int state,
                      int operation, int paddingMode)
    {
        super(data, 8, 8, blockType, direction, paddingMode);

        CipherCore.loadKey(key, this.key);
        // The state argument replaces the default n of 32 that is passed to forward and inverse.
        this.n         = state;
        this.operation = operation;
        paddingEnabled = true;
        chainingEnabled = true;
    }

    @Override
    protected void processBlocks() throws Exception
    {
        // Modes 3 and 4 run the inverse transform; every other mode runs the forward one.
        if (mode != 4 && mode != 3) {
                        CipherCore.forward(block, key, n, operation);
                        }
        else {
                        CipherCore.inverse(block, key, n, operation);
                        }
    }
}

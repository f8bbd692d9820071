/*
 * Block cipher on top of BlockCipherBase, which buffers the data and handles padding and chaining,
 * both switched on here. Each block goes through CipherCore.forward, or through CipherCore.inverse
 * when mode is 3 or 4. Both calls use a four-int key loaded from the key bytes, the given round
 * count and the given operation.
 */
package PrivaVel;

class KeyedBlockCipher extends BlockCipherBase
{
    private int[] key       = new int[4];
    private int   rounds    = 32;
    private int   operation = 0;

    KeyedBlockCipher(byte[] key, byte[] data, int blockType, int direction, int rounds,
                      int operation, int paddingMode)
    {
        super(data, 8, 8, blockType, direction, paddingMode);

        CipherCore.loadKey(key, this.key);
        // The rounds argument replaces the default rounds of 32 that is passed to forward and inverse.
        this.rounds    = rounds;
        this.operation = operation;
        paddingEnabled = true;
        chainingEnabled = true;
    }

    @Override
    protected void processBlocks() throws Exception
    {
        if (mode != 4 && mode != 3) {
                        CipherCore.forward(block, key, rounds, operation);
                        }
        else {
                        CipherCore.inverse(block, key, rounds, operation);
                        }
    }
}

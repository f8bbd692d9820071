package PrivaVel;

/**
 * Raw deflate engine that DeflaterStream drives; the zlib header and checksum are written by
 * DeflaterStream itself.
 */
interface Compressor {

    void setInput(byte[] source, int offset, int length);

    boolean needsInput();

    /** Compresses into out and returns the number of bytes written there. */
    int deflate(byte[] out, int offset, int length);

    /** Asks for a sync flush: everything given so far becomes decodable. */
    void finishInput();

    boolean isFlushed();

    /** Returns the bytes still held after a flush (zero or more). */
    int drain(byte[] out, int offset, int length);

    void finish();

    boolean finished();
}

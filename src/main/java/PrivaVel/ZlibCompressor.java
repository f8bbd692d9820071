package PrivaVel;

import java.util.zip.Deflater;

/**
 * Compressor over the JDK's Deflater, writing raw deflate blocks (no zlib wrapper of its own).
 */
class ZlibCompressor implements Compressor {

    private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    private boolean flushing = false;

    public void setInput(byte[] source, int offset, int length) {
        deflater.setInput(source, offset, length);
    }

    public boolean needsInput() {
        return deflater.needsInput();
    }

    public int deflate(byte[] out, int offset, int length) {
        if (!flushing) {
            return deflater.deflate(out, offset, length, Deflater.NO_FLUSH);
        }
        int written = deflater.deflate(out, offset, length, Deflater.SYNC_FLUSH);
        // A sync flush that leaves room in the buffer has put out all it had.
        if (written < length) {
            flushing = false;
        }
        return written;
    }

    public void finishInput() {
        flushing = true;
    }

    public boolean isFlushed() {
        return !flushing;
    }

    public int drain(byte[] out, int offset, int length) {
        return deflater.deflate(out, offset, length, Deflater.NO_FLUSH);
    }

    public void finish() {
        deflater.finish();
    }

    public boolean finished() {
        return deflater.finished();
    }
}

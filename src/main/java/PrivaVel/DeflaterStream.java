/*
 * Produces a zlib-framed stream in pieces. deflateRange writes the two-byte header on its first
 * call and updates a running checksum over the raw input. It then feeds the deflater in chunks of
 * up to 1000 bytes and returns the compressed bytes produced by that call. flushPending forces
 * buffered output out. finish writes the header if no data was ever deflated, flushes, ends the
 * deflater and appends the checksum. Each call returns only its own new bytes, so callers
 * concatenate results in call order and call finish last.
 */
package PrivaVel;

import java.io.IOException;

class DeflaterStream {

    /**
     * Standard zlib header bytes for deflate with a 32K window and default compression.
     */
    private static byte[] zlibHeader = new byte[] {0x78, (byte) 0x9c};
    private byte[] buffer = null;
    private Compressor deflater = null;
    private boolean headerWritten = false;
    private Checksum checksum = new Checksum();  

    public DeflaterStream() {
        this.buffer = new byte[4096];
        this.deflater = new ZlibCompressor();
    }    
    
    /**
     * Writes one chunk of deflated output to the sink and returns its length.
     */
    private int drainDeflater(ByteSink byteSink) throws IOException {
        int written = deflater.deflate(buffer, 0, buffer.length);

        if (written > 0) {
            byteSink.write(buffer, 0, written);
        }

        return written;
    }
    
    public byte[] deflate(byte[] source) throws IOException {
        return deflateRange(source, 0, source.length);
    }
    
    public byte[] deflateRange(byte[] source, int offset, int length) throws IOException {
        ByteSink byteSink = new ByteSink();

        if (!headerWritten) {
            writeHeader(byteSink);
            headerWritten = true;
        }

        // The checksum covers the uncompressed input, so the trailer written by finish reflects
        // every byte passed in.
        checksum.update(source, offset, length);

        // Feeds the input to the deflater in chunks of at most 1000 bytes.
        while (length > 0) {
            int processed = (length < 1000) ? length : 1000;
            deflater.setInput(source, offset, processed);

            // Drains until the deflater wants input again. A drain that yields nothing while input
            // remains throws, so the loop cannot spin forever.
            while (!deflater.needsInput()) {
                if (drainDeflater(byteSink) <= 0) {
                    if (!deflater.needsInput()) {
                        throw new IOException("Failed to deflate input.");
                    }
                }
            }
            
            length -= processed;
            offset += processed;
        }

        return byteSink.toByteArray();
    } 
    
    public byte[] finish() throws IOException {
        ByteSink byteSink = new ByteSink();

        if (!headerWritten) {
            writeHeader(byteSink);
        }
        byteSink.write(flushPending());

        deflater.finish();
        while (!deflater.finished()) {
            drainDeflater(byteSink);
        }

        writeChecksum(byteSink);
        return byteSink.toByteArray();        
    }
        
    public byte[] flushPending() throws IOException {
        ByteSink byteSink = new ByteSink();

        deflater.finishInput();
        // Same stall guard as in deflateRange, but it waits for the flush to complete.
        while (!deflater.isFlushed()) {
            if (drainDeflater(byteSink) <= 0) {
                if (!deflater.isFlushed()) {
                    throw new DriverException(199, "Unable to deflate all input.");
                }
            }
        }

        // Drains whatever the deflater still holds after the flush into the result.
        int written = deflater.drain(buffer, 0, buffer.length);
        byteSink.write(buffer, 0, written);
        return byteSink.toByteArray();
    }
    
    private void writeHeader(ByteSink s) {
        s.write(zlibHeader, 0, 2);
    }
    
    private void writeChecksum(ByteSink s) {
        byte[] check = checksum.getValue();
        s.write(check, 0, check.length);
    }    
}

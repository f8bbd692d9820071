package PrivaVel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes the .lzma format to the stream of the encoder's range coder: a 13-byte header (properties
 * byte, dictionary size, and the size left unknown, so the data closes with an end marker), then
 * the coded data.
 */
final class LzmaOutputStream extends OutputStream {
    private final MatchEncoder encoder;
    private boolean finished = false;

    LzmaOutputStream(MatchEncoder encoder) throws IOException {
        this.encoder = encoder;
        byte[] header = new byte[13];
        header[0] = (byte) encoder.props;
        for (int i = 0; i < 4; i++) {
            header[1 + i] = (byte) (encoder.dictSize >>> (8 * i));
        }
        Arrays.fill(header, 5, 13, (byte) 0xFF);
        encoder.rc.out.write(header);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        if (finished) {
            throw new IOException("Stream finished");
        }
        while (len > 0) {
            int used = encoder.matchFinder.fillWindow(buf, off, len);
            off += used;
            len -= used;
            encoder.encodeForLZMA1();
        }
    }

    // Encodes the rest of the input and the end marker; the underlying stream stays open.
    void finish() throws IOException {
        if (!finished) {
            encoder.matchFinder.setFinishing();
            encoder.encodeForLZMA1();
            encoder.encodeLZMA1EndMarker();
            encoder.rc.finish();
            finished = true;
        }
    }

    @Override
    public void close() throws IOException {
        finish();
        encoder.rc.out.close();
    }
}

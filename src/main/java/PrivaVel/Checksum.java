package PrivaVel;

import java.util.zip.Adler32;

/**
 * The Adler-32 check of a zlib stream (RFC 1950), over all raw input.
 */
class Checksum {

    private final Adler32 adler = new Adler32();

    public void update(byte[] source, int offset, int length) {
        adler.update(source, offset, length);
    }

    /** The checksum as the four bytes of the zlib trailer, most significant first. */
    public byte[] getValue() {
        long v = adler.getValue();
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}

/*
 * Sink for len bytes of buffer, starting at off.
 */
package PrivaVel;

public
interface ByteWriter {
    public void write(byte[] buffer, int off, int len);
}

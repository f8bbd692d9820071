package PrivaVel;

/* A source of bytes. */
interface ReadableStream {
  // Returns the next byte, or -1 at the end.
  int read() throws DriverException;

  // Fills buffer from index 0 with up to count bytes; returns how many, or -1 at the end.
  int readBytes(byte[] buffer, int count) throws DriverException;
}

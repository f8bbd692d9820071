package PrivaVel;

/* A sink of bytes. */
interface WritableStream {
  // Writes the first count bytes of buffer.
  void writeBytes(byte[] buffer, int count) throws DriverException;

  void flush() throws DriverException;

  // Writes whatever is pending and closes the output format.
  void finish(boolean forChecksum) throws DriverException;
}

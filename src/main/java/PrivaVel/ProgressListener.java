package PrivaVel;

/* Told how many bytes were read from the input each time a read returns. */
interface ProgressListener {
  void reportProgress(long bytes);
}

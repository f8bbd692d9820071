package PrivaVel;

/* Base of the byte sinks and sources of stream-valued procedure inputs and outputs. */
abstract class AbstractStream {
  /* The count as an int, capped at Integer.MAX_VALUE. */
  static int toInt(long count) {
    return (int) Math.min(count, Integer.MAX_VALUE);
  }
}

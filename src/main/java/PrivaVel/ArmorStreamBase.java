package PrivaVel;

/* Base of the armor streams: the line end written between armor lines. */
abstract class ArmorStreamBase {
  protected static final byte[] CRLF={13, 10};
}

/*
 * Holds four Cell slots, each created with the holder and publicly reassignable.
 */
package PrivaVel;

class SlotHolder {
  public Cell first = new Cell();
  public Cell second = new Cell();
  public Cell third = new Cell();
  public Cell fourth = new Cell();

}

package PrivaVel;

/**
 * Four slots, each created up front so none is ever null.
 */
class SlotHolder {
  public Slot first = new Slot();
  public Slot second = new Slot();
  public Slot third = new Slot();
  public Slot fourth = new Slot();

}

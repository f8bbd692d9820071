package PrivaVel;

/* A select item that is a constant. */
public class ConstantSelectItem extends Entry {
  public ConstantSelectItem(Literal value, String alias, String text) {
    super(value, alias, text);
  }
}

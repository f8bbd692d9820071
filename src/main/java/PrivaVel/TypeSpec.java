package PrivaVel;

/**
 * A universal ASN.1 string or time type (its value is the element's content octets), configured
 * by the presets GeneralizedTimeType, VisibleStringType and ObjectDescriptorType.
 */
class TypeSpec extends DerElement {
  // The presets' second parameter and mode, kept for the type's users; DER does not use them.
  int subtype;
  int mode;

  void configure(int tagNumber, int subtype, boolean constructed) {
    this.tag = tagNumber | (constructed ? 0x20 : 0);
    this.subtype = subtype;
  }
}

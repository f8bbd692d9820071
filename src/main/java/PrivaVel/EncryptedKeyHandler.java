/*
 * Collects key-agreement details from an XML EncryptedKey element into result as a streaming
 * parser walks the document. startElement raises one flag per enclosing element and reads
 * Algorithm, URI and the other attributes. endElement clears those flags and reads element text.
 * Most values are stored only when the flags show the expected parents, so the same element name
 * elsewhere is ignored. The flags are plain booleans, not depth counters, so a nested element with
 * the same name clears its flag early.
 */
package PrivaVel;

class EncryptedKeyHandler extends DefaultHandler {
  /**
   * Filled in field by field as elements open and close; a field whose element never appears keeps
   * whatever KeyResult starts with.
   */
  public KeyResult result = new KeyResult();
  private boolean inEncryptedKey = false;
  private boolean inEncryptionMethod = false;
  private boolean inKeyInfo = false;
  private boolean inAgreementMethod = false;
  private boolean inKeyDerivationMethod = false;
  private boolean inConcatKdfParams = false;
  private boolean inHkdfParams = false;
  private boolean inOriginatorKeyInfo = false;
  private boolean inKeyValue = false;
  private boolean inEcKeyValue = false;
  private boolean inRecipientKeyInfo = false;
  private boolean inX509Data = false;
  private boolean inX509IssuerSerial = false;

  public EncryptedKeyHandler(Object reader, Object encoding) {
    super(reader, encoding);
  }

  /**
   * Reads element text at the closing tag and clears the flag of each container that closes.
   */
  @Override
  public void endElement(String uri, String localName, String qname, boolean namespaces) {
    if (localName.equals("EncryptedKey")) {
      inEncryptedKey = false;
    } else if (localName.equals("EncryptionMethod")) {
      inEncryptionMethod = false;
    } else if (localName.equals("KeyInfo")) {
      inKeyInfo = false;
    } else if (localName.equals("AgreementMethod")) {
      inAgreementMethod = false;
    } else if (localName.equals("KeyDerivationMethod")) {
      inKeyDerivationMethod = false;
    } else if (localName.equals("ConcatKDFParams")) {
      inConcatKdfParams = false;
    } else if (localName.equals("HKDFParams")) {
      inHkdfParams = false;
    } else if (localName.equals("Salt")) {
      // Salt, Info and KeyLength are taken only inside HKDFParams, with no check on the outer
      // elements.
      if (inHkdfParams) {
        result.salt = getText();
      }
    } else if (localName.equals("Info")) {
      if (inHkdfParams) {
        result.info = getText();
      }
    } else if (localName.equals("KeyLength")) {
      if (inHkdfParams) {
        result.keyLength = Ints.toInt(getText());
      }
    } else if (localName.equals("OriginatorKeyInfo")) {
      inOriginatorKeyInfo = false;
    } else if (localName.equals("KeyValue")) {
      inKeyValue = false;
    } else if (localName.equals("ECKeyValue")) {
      inEcKeyValue = false;
    } else if (localName.equals("PublicKey")) {
      // PublicKey counts only under the full EncryptedKey, KeyInfo, AgreementMethod,
      // OriginatorKeyInfo, KeyValue and ECKeyValue chain. DEREncodedKeyValue below needs only the
      // first four, and whichever closes later overwrites publicKey.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo && inKeyValue && inEcKeyValue) {
        result.publicKey = getText();
      }
    } else if (localName.equals("DEREncodedKeyValue")) {
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo) {
        result.publicKey = getText();
      }
    } else if (localName.equals("RecipientKeyInfo")) {
      inRecipientKeyInfo = false;
    } else if (localName.equals("X509Data")) {
      inX509Data = false;
    } else if (localName.equals("X509IssuerSerial")) {
      inX509IssuerSerial = false;
    } else if (localName.equals("X509IssuerName")) {
      // Issuer name and serial number need the X509IssuerSerial wrapper, while X509SKI below sits
      // directly under X509Data.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo && inX509Data && inX509IssuerSerial) {
        result.issuerName = getText();
      }
    } else if (localName.equals("X509SerialNumber")) {
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo && inX509Data && inX509IssuerSerial) {
        result.serialNumber = getText();
      }
    } else if (localName.equals("X509SKI")) {
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo && inX509Data) {
        result.subjectKeyId = getText();
      }
    }
  }

  /**
   * Captures attribute values at the opening tag, using the same parent-flag checks that
   * endElement applies to text.
   */
  @Override
  public void startElement(String uri, String localName, String qname, boolean namespaces) {
    if (localName.equals("EncryptedKey")) {
      inEncryptedKey = true;
    } else if (localName.equals("EncryptionMethod")) {
      inEncryptionMethod = true;
      if (inEncryptedKey) {
        result.encryptionAlgorithm = getAttribute("Algorithm");
      }
    } else if (localName.equals("KeyInfo")) {
      inKeyInfo = true;
    } else if (localName.equals("AgreementMethod")) {
      inAgreementMethod = true;
      if (inEncryptedKey && inKeyInfo) {
        result.keyAgreementAlgorithm = getAttribute("Algorithm");
      }
    } else if (localName.equals("KeyDerivationMethod")) {
      inKeyDerivationMethod = true;
      if (inEncryptedKey && inKeyInfo && inAgreementMethod) {
        result.keyDerivationAlgorithm = getAttribute("Algorithm");
      }
    } else if (localName.equals("ConcatKDFParams")) {
      inConcatKdfParams = true;
      // These attributes are read whenever ConcatKDFParams opens, with no check on its parents.
      result.algorithmId = getAttribute("AlgorithmID");
      result.partyUInfo = getAttribute("PartyUInfo");
      result.partyVInfo = getAttribute("PartyVInfo");
      result.suppPubInfo = getAttribute("SuppPubInfo");
      result.suppPrivInfo = getAttribute("SuppPrivInfo");
    } else if (localName.equals("HKDFParams")) {
      inHkdfParams = true;
    } else if (localName.equals("PRF")) {
      if (inHkdfParams) {
        result.prfAlgorithm = getAttribute("Algorithm");
      }
    } else if (localName.equals("DigestMethod")) {
      // DigestMethod counts only inside ConcatKDFParams on the key-derivation path, whereas PRF
      // above needs only HKDFParams.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inKeyDerivationMethod && inConcatKdfParams) {
        result.digestAlgorithm = getAttribute("Algorithm");
      }
    } else if (localName.equals("OriginatorKeyInfo")) {
      inOriginatorKeyInfo = true;
    } else if (localName.equals("KeyValue")) {
      inKeyValue = true;
    } else if (localName.equals("ECKeyValue")) {
      inEcKeyValue = true;
    } else if (localName.equals("NamedCurve")) {
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo && inKeyValue && inEcKeyValue) {
        result.namedCurve = getAttribute("URI");
      }
    } else if (localName.equals("RecipientKeyInfo")) {
      inRecipientKeyInfo = true;
    } else if (localName.equals("X509Data")) {
      inX509Data = true;
    } else if (localName.equals("X509IssuerSerial")) {
      inX509IssuerSerial = true;
    }
  }

}

package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EncryptedKeyHandlerTest {
  // Namespaces of XML Encryption 1.0/1.1, XML Signature 1.0/1.1 and RFC 9231.
  private static final String NS = " xmlns:xenc='http://www.w3.org/2001/04/xmlenc#'"
      + " xmlns:xenc11='http://www.w3.org/2009/xmlenc11#' xmlns:ds='http://www.w3.org/2000/09/xmldsig#'"
      + " xmlns:dsig11='http://www.w3.org/2009/xmldsig11#' xmlns:more='http://www.w3.org/2007/05/xmldsig-more#'";

  private static String encryptedKey(String derivation, String originator, String recipient) {
    return "<xenc:EncryptedKey" + NS + ">"
        + "<xenc:EncryptionMethod Algorithm='http://www.w3.org/2001/04/xmlenc#kw-aes128'/>"
        + "<ds:KeyInfo><xenc:AgreementMethod Algorithm='http://www.w3.org/2009/xmlenc11#ECDH-ES'>"
        + derivation + "<xenc:OriginatorKeyInfo>" + originator + "</xenc:OriginatorKeyInfo>"
        + "<xenc:RecipientKeyInfo><ds:X509Data>" + recipient + "</ds:X509Data></xenc:RecipientKeyInfo>"
        + "</xenc:AgreementMethod></ds:KeyInfo>"
        + "<xenc:CipherData><xenc:CipherValue>AAAA</xenc:CipherValue></xenc:CipherData></xenc:EncryptedKey>";
  }

  private static KeyResult parse(String xml) {
    EncryptedKeyHandler handler = new EncryptedKeyHandler(xml.getBytes(), "UTF-8");
    handler.parse();
    return handler.result;
  }

  @Test
  void readsConcatKdfAgreement() {
    KeyResult r = parse(encryptedKey(
        "<xenc11:KeyDerivationMethod Algorithm='http://www.w3.org/2009/xmlenc11#ConcatKDF'>"
            + "<xenc11:ConcatKDFParams AlgorithmID='0000' PartyUInfo='03414C' PartyVInfo='03424F42'>"
            + "<ds:DigestMethod Algorithm='http://www.w3.org/2001/04/xmlenc#sha256'/>"
            + "</xenc11:ConcatKDFParams></xenc11:KeyDerivationMethod>",
        "<ds:KeyValue><dsig11:ECKeyValue><dsig11:NamedCurve URI='urn:oid:1.2.840.10045.3.1.7'/>"
            + "<dsig11:PublicKey>BEi2</dsig11:PublicKey></dsig11:ECKeyValue></ds:KeyValue>",
        "<ds:X509IssuerSerial><ds:X509IssuerName>CN=Bob CA</ds:X509IssuerName>"
            + "<ds:X509SerialNumber>4711</ds:X509SerialNumber></ds:X509IssuerSerial>"));
    assertEquals("http://www.w3.org/2001/04/xmlenc#kw-aes128", r.encryptionAlgorithm);
    assertEquals("http://www.w3.org/2009/xmlenc11#ECDH-ES", r.keyAgreementAlgorithm);
    assertEquals("http://www.w3.org/2009/xmlenc11#ConcatKDF", r.keyDerivationAlgorithm);
    assertEquals("0000", r.algorithmId);
    assertEquals("03414C", r.partyUInfo);
    assertEquals("03424F42", r.partyVInfo);
    assertNull(r.suppPubInfo);
    assertEquals("http://www.w3.org/2001/04/xmlenc#sha256", r.digestAlgorithm);
    assertEquals("urn:oid:1.2.840.10045.3.1.7", r.namedCurve);
    assertEquals("BEi2", r.publicKey);
    assertEquals("CN=Bob CA", r.issuerName);
    assertEquals("4711", r.serialNumber);
  }

  @Test
  void readsHkdfAgreementAndSkipsOtherKeys() {
    KeyResult r = parse(encryptedKey(
        "<xenc11:KeyDerivationMethod Algorithm='http://www.w3.org/2021/04/xmldsig-more#hkdf'>"
            + "<more:HKDFParams><more:PRF Algorithm='http://www.w3.org/2001/04/xmldsig-more#hmac-sha256'/>"
            + "<more:Salt>c2FsdA==</more:Salt><more:Info>aW5mbw==</more:Info><more:KeyLength>16</more:KeyLength>"
            + "</more:HKDFParams></xenc11:KeyDerivationMethod>",
        "<dsig11:DEREncodedKeyValue>MFkw</dsig11:DEREncodedKeyValue>",
        "<ds:X509SKI>3q2+7w==</ds:X509SKI>"));
    assertEquals("http://www.w3.org/2001/04/xmldsig-more#hmac-sha256", r.prfAlgorithm);
    assertEquals("c2FsdA==", r.salt);
    assertEquals("aW5mbw==", r.info);
    assertEquals(16, r.keyLength);
    assertEquals("MFkw", r.publicKey);
    assertEquals("3q2+7w==", r.subjectKeyId);
    assertNull(r.digestAlgorithm);
    assertNull(r.issuerName);
  }

  @Test
  void badKeyLengthOrTruncatedXmlFails() {
    String hkdf = "<xenc11:KeyDerivationMethod><more:HKDFParams><more:KeyLength>sixteen</more:KeyLength>"
        + "</more:HKDFParams></xenc11:KeyDerivationMethod>";
    String xml = encryptedKey(hkdf, "", "");
    assertThrows(DriverException.class, () -> parse(xml));
    String good = encryptedKey("", "", "");
    assertThrows(DriverException.class, () -> parse(good.substring(0, good.length() - 10)));
  }
}

package PrivaVel;

/* What EncryptedKeyHandler reads from one XML Encryption EncryptedKey element. */
class KeyResult {
  public String encryptionAlgorithm;
  public String keyAgreementAlgorithm;
  public String keyDerivationAlgorithm;
  // ConcatKDFParams (NIST SP 800-56A)
  public String algorithmId;
  public String partyUInfo;
  public String partyVInfo;
  public String suppPubInfo;
  public String suppPrivInfo;
  public String digestAlgorithm;
  // HKDFParams (RFC 5869)
  public String prfAlgorithm;
  public String salt;
  public String info;
  public int keyLength;
  // originator's EC public key
  public String namedCurve;
  public String publicKey;
  // recipient's certificate
  public String issuerName;
  public String serialNumber;
  public String subjectKeyId;
}

package PrivaVel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/* The fields of a selected certificate, as a loader fills them in. */
public class CertificateInfo
{
	public byte[] encoded;
	public String serialNumber;
	public int version;
	public Date effectiveDate;
	public String issuer;
	public Date expirationDate;
	public String alias;
	public String publicKeyAlgorithm;
	public int publicKeyLength;
	public byte[] publicKey;
	public String signatureAlgorithm;
	public String subject;
	public boolean[] keyUsage;
	public String md5Fingerprint;
	public String sha1Fingerprint;
	public String sha256Fingerprint;
	public Collection<List<?>> subjectAltNames;
	public Object keyInfo;

	public void setEncoded(byte[] encoded) { this.encoded = encoded; }
	public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
	public void setVersion(int version) { this.version = version; }
	public void setEffectiveDate(Date effectiveDate) { this.effectiveDate = effectiveDate; }
	public void setIssuer(String issuer) { this.issuer = issuer; }
	public void setExpirationDate(Date expirationDate) { this.expirationDate = expirationDate; }
	public void setAlias(String alias) { this.alias = alias; }
	public void setPublicKeyAlgorithm(String publicKeyAlgorithm) { this.publicKeyAlgorithm = publicKeyAlgorithm; }
	public void setPublicKeyLength(int publicKeyLength) { this.publicKeyLength = publicKeyLength; }
	public void setPublicKey(byte[] publicKey) { this.publicKey = publicKey; }
	public void setSignatureAlgorithm(String signatureAlgorithm) { this.signatureAlgorithm = signatureAlgorithm; }
	public void setSubject(String subject) { this.subject = subject; }
	public void setKeyUsage(boolean[] keyUsage) { this.keyUsage = keyUsage; }
	public void setMd5Fingerprint(String md5Fingerprint) { this.md5Fingerprint = md5Fingerprint; }
	public void setSha1Fingerprint(String sha1Fingerprint) { this.sha1Fingerprint = sha1Fingerprint; }
	public void setSha256Fingerprint(String sha256Fingerprint) { this.sha256Fingerprint = sha256Fingerprint; }
	public void setSubjectAltNames(Collection<List<?>> subjectAltNames) { this.subjectAltNames = subjectAltNames; }
	public void setKeyInfo(Object keyInfo) { this.keyInfo = keyInfo; }

	// The SHA-1 thumbprint identifies the certificate.
	public String getIdentifier()
	{
		return sha1Fingerprint;
	}
}

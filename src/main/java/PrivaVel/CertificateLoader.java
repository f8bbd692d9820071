package PrivaVel;

/* Loads a certificate store and picks one certificate from it. */
public interface CertificateLoader
{
	// spec 11: certSpec is the path of a file; otherwise it holds the store's bytes.
	void load(int spec, byte[] certSpec, String passPhrase);

	CertificateInfo selectCertificate(String partialName, byte[] partialSerial);
}

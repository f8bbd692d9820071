package PrivaVel;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/* An X.509 Certificate (RFC 5280 section 4.1), kept as its DER bytes and read by the JDK. */
public class CertificateStructure
{
	public byte[] encoded;
	private X509Certificate certificate;

	public void decode(byte[] der)
	{
		int[] h = Der.header(der, 0, 0x30);
		encoded = java.util.Arrays.copyOf(der, h[1] + h[2]);
		certificate = null;
	}

	X509Certificate x509()
	{
		try
		{
			if (certificate == null)
				certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
						.generateCertificate(new ByteArrayInputStream(encoded));
			return certificate;
		}
		catch (CertificateException x)
		{
			throw new DriverException(x, 271, DriverException.describe(x));
		}
	}
}

package PrivaVel;

import java.security.PublicKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/* Base of the certificate loaders: the loaded entries and the X.509 fields of a certificate. */
public abstract class BaseCertificateLoader
{
	// CertificateEntry items, in chain order once loaded
	protected Vector entries = new Vector();
	protected String selectedSubject;
	protected String selectedIdentifier;

	protected String getSubjectName(CertificateHolder holder)
	{
		return holder.structure.x509().getSubjectX500Principal().getName();
	}

	protected String getIssuerName(CertificateHolder holder)
	{
		return holder.structure.x509().getIssuerX500Principal().getName();
	}

	protected byte[] getEncoded(CertificateHolder holder)
	{
		return holder.structure.encoded;
	}

	// Hexadecimal serial number
	protected String getSerialNumber(CertificateHolder holder)
	{
		return holder.structure.x509().getSerialNumber().toString(16);
	}

	protected int getVersion(CertificateHolder holder)
	{
		return holder.structure.x509().getVersion();
	}

	protected Date getEffectiveDate(CertificateHolder holder)
	{
		return holder.structure.x509().getNotBefore();
	}

	protected Date getExpirationDate(CertificateHolder holder)
	{
		return holder.structure.x509().getNotAfter();
	}

	protected String getPublicKeyAlgorithm(CertificateHolder holder)
	{
		return holder.structure.x509().getPublicKey().getAlgorithm();
	}

	// Size in bits of the RSA modulus, the DSA prime or the EC field; 0 for other keys
	protected int getPublicKeyLength(CertificateHolder holder)
	{
		PublicKey key = holder.structure.x509().getPublicKey();
		if (key instanceof RSAKey)
			return ((RSAKey) key).getModulus().bitLength();
		if (key instanceof DSAKey)
			return ((DSAKey) key).getParams().getP().bitLength();
		if (key instanceof ECKey)
			return ((ECKey) key).getParams().getCurve().getField().getFieldSize();
		return 0;
	}

	// DER SubjectPublicKeyInfo
	protected byte[] getPublicKey(CertificateHolder holder)
	{
		return holder.structure.x509().getPublicKey().getEncoded();
	}

	protected String getSignatureAlgorithm(CertificateHolder holder)
	{
		return holder.structure.x509().getSigAlgName();
	}

	protected boolean[] getKeyUsage(CertificateHolder holder)
	{
		return holder.structure.x509().getKeyUsage();
	}

	protected Collection<List<?>> getSubjectAltNames(CertificateHolder holder)
	{
		try
		{
			return holder.structure.x509().getSubjectAlternativeNames();
		}
		catch (CertificateParsingException x)
		{
			throw new DriverException(x);
		}
	}
}

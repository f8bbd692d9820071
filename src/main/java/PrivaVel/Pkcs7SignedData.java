package PrivaVel;

import java.util.Arrays;
import java.util.Vector;

/**
 * SignedData ::= SEQUENCE { version, digestAlgorithms SET, encapContentInfo, certificates [0]
 * IMPLICIT SET OF Certificate OPTIONAL, crls [1] OPTIONAL, signerInfos SET } (RFC 5652 section
 * 5.1). Only the certificates are kept; it is written as a certs-only SignedData.
 */
public class Pkcs7SignedData
{
	// CertificateHolder items
	public Vector certificates = new Vector();
	public EncapsulatedContent encapsulatedContent = new EncapsulatedContent();

	void decode(byte[] der, int pos)
	{
		int[] h = Der.header(der, pos, 0x30);
		int end = h[1] + h[2];
		int p = Der.skip(der, Der.skip(der, h[1]));
		int[] e = Der.header(der, p, 0x30);
		encapsulatedContent.contentType.oid = Der.readOid(der, e[1]);
		p = e[1] + e[2];
		if (p < end && der[p] == (byte) 0xA0)
		{
			int[] c = Der.header(der, p, 0xA0);
			for (int q = c[1]; q < c[1] + c[2]; q = Der.skip(der, q))
			{
				CertificateHolder holder = new CertificateHolder();
				holder.structure = new CertificateStructure();
				holder.structure.decode(Arrays.copyOfRange(der, q, Der.skip(der, q)));
				certificates.add(holder);
			}
		}
	}

	byte[] encode()
	{
		OptionalField content = encapsulatedContent.content;
		byte[] encap = Der.tlv(0x30, Der.oid(encapsulatedContent.contentType.oid),
				content.isPresent() ? Der.tlv(0xA0, Der.tlv(0x04, content.value)) : new byte[0]);
		byte[][] certs = new byte[certificates.size()][];
		for (int i = 0; i < certs.length; i++)
			certs[i] = ((CertificateHolder) certificates.get(i)).structure.encoded;
		// version 1, no digest algorithms, no signers
		return Der.tlv(0x30, new byte[] { 2, 1, 1 }, Der.tlv(0x31), encap,
				certs.length > 0 ? Der.tlv(0xA0, certs) : new byte[0], Der.tlv(0x31));
	}
}

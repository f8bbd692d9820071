package PrivaVel;

import java.util.Arrays;

/* ContentInfo ::= SEQUENCE { contentType OID, content [0] EXPLICIT ANY } (RFC 5652 section 3). */
public class ContentInfo
{
	static final String SIGNED_DATA = "1.2.840.113549.1.7.2";

	public OidField contentType = new OidField();
	public ExplicitContent content;

	/**
	 * Reads a DER ContentInfo. SignedData content becomes a Pkcs7SignedData; other content is kept
	 * as the bytes inside [0].
	 */
	public void decode(byte[] der)
	{
		int[] h = Der.header(der, 0, 0x30);
		contentType.oid = Der.readOid(der, h[1]);
		int pos = Der.skip(der, h[1]);
		content = new ExplicitContent();
		if (pos < h[1] + h[2])
		{
			int[] e = Der.header(der, pos, 0xA0);
			if (SIGNED_DATA.equals(contentType.oid))
			{
				Pkcs7SignedData signed = new Pkcs7SignedData();
				signed.decode(der, e[1]);
				content.value = signed;
			}
			else
				content.value = Arrays.copyOfRange(der, e[1], e[1] + e[2]);
		}
	}

	public byte[] encode()
	{
		Object value = content == null ? null : content.value;
		if (value instanceof Pkcs7SignedData)
			value = ((Pkcs7SignedData) value).encode();
		return Der.tlv(0x30, Der.oid(contentType.oid), value == null ? new byte[0] : Der.tlv(0xA0, (byte[]) value));
	}
}

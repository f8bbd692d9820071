package PrivaVel;

/*
 * EncapsulatedContentInfo ::= SEQUENCE { eContentType OID, eContent [0] EXPLICIT OCTET STRING
 * OPTIONAL } (RFC 5652 section 5.2).
 */
public class EncapsulatedContent
{
	public OidField contentType = new OidField();
	public OptionalField content = new OptionalField();
}

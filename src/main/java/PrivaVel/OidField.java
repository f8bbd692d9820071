package PrivaVel;

/* An OBJECT IDENTIFIER field, in dotted form. */
public class OidField
{
	public String oid;
}

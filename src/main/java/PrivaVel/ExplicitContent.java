package PrivaVel;

/* The [0] EXPLICIT content of a ContentInfo: a Pkcs7SignedData, or the raw bytes of other types. */
public class ExplicitContent
{
	public Object value;
}

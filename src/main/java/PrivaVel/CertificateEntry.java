package PrivaVel;

/* One certificate of a loaded store, with its alias and private key information, if any. */
public class CertificateEntry
{
	public CertificateHolder holder;
	public String alias;
	public Object keyInfo;
}

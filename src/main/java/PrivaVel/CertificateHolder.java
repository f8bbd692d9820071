package PrivaVel;

/* A certificate as held in a certificate list. */
public class CertificateHolder
{
	public CertificateStructure structure;
}

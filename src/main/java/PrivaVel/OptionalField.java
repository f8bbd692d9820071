package PrivaVel;

/* An OPTIONAL field holding DER content; it is left out of the encoding when not present. */
public class OptionalField
{
	public byte[] value = new byte[0];
	private boolean present = true;

	public void setPresent(boolean present)
	{
		this.present = present;
	}

	public boolean isPresent()
	{
		return present;
	}
}

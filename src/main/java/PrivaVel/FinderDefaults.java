package PrivaVel;

class FinderDefaults extends TypeSpec
{

	public FinderDefaults()
	{
		// Default finder settings; the meaning of the arguments and of mode 3 is defined in
		// TypeSpec.
		configure(7, 5, false);
		mode = 3;
	}
}

package PrivaVel;

class FinderDefaults extends FinderBase
{

	public FinderDefaults()
	{
		// Default finder settings; the meaning of the arguments and of level 3 is defined in
		// FinderBase.
		configure(7, 5, false);
		level = 3;
	}
}

package PrivaVel;

class ObjectDescriptorType extends TypeSpec
{

	public ObjectDescriptorType()
	{
		// The meaning of the arguments and of mode 3 is defined in TypeSpec.
		configure(7, 5, false);
		mode = 3;
	}
}

package PrivaVel;

class OptionalElement extends DerElement
{
   public OptionalElement()
   {
      // Created inactive; refresh clears its state through reset.
      active = false;
   }

   @Override
   protected void refresh()
   {
      reset();
   }
}

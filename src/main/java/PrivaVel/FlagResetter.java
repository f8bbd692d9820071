package PrivaVel;

class FlagResetter extends BaseCheck
{
   public FlagResetter()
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

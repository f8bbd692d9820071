package PrivaVel;

/**
 * Builds Result objects for a connection.
 */
public interface ResultFactory
{
   /**
    * Creates a new Result object with the specified values.
    */
   public Context createResult(CoreConnection owner, int type, String messageKey) throws Exception;

   /**
    * Creates a new Result from the specified DriverProperties.
    */
   public Context createResult(CoreConnection owner, DriverProperties driverProperties) throws Exception;
}

package PrivaVel;

/**
 * An element that cannot be written in DER.
 */
class EncodeException extends Exception
{
public EncodeException( String message )
    {
    super( message );
    }
}

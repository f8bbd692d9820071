package PrivaVel;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER octets; wrapWithTag turns what was collected into the content of one element.
 */
class EncodeBuffer extends ByteArrayOutputStream
{
public void append( byte[] bytes )
    {
    write( bytes, 0, bytes.length );
    }

/** Prepends the identifier octet and the DER length of the bytes collected so far. */
public void wrapWithTag( int tag ) throws EncodeException
    {
    // Tag numbers from 31 on need the multi-octet identifier form, which is not written here.
    if( tag < 0 || tag > 0xFF || ( tag & 0x1F ) == 0x1F ) throw new EncodeException( "Unsupported tag: " + tag );
    byte[] content = toByteArray();
    reset();
    write( tag );
    int length = content.length;
    if( length < 0x80 )
        {
        write( length );
        }
    else
        {
        int count = length > 0xFFFF ? ( length > 0xFFFFFF ? 4 : 3 ) : ( length > 0xFF ? 2 : 1 );
        write( 0x80 | count );
        for( int i = count - 1; i >= 0; i-- ) write( length >>> ( 8 * i ) );
        }
    append( content );
    }
}

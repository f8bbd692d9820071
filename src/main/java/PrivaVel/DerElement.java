package PrivaVel;

import java.util.Arrays;

/**
 * An ASN.1 element in DER: its identifier octet (tag) and its content octets. Subclasses with
 * inner elements override decode and encode.
 */
class DerElement
{
    protected int tag;
    byte[] value = new byte[0];
    // Set by parse when the element was found and decoded whole.
    boolean decoded;
    // Whether the element is present: an inactive (absent OPTIONAL) element encodes to nothing.
    boolean active = true;
    private int end;

public void encode( EncodeBuffer result ) throws EncodeException
    {
    if( !this.active ) return;
    EncodeBuffer content = new EncodeBuffer();
    content.append( this.value );
    content.wrapWithTag( this.tag );
    result.append( content.toByteArray() );
    }

/**
 * Decodes the element at position if its tag is there and returns the position after it; when it
 * is not there (or is cut short) decoded stays false and position is returned.
 */
public int parse( byte[] source, int position )
    {
    refresh();
    if( position + 2 > source.length || ( source[position] & 0xFF ) != this.tag ) return position;
    int start = position + 2;
    int length = source[position + 1] & 0xFF;
    if( length > 0x7F )
        {
        // Long form; 0x80 (indefinite length) is not DER.
        int count = length & 0x7F;
        if( count == 0 || count > 3 || start + count > source.length ) return position;
        length = 0;
        for( int i = 0; i < count; i++ ) length = ( length << 8 ) | ( source[start++] & 0xFF );
        }
    if( length > source.length - start ) return position;
    this.end = start + length;
    return decode( source, start );
    }

protected int decode( byte[] source, int position )
    {
    this.value = Arrays.copyOfRange( source, position, this.end );
    return finishDecode( source, this.end );
    }

/** Ends a decode that reached position: it succeeds only at the end of the element's content. */
protected int finishDecode( byte[] source, int position )
    {
    if( position == this.end )
        {
        this.decoded = true;
        this.active = true;
        }
    return position;
    }

/** Called as a new decode starts. */
protected void refresh()
    {
    this.decoded = false;
    }

/** Empties the element and makes it absent. */
void reset()
    {
    this.value = new byte[0];
    this.decoded = false;
    this.active = false;
    }
}

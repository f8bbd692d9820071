/*
 * Codec for a tagged sequence of three elements. encode writes each element in order into a fresh
 * buffer, wraps the buffer with the tag and appends the bytes to the result. decode parses the
 * elements in the same order from the given position.
 */
package PrivaVel;

class SequenceCodec extends DerElement
{
    AsnElement elem0;
    AsnElement elem1;
    AsnElement elem2;

public SequenceCodec()
    {
    this.elem0 = new AsnElement();
    this.elem1 = new AsnElement();
    this.elem2 = new AsnElement();
    this.tag = 48;
    }

@Override
public void encode( EncodeBuffer result ) throws EncodeException
    {
    EncodeBuffer value = new EncodeBuffer();
    this.elem0.encode( value );
    this.elem1.encode( value );
    this.elem2.encode( value );
    value.wrapWithTag( this.tag );
    result.append( value.toByteArray() );
    }

@Override
protected int decode( byte[] source, int position )
    {
    int newPosition;

    newPosition = this.elem0.parse( source, position );
    // Stops at the first element that fails to decode and returns the position it reached;
    // finishDecode runs only after all three succeed.
    if( this.elem0.decoded == false ) return newPosition;
    position = newPosition;

    newPosition = this.elem1.parse( source, position );
    if( this.elem1.decoded == false ) return newPosition;
    position = newPosition;

    newPosition = this.elem2.parse( source, position );
    if( this.elem2.decoded == false ) return newPosition;
    position = newPosition;

    return finishDecode( source, position );
    }

}

package PrivaVel;

/**
 * An ASN.1 ANY element: it decodes whatever element stands at the position and keeps its tag.
 */
class AsnElement extends DerElement
{
@Override
public int parse( byte[] source, int position )
    {
    if( position < source.length ) this.tag = source[position] & 0xFF;
    return super.parse( source, position );
    }
}

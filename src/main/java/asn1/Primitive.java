package asn1;

import java.io.IOException;

/**
 * An ASN.1 value that writes itself in DER: its tag, length and content bytes.
 */
public abstract class Primitive
    implements Encodable
{
    @Override
    public Primitive toPrimitive()
    {
        return this;
    }

    /**
     * Writes the value's encoding to the stream.
     */
    abstract void encode(EncodingStream out)
        throws IOException;
}

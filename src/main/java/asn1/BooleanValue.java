/*
 * Holds an ASN.1 BOOLEAN as one byte and writes that byte with tag 1.
 */
package asn1;

import java.io.IOException;

public class BooleanValue
    extends Primitive
{
    byte value;

    public static final BooleanValue FALSE = new BooleanValue(false);
    public static final BooleanValue TRUE = new BooleanValue(true);

    public BooleanValue(
        byte[]  value)
    {
        // Only the first byte is kept. Any nonzero byte reads as true, but equals compares the raw
        // byte, so 0x01 and 0xff are not equal.
        this.value = value[0];
    }

    public BooleanValue(
        boolean value)
    {
        // true is stored as 0xff.
        this.value = (value) ? (byte)0xff : (byte)0x00;
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (o == null || !(o instanceof BooleanValue))
        {
            return false;
        }

        return value == ((BooleanValue)o).value;
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(1, new byte[]{ value });
    }

    public boolean isTrue()
    {
        return (value != (byte)0);
    }
  
    @Override
    public int hashCode()
    {
        return value;
    }
}

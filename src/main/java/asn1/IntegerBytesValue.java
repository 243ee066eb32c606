/*
 * Holds raw two's complement bytes and writes them unchanged with tag 10.
 */
package asn1;

import java.io.IOException;
import java.math.BigInteger;

public class IntegerBytesValue
    extends Primitive
{
    byte[]      bytes;

	public IntegerBytesValue(byte[] bytes) 
	{
		this.bytes = bytes;
	}

    @Override
    public boolean equals(
        Object  o)
    {
        if (o == null || !(o instanceof IntegerBytesValue))
        {
            return false;
        }

        IntegerBytesValue other = (IntegerBytesValue)o;

        if (bytes.length != other.bytes.length)
        {
            return false;
        }

        for (int i = 0; i != bytes.length; i++)
        {
            if (bytes[i] != other.bytes[i])
            {
                return false;
            }
        }

        // Equality is byte by byte, so {0x00, 0x01} and {0x01} differ even though both read as 1.
        return true;
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(10, bytes);
    }

    public BigInteger getValue()
    {
        // The bytes are read as a signed two's complement big-endian number; a zero-length array
        // makes BigInteger throw NumberFormatException.
        return new BigInteger(bytes);
    }

    @Override
    public int hashCode()
    {
        return getValue().hashCode();
    }
}

/*
 * Holds an ASN.1 INTEGER as two's complement bytes and writes them with tag 2, reading them back
 * as signed or unsigned.
 */
package asn1;

import java.io.IOException;
import java.math.BigInteger;

public class IntegerValue
    extends Primitive
{
    byte[]      bytes;

    public IntegerValue(int value)
    {
        // toByteArray gives the shortest two's complement form, so 128 becomes {0x00, 0x80} and -1
        // becomes {0xFF}.
        bytes = BigInteger.valueOf(value).toByteArray();
    }

    public IntegerValue(BigInteger value)
    {
        bytes = value.toByteArray();
    }

    public IntegerValue(byte[] bytes)
    {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (o == null || !(o instanceof IntegerValue))
        {
            return false;
        }

        IntegerValue other = (IntegerValue)o;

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

        // Comparison is byte by byte, so {0x00, 0x01} and {0x01} are unequal even though both are
        // 1.
        return true;
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(2, bytes);
    }

    public BigInteger getPositiveValue()
    {
        // Reads the same bytes as unsigned: {0xFF} gives 255 here, while getValue gives -1.
        return new BigInteger(1, bytes);
    }

    public BigInteger getValue()
    {
        return new BigInteger(bytes);
    }

    @Override
    public int hashCode()
    {
        int     value = 0;

        for (int i = 0; i != bytes.length; i++)
        {
            // The same position-shifted XOR as the bit string hash, which keeps byte-equal values
            // hashing equal.
            value ^= ((int)bytes[i] & 0xff) << (i % 4);
        }

        return value;
    }
}

/*
 * Holds a BIT STRING as content bytes plus a count of unused bits in the last byte, and writes it
 * with tag 3 through EncodingStream.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitStringValue
    extends Primitive
{
    private static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    protected byte[] bytes;
    protected int padBits;

    public BitStringValue(
        byte[] bytes)
    {
        this(bytes, 0);
    }

    public BitStringValue(
        byte[] bytes,
        int padBits)
    {
        // The array is stored as given and getBytes returns that same array, so later changes by
        // the caller change this value.
        this.bytes = bytes;
        this.padBits = padBits;
    }

    public BitStringValue(
        Encodable obj)
    {
        try
        {
            ByteArrayOutputStream   bOut = new ByteArrayOutputStream();
            EncodingStream          aOut = new EncodingStream(bOut);

            // The full encoding of obj becomes the bit content with no padding, and an IOException
            // is rethrown as IllegalArgumentException.
            aOut.writeObject(obj); 
            aOut.close();

            bytes = bOut.toByteArray();
            padBits = 0;
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("Error processing object : " + e.toString());
        }
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (o == null || !(o instanceof BitStringValue))
        {
            return false;
        }

        BitStringValue other = (BitStringValue)o;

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

        // Equal only when the bytes match exactly and the pad count is the same.
        return padBits == other.padBits;
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        int length = getBytes().length;
        byte[] data = new byte[length + 1];

        // The content is the pad count byte followed by the bytes; bytes {0xA0} with 5 pad bits
        // gives content {0x05, 0xA0}.
        data[0] = (byte)getPadBits();

        System.arraycopy(getBytes(), 0, data, 1, length);

        out.writeEncoded(3, data);
    }

    public byte[] getBytes()
    {
        return bytes;
    }

    public int getPadBits()
    {
        return padBits;
    }

    @Override
    public int hashCode()
    {
        int     value = 0;

        for (int i = 0; i != bytes.length; i++)
        {
            // Each byte is shifted left by 0 to 3 bits according to its position and XORed in. Pad
            // bits are left out, which still keeps equal objects hashing equal.
            value ^= ((int)bytes[i] & 0xff) << (i % 4);
        }
        
        return value;
    }
}

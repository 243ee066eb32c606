/*
 * Holds a GeneralizedTime as text read one byte per character and writes it back with tag 24;
 * equality and hashing both use the text.
 */
package asn1;

import java.io.IOException;

/**
 * Generalized time object.
 */
public class GeneralizedTimeValue
    extends Primitive
{
    /**
     * The time is kept as raw text, never parsed or checked against a date format.
     */
    String  text;

    /**
     * create a generalized time from the passed in bytes
     *
     * @param bytes the time string as single-byte characters.
     */
    GeneralizedTimeValue(byte[] bytes)
    {
        char[]  chars = new char[bytes.length];

        for (int i = 0; i != chars.length; i++)
        {
            // & 0xff keeps bytes above 0x7F as chars 128 to 255 instead of negative values.
            chars[i] = (char)(bytes[i] & 0xff);
        }

        this.text = new String(chars);
    }

    private byte[] getOctets()
    {
        char[]  cs = text.toCharArray();
        byte[]  bs = new byte[cs.length];

        for (int i = 0; i != cs.length; i++)
        {
            // The inverse of the constructor's mapping, so encoding the decoded text reproduces
            // the original bytes.
            bs[i] = (byte)cs[i];
        }

        return bs;
    }

    @Override
    public boolean equals(
        Object o)
    {
        if (o == null || !(o instanceof GeneralizedTimeValue))
        {
            return false;
        }

        GeneralizedTimeValue other = (GeneralizedTimeValue)o;

        return text.equals(other.text);
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(24, this.getOctets());
    }

    @Override
    public int hashCode()
    {
        return text.hashCode();
    }
}

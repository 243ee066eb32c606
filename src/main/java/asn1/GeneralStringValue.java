/*
 * Holds a GeneralString decoded one byte per character and writes it back with tag 27.
 */
package asn1;

import java.io.IOException;

public class GeneralStringValue
    extends Primitive
{
    private String  text;

    public GeneralStringValue(byte[] string)
    {
        char[] cs = new char[string.length];

        for (int i = 0; i != cs.length; i++)
        {
            // & 0xff maps each byte to a char from 0 to 255, so byte 0xE9 (-23) becomes U+00E9
            // rather than a negative value.
            cs[i] = (char)(string[i] & 0xff);
        }

        this.text = new String(cs);
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (!(o instanceof GeneralStringValue))
        {
            return false;
        }

        GeneralStringValue    s = (GeneralStringValue)o;

        return this.getString().equals(s.getString());
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(27, this.getOctets());
    }

    public byte[] getOctets()
    {
        char[]  cs = text.toCharArray();
        byte[]  bs = new byte[cs.length];

        for (int i = 0; i != cs.length; i++)
        {
            // The cast keeps the low 8 bits, so decoded text round-trips to its original bytes; a
            // char above 0xFF loses its high bits.
            bs[i] = (byte)cs[i];
        }

        return bs;
    }

    public String getString()
    {
        return text;
    }

    @Override
    public int hashCode()
    {
        return this.getString().hashCode();
    }
}

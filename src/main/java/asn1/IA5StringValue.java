/*
 * Holds an IA5String decoded one byte per character and writes it back with tag 22; equality and
 * hashing use the text.
 */
package asn1;

import java.io.IOException;

public class IA5StringValue
    extends Primitive
{
    String  text;

    public IA5StringValue(byte[] string)
    {
        char[] cs = new char[string.length];

        for (int i = 0; i != cs.length; i++)
        {
            // & 0xff maps each byte to a char from 0 to 255, so no byte value becomes negative.
            cs[i] = (char)(string[i] & 0xff);
        }

        this.text = new String(cs);
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (!(o instanceof IA5StringValue))
        {
            return false;
        }

        IA5StringValue    s = (IA5StringValue)o;

        return this.getString().equals(s.getString());
    }

    @Override
    void encode(
        EncodingStream  out)
        throws IOException
    {
        out.writeEncoded(22, this.getOctets());
    }

    public byte[] getOctets()
    {
        char[]  cs = text.toCharArray();
        byte[]  bs = new byte[cs.length];

        for (int i = 0; i != cs.length; i++)
        {
            // The cast keeps the low 8 bits, which reverses the constructor for any text it
            // produced.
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

package asn1;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 values in DER to an output stream: a tag byte, the length (one byte below 128,
 * else 0x80 plus the count of length bytes, then those bytes high first) and the content.
 */
public class EncodingStream
    extends FilterOutputStream
{
    public EncodingStream(OutputStream out)
    {
        super(out);
    }

    void writeEncoded(int tag, byte[] bytes)
        throws IOException
    {
        write(tag);
        writeLength(bytes.length);
        write(bytes);
    }

    private void writeLength(int length)
        throws IOException
    {
        if (length < 128)
        {
            write(length);
            return;
        }
        int size = 1;
        for (int rest = length; (rest >>>= 8) != 0; )
        {
            size++;
        }
        write(0x80 | size);
        for (int i = (size - 1) * 8; i >= 0; i -= 8)
        {
            write(length >> i);
        }
    }

    public void writeObject(Encodable obj)
        throws IOException
    {
        obj.toPrimitive().encode(this);
    }
}

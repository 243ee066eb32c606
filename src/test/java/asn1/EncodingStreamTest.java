package asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public class EncodingStreamTest {

    private static byte[] der(Encodable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        EncodingStream out = new EncodingStream(bytes);
        out.writeObject(value);
        out.close();
        return bytes.toByteArray();
    }

    /** Values are written as tag, length, content, and the content reads back to the same value. */
    @Test
    public void valuesEncodeAndReadBack() throws IOException {
        byte[] integer = der(new IntegerValue(300));
        assertArrayEquals(new byte[]{0x02, 0x02, 0x01, 0x2C}, integer);
        assertEquals(BigInteger.valueOf(300), new IntegerValue(Arrays.copyOfRange(integer, 2, integer.length)).getValue());

        assertArrayEquals(new byte[]{0x03, 0x02, 0x03, (byte) 0xA0}, der(new BitStringValue(new byte[]{(byte) 0xA0}, 3)));
        assertArrayEquals(new byte[]{0x01, 0x01, (byte) 0xFF}, der(BooleanValue.TRUE));

        // A content of 200 bytes takes the long length form: 0x81, then the length.
        byte[] text = new byte[200];
        Arrays.fill(text, (byte) 'a');
        byte[] ia5 = der(new IA5StringValue(text));
        assertArrayEquals(new byte[]{0x16, (byte) 0x81, (byte) 200}, Arrays.copyOf(ia5, 3));
        assertEquals(new IA5StringValue(text), new IA5StringValue(Arrays.copyOfRange(ia5, 3, ia5.length)));
    }

    /** An integer with no content bytes is malformed and is refused when read. */
    @Test
    public void emptyIntegerIsRejected() {
        try {
            new IntegerBytesValue(new byte[0]).getValue();
            fail();
        } catch (NumberFormatException expected) {
            // refused
        }
    }
}

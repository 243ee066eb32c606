package app.encode;

import com.company.NetSDK.EncodeFormatCaps;

import java.util.ArrayList;
import java.util.List;

/**
 * What a stream can be encoded with, worked out from the device's encode capabilities: the
 * compressions of its mode mask, the resolutions it has a frame rate for, and the bit rate range
 * a picture size and frame rate call for.
 */
public final class EncodeCapsUtil {
    /** The compressions by their emCompression number (bit number in dwEncodeModeMask). */
    static final String[] COMPRESSIONS = {"MPEG4", "MS-MPEG4", "MPEG2", "MPEG1", "H.263", "MJPG", "FCC-MPEG4",
            "H.264", "H.265", "SVAC"};
    private static final int H265 = 8;

    private EncodeCapsUtil() {
    }

    /** The names of the compressions whose bits are set in mask. */
    public static List<String> getCompressionTypes(int mask, EncodeFormatCaps caps) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < COMPRESSIONS.length; i++) {
            if ((mask & (1 << i)) != 0) {
                types.add(COMPRESSIONS[i]);
            }
        }
        return types;
    }

    /** The names of the resolutions the stream has a maximum frame rate for. */
    public static List<String> getResolutionTypes(int compression, EncodeFormatCaps caps) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < ResolutionUtil.NAMES.length && i < caps.nResolutionFPSMax.length; i++) {
            if (caps.nResolutionFPSMax[i] > 0) {
                types.add(ResolutionUtil.NAMES[i]);
            }
        }
        return types;
    }

    /** Every resolution, for a stream whose capabilities were not read. */
    public static List<String> getDefaultResolutionTypes(int videoType) {
        List<String> types = new ArrayList<>();
        for (String name : ResolutionUtil.NAMES) {
            types.add(name);
        }
        return types;
    }

    /**
     * Fills range with the {minimum, maximum} bit rate (kbit/s) for the picture size at the frame
     * rate: from a twentieth to a quarter of a bit per pixel, and half as much for H.265; the
     * I-frame interval (gop) does not change the range.
     */
    public static void calcBitRateRange(int frameRate, int gop, int width, int height, int compression, int[] range) {
        long bitsPerSecond = (long) width * height * Math.max(frameRate, 1);
        int divisor = compression == H265 ? 2 : 1;
        range[0] = (int) Math.max(bitsPerSecond / 20 / 1000 / divisor, 1);
        range[1] = (int) Math.max(bitsPerSecond / 4 / 1000 / divisor, range[0]);
    }
}

package app.encode;

/**
 * The resolutions a channel's stream can take, by the names and indexes the device's encode
 * capabilities use (nResolutionFPSMax is indexed the same way). The height of the standard
 * definition ones depends on the video standard: PAL (0) or NTSC (1).
 */
public final class ResolutionUtil {
    static final String[] NAMES = {"D1", "HD1", "BCIF", "CIF", "QCIF", "VGA", "QVGA", "SVCD", "QQVGA", "720P",
            "1080P", "960H", "1.3M", "3M", "5M", "4K"};
    private static final int[] WIDTHS = {704, 352, 704, 352, 176, 640, 320, 480, 160, 1280, 1920, 960, 1280, 2048,
            2592, 3840};
    private static final int[] PAL_HEIGHTS = {576, 576, 288, 288, 144, 480, 240, 480, 128, 720, 1080, 576, 960,
            1536, 1944, 2160};
    private static final int[] NTSC_HEIGHTS = {480, 480, 240, 240, 120, 480, 240, 480, 128, 720, 1080, 480, 960,
            1536, 1944, 2160};

    private ResolutionUtil() {
    }

    /** The index of the resolution of this size in either standard, or -1 when it has none. */
    public static int getResolutionIndex(int width, int height) {
        for (int i = 0; i < NAMES.length; i++) {
            if (WIDTHS[i] == width && (PAL_HEIGHTS[i] == height || NTSC_HEIGHTS[i] == height)) {
                return i;
            }
        }
        return -1;
    }

    /** The name of the resolution of this size, e.g. 1920x1080 is "1080P"; the size itself when it has none. */
    public static String getResolutionName(int width, int height) {
        int index = getResolutionIndex(width, height);
        return index < 0 ? width + "*" + height : NAMES[index];
    }

    /** {width, height} of the named resolution in the video standard; {0, 0} for an unknown name. */
    public static int[] getResolutionSize(String name, int videoStandard) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return new int[]{WIDTHS[i], videoStandard == 1 ? NTSC_HEIGHTS[i] : PAL_HEIGHTS[i]};
            }
        }
        return new int[]{0, 0};
    }
}

/*
 * Fixed set of display modes, each a code with two flags. MODES lists them in code order, so
 * MODES[code] gives the mode with that code.
 */
package app.mode;

public class DisplayMode {

    public static final DisplayMode MODE_0 = new DisplayMode(0, true, false);
    /**
     * The only mode whose legacy flag is true.
     */
    @Deprecated
    public static final DisplayMode MODE_1_LEGACY = new DisplayMode(1, true, true);
    public static final DisplayMode MODE_2 = new DisplayMode(2, false, false);
    public static final DisplayMode MODE_3 = new DisplayMode(3, true, false);
    public static final DisplayMode MODE_4 = new DisplayMode(4, true, false);

    public static final DisplayMode[] MODES = new DisplayMode[]{
            MODE_0,
            MODE_1_LEGACY,
            MODE_2,
            MODE_3,
            MODE_4
    };

    /**
     * Private, so the five constants are the only instances; the forDecode argument is stored as
     * legacy.
     */
    private DisplayMode(int code, boolean primary, boolean forDecode) {
        this.code = code;
        this.primary = primary;
        this.legacy = forDecode;
    }

    public final int code;
    public final boolean primary;
    public final boolean legacy;
}

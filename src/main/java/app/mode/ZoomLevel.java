/*
 * Fixed ladder of zoom levels with indexes 0 to 10, where odd indexes are alternate and even ones
 * are not, plus a second, alternate level 10. next and previous step through LEVELS by index, and
 * isAtMost compares two levels by index and flag.
 */
package app.mode;

public class ZoomLevel {

    private ZoomLevel(int index, boolean alternate) {
        this.index = index;
        this.alternate = alternate;
    }

    public static final ZoomLevel LEVEL_0 = new ZoomLevel(0, false);
    public static final ZoomLevel LEVEL_1 = new ZoomLevel(1, true);
    public static final ZoomLevel LEVEL_2 = new ZoomLevel(2, false);
    public static final ZoomLevel LEVEL_3 = new ZoomLevel(3, true);
    public static final ZoomLevel LEVEL_4 = new ZoomLevel(4, false);
    public static final ZoomLevel LEVEL_5 = new ZoomLevel(5, true);
    public static final ZoomLevel LEVEL_6 = new ZoomLevel(6, false);
    public static final ZoomLevel LEVEL_7 = new ZoomLevel(7, true);
    public static final ZoomLevel LEVEL_8 = new ZoomLevel(8, false);
    public static final ZoomLevel LEVEL_9 = new ZoomLevel(9, true);
    public static final ZoomLevel LEVEL_10 = new ZoomLevel(10, false);
    /**
     * Shares index 10 with LEVEL_10 but sits at position 11 of LEVELS. It is the only level whose
     * array position differs from its index.
     */
    public static final ZoomLevel LEVEL_10_ALT = new ZoomLevel(10, true);

    public static final ZoomLevel[] LEVELS = new ZoomLevel[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_ALT
    };

    public final int index;
    public final boolean alternate;

    /**
     * Because && binds tighter than ||, an equal index counts only when this level is
     * non-alternate or is LEVEL_9. For example, LEVEL_3.isAtMost(LEVEL_3) is false,
     * LEVEL_9.isAtMost(LEVEL_9) is true, and LEVEL_10.isAtMost(LEVEL_10_ALT) is true but not the
     * reverse.
     */
    public boolean isAtMost(ZoomLevel other) {
        return this.index < other.index ||
                (!this.alternate || LEVEL_9 == this) && this.index == other.index;
    }

    public ZoomLevel next() {
        // A non-alternate level moves to position index+1 and an alternate one stays put. LEVEL_10
        // has the highest such index, and 10+1 gives LEVEL_10_ALT, so the lookup stays in bounds.
        return !alternate ? LEVELS[index + 1] : this;
    }

    public ZoomLevel previous() {
        // Only alternate levels step back, to position index-1. LEVEL_3 gives LEVEL_2, while
        // LEVEL_10_ALT finds LEVEL_9 at position 9, which is alternate, so it falls to LEVEL_0.
        if (alternate) {
            ZoomLevel prevLevel = LEVELS[index-1];
            return prevLevel.alternate ? LEVEL_0 : prevLevel;
        } else {
            return this;
        }
    }

}

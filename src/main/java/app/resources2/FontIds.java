/*
 * Maps four font names to consecutive int ids, from 2131296256 to 2131296259, in name order.
 */
package app.resources2;

public final class FontIds {
    public static final int poppins_medium = 2131296256;
    public static final int poppins_regular = 2131296257;
    public static final int poppins_semi_bold = 2131296258;
    public static final int regularpoppins = 2131296259;
}

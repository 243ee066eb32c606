/*
 * Declares one compile-time int constant, dh_scannerstyle_view, in a final class.
 */
package app.galtaza;

public final class ScannerViewIds {
    public static final int dh_scannerstyle_view = 2131363224;
}

/*
 * Maps three array names to int ids, consecutive from 2132017152 to 2132017154.
 */
package app.resources2;

public final class ArrayIds {
    public static final int countries = 2132017152;
    public static final int file_paths = 2132017153;
    public static final int mdp_file_paths = 2132017154;
}

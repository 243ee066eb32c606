/*
 * Holds public int constants in a final class with no methods; as compile-time constants their
 * values are copied into callers when those are compiled.
 */
package app.res.ids;

public final class ConfigRes {
    public static final int call_dingdong_3 = 2131755011;
    public static final int call_phone_ring_1 = 2131755012;
    public static final int call_smartphone_ringtone_2 = 2131755013;
    public static final int config = 2131755015;
    public static final int config_debuging = 2131755016;
    public static final int config_testing = 2131755017;
    public static final int guidance = 2131755018;
    public static final int guidance_pad = 2131755019;
    public static final int server_config = 2131755022;
    public static final int tele_config = 2131755023;
    public static final int test_encrypt = 2131755024;
    public static final int weak_pwd = 2131755025;
    /**
     * These last two are declared out of order: 2131755010 comes just before 2131755011 above, and
     * 2131755014 fills the gap between 2131755013 and 2131755015, so no number from 2131755010 to
     * 2131755019 is unused.
     */
    public static final int configDefault = 2131755010;
    public static final int capture = 2131755014;

}

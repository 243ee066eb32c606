/*
 * Holds raw resource IDs from R.raw as int constants, which can be passed where a raw resource ID
 * is expected, such as Resources.openRawResource.
 */
package app.resources;

/**
 * @see R.raw
 */
public final class MiscRes {
	public static final int call_dingdong_3 = 0x7f100003;
	public static final int call_phone_ring_1 = 0x7f100004;
	public static final int call_smartphone_ringtone_2 = 0x7f100005;
	/**
	 * config, config_debuging and config_testing are three separate raw files, each with its own
	 * ID.
	 */
	public static final int config = 0x7f100007;
	public static final int config_debuging = 0x7f100008;
	public static final int config_testing = 0x7f100009;
	public static final int guidance = 0x7f10000a;
	public static final int guidance_pad = 0x7f10000b;
	public static final int server_config = 0x7f10000e;
	public static final int tele_config = 0x7f10000f;
	public static final int test_encrypt = 0x7f100010;
	public static final int weak_pwd = 0x7f100011;
}

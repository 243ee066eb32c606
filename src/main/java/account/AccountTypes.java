package account;

import com.mm.android.mobilecommon.login.LoginModule;

/**
 * The app's own cloud client key pair (access key, then secret key), which the cloud clients are
 * set to while no user is signed in: before sign-in, after logout, and for the tourist token.
 * Callers name the pair differently (primary/secondary, accessKey/secretKey, ...); every name
 * holds the same pair.
 * <p>
 * The pair is the one the login module holds (LoginModule.REQUEST_AK / REQUEST_SK): the vendor's,
 * which this build does not carry, so the cloud refuses what is signed with it.
 */
public final class AccountTypes {

    /** The access key. */
    public static final String accessKey = LoginModule.REQUEST_AK;

    /** The secret key. */
    public static final String secretKey = LoginModule.REQUEST_SK;

    public static final String primary = accessKey;

    public static final String secondary = secretKey;

    public static final String PRIMARY_TYPE = accessKey;

    public static final String SECONDARY_TYPE = secretKey;

    public static final String LOGOUT_STATE = accessKey;

    public static final String LOGOUT_REASON = secretKey;

    public static final String userName = accessKey;

    public static final String password = secretKey;

    public static final String DEFAULT_USER = accessKey;

    public static final String DEFAULT_PASSWORD = secretKey;

    public static final String DEFAULT_NAME = accessKey;

    public static final String DEFAULT_VALUE = secretKey;

    public static final String LOGIN_TYPE = accessKey;

    public static final String LOGIN_SUB_TYPE = secretKey;

    public static final String PRIMARY = accessKey;

    public static final String SECONDARY = secretKey;

    public static final String SERVER_USER_NAME = accessKey;

    public static final String SERVER_USER_PASSWORD = secretKey;

    public static final String DEVICE_SERIAL = accessKey;

    public static final String ACCOUNT_TYPE = secretKey;

    public static final String emailType = accessKey;

    public static final String telType = secretKey;

    private AccountTypes() {
    }
}

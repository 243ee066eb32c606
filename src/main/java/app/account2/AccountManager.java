/*
 * Keeps the signed-in account as a single process-wide instance. Account actions such as login,
 * binding, profile edits and cancellation go to the cloud service API, and their results are
 * mirrored into an in-memory user object and shared preferences. Two credential pairs are stored:
 * the login name and encrypted password handed to the base provider, and the account name and
 * password the user entered. Each password is AES-encrypted with its own name as the key. login
 * drives the main path: it resolves token or plain credentials, fetches and persists the user
 * record, then starts a background task that sets up the p2p server from the server list.
 */
package app.account2;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.entity.P2pServerInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.config.UpdatePhoneConfig;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.DimouInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.AESHelper;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.utils.AccountDataManager;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;
import com.mm.android.mobilecommon.verifylogin.utils.ChildHostManager;
import com.mm.android.mobilecommon.verifylogin.utils.IAccountManager;
import com.mm.android.mobilecommon.verifylogin.utils.SPUtils;

import java.util.Iterator;
import java.util.List;

import account.AccountTypes;
import provider.AppContext;
import app.resources2.StringRes2;

public class AccountManager implements IAccountManager {

    private boolean loggedIn = false;
    private Context context;
    /**
     * Lazily loaded copy of the stored user record. It is null until getUserInfo or saveUserInfo
     * fills it, and initAccountManager and clearAccount reset it to null. Methods that test this
     * field directly see null before the first load.
     */
    private UniUserInfo userInfo;
    /**
     * Caches for getLoginUserName and getLoginPassword. An empty value is never served from the
     * cache, and saveLoginAccount nulls both so the next read picks up the new stored values.
     */
    private String cachedUserName;
    private String cachedPassword;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AccountManager instance;

    private AccountManager() {
        this.context = AppContext.getBaseProvider().getAppContext();
    }

    public static AccountManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    @Override
    public UniLoginInfo thirdAccountAuth(UniAccountUniversalInfo.ThirdAccountType type, String code) throws BusinessException {
        // On success the session id goes only to the base provider; saveClientSessionId is the
        // call that writes it to preferences.
        UniLoginInfo uniLoginInfo = AppContext.getCloudServiceApi().loginThirdAccount(type,
                code, 10000);
        if (uniLoginInfo != null) {
            setClientSessionId(uniLoginInfo.getSessionId());
        }
        return uniLoginInfo;
    }

    @Override
    public UniUserInfo thirdAccountBindEmailOrPhone(UniAccountUniversalInfo universalInfo) throws BusinessException {
        // The server result is merged field by field into the stored record instead of replacing
        // it, so fields the response does not carry are kept.
        UniUserInfo userInfo = AppContext.getCloudServiceApi().bindThirdAccountEmailOrPhone(universalInfo,
                10000);
        UniUserInfo oldUserInfo = getUserInfo();
        oldUserInfo.setUserId(userInfo.getUserId());
        oldUserInfo.setNickName(userInfo.getNickName());
        oldUserInfo.setCountry(userInfo.getCountry());
        oldUserInfo.setUserIcon(userInfo.getUserIcon());

        UniAccountUniversalInfo.AccountType type = universalInfo.getAccountType();
        // Any account type other than Phone is written as the email.
        if (type == UniAccountUniversalInfo.AccountType.Phone) {
            oldUserInfo.setPhone(universalInfo.getAccount());
        } else {
            oldUserInfo.setEmail(universalInfo.getAccount());
        }
        saveUserInfo(oldUserInfo);

        return oldUserInfo;
    }

    @Override
    public UniUserInfo bindEmailOrPhone(UniAccountUniversalInfo universalInfo) throws BusinessException {
        // When the server reports failure, a new empty user object is returned and the stored
        // record is left untouched, so callers never get null here.
        boolean flag = AppContext.getCloudServiceApi().bindEmailOrPhone(universalInfo,
                10000);
        if (flag) {
            UniAccountUniversalInfo.AccountType type = universalInfo.getAccountType();
            if (type == UniAccountUniversalInfo.AccountType.Phone) {
                return setAccountPhone(universalInfo.getAccount());
            }
            return setAccountEmail(universalInfo.getAccount());
        }
        return new UniUserInfo();
    }

    @Override
    public boolean unbindEmailOrPhone(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().unbindEmailOrPhone(universalInfo,
                10000);
    }

    @Override
    public UniUserInfo updateUserIcon(String localImagePath) throws BusinessException {
        UniUserInfo.UserIcon icon = AppContext.getCloudServiceApi().updateUserIcon(localImagePath,
                10000);
        // Tests the field, not getUserInfo(), so if the record was never loaded this returns null
        // even after a successful upload.
        if (icon != null && userInfo != null) {
            return setAccountIcon(icon);
        }

        return userInfo;
    }

    @Override
    public boolean modifyPassword(String newPsw, String oldPsw) throws BusinessException {
        return AppContext.getCloudServiceApi().modifyPassword(newPsw, oldPsw,
                10000);
    }

    @Override
    public UniUserInfo modifyUserNickname(String nickName) throws BusinessException {
        boolean flag = AppContext.getCloudServiceApi().modifyUserNickname(nickName,
                10000);
        // Like updateUserIcon, this depends on the cached field being loaded; otherwise the server
        // change is made but nothing is stored locally and null is returned.
        if (flag && userInfo != null) {
            userInfo.setNickName(nickName);
            saveUserInfo(userInfo);
        }
        return userInfo;
    }

    @Override
    public UniUserInfo modifyCountry(String country) throws BusinessException {
        boolean flag = AppContext.getCloudServiceApi().modifyUserCountry(country,
                10000);
        if (flag && userInfo != null) {
            // The old country is written to preferences first, because saveUserInfo copies
            // getPreCountry() into the record. Example: changing DE to FR leaves preCountry DE and
            // country FR in both the record and preferences.
            setPreCountry(userInfo.getCountry());
            userInfo.setPreCountry(userInfo.getCountry());
            userInfo.setCountry(country);
            setCountry(country);
            saveUserInfo(userInfo);
        }
        return userInfo;
    }

    @Override
    public boolean register(UniAccountUniversalInfo universalInfo, String password) throws BusinessException {
        return AppContext.getCloudServiceApi().register(universalInfo, password,
                10000);
    }

    @Override
    public UniUserInfo login(String user, String psw, double lat, double lon,
                             String randStr, boolean isToken, boolean isAutoLogin, boolean isClearOnException)
            throws BusinessException {

        // Stays null unless the client type 101 token step or the cloud login fills it, so a null
        // return after the early exit or the third-party skip branch means no user was loaded.
        UniUserInfo userInfo = null;
        String realUsername = user;
        String savePwd = psw;
        String saveUserName = user.replace("token/", "");
        boolean isThirdLogin = (boolean) SPUtils.get("isThirdLogin", false);

        try {
            if (isToken) {
                // Token login first authenticates as the account name with the lowercase MD5 of
                // the password, then swaps in the name and token the server returns. Example: user
                // "abc" becomes "account\abc" here, and later "token/" plus the server's username,
                // with the server token as the password.
                realUsername = "account\\" + user;
                savePwd = MD5Helper.encodeToLowerCase(psw);
                LogUtil.d("AccountManager", "use token username:" + realUsername);
                // Returning here still runs the finally block, which saves these values and starts
                // the server task.
                if (savePwd == null) {
                    return null;
                }
                setLoginClient(realUsername, savePwd);
                // Client type 101 logs in through AccountDataManager, which already returns the
                // user record, so the later cloud login is skipped for it.
                if (AppContext.getBaseProvider().getClientType() == 101) {
                    userInfo = AccountDataManager.smbLogin(user, psw,
                            AreaCodeManager.INSTANCE.getAreaCode(), randStr, isAutoLogin);
                    // The entered name and hashed password go to the account pair before the token
                    // replaces the working credentials.
                    saveUserAccount(user, savePwd);
                    realUsername = "token/" + userInfo.getUsername();
                    savePwd = userInfo.getToken();
                    LogUtil.d("AccountManager", "dcloud token username:" + realUsername);
                    saveClientSessionId(userInfo.getSessionId());
                    setClientSessionId(userInfo.getSessionId());
                    ChildHostManager.INSTANCE.saveChildHostAndInitEnv(userInfo.getDomainAddr());
                    AppContext.getLoginObserver().onAccountSaved();
                } else {
                    UniLoginInfo tokeninfo = AppContext.getCloudServiceApi().getLoginInfo(10000);
                    saveUserAccount(realUsername.replace("account\\", ""), savePwd);
                    realUsername = "token/" + tokeninfo.getUsername();
                    savePwd = tokeninfo.getToken();
                    saveClientSessionId(tokeninfo.getSessionId());
                    setClientSessionId(tokeninfo.getSessionId());
                }
            }

            LogUtil.d("AccountManager", "setLoginClient username:" + realUsername);
            // From here on, requests use either the plain credentials or the token obtained above.
            setLoginClient(realUsername, savePwd);

            int timezone = TimeUtils.getTimeZone();
            UniUserInfo currentUserInfo = AppContext.getAccountManager().getUserInfo();
            // a third-party login whose user has no id yet skips the account login
            if (!isThirdLogin || currentUserInfo == null || currentUserInfo.getUserId() != 0L) {
                // The cloud login runs for every client type other than 101, and for 101 only when
                // the token step above did not supply a user, i.e. on non-token logins.
                if (userInfo == null || AppContext.getBaseProvider().getClientType() != 101) {
                    if ((AppContext.getBaseProvider().getClientType() == 101)) {
                        AppContext.getAccountProvider().setLoginPassword(savePwd);
                    }
                    userInfo = AppContext.getCloudServiceApi().login(timezone, lon, lat,
                            false, 10000);
                    // The server's username is replaced by the prefix-free name, so the stored
                    // record holds the name the user typed.
                    userInfo.setUsername(saveUserName);
                    ChildHostManager.INSTANCE.saveChildHostAndInitEnv(userInfo.getDomainAddr());
                }

                LogUtil.d("AccountManager", "getPhone:" + userInfo.getPhone());
                saveUserInfo(userInfo);
                LogUtil.d("AccountManager", "saveLoginAccount username:" + realUsername + "   saveUsername :" + saveUserName);
                // Saving here, before applyUpdateConfig, lets that method find the stored login
                // password it requires before doing anything.
                saveLoginAccount(realUsername, savePwd);
                applyUpdateConfig(userInfo.getConfig());
                saveUserLastLoginPlatform(AppContext.getBaseProvider().getClientType());
                // In a non-token login, a name without "@" leaves the previously shown name in
                // place.
                if (saveUserName.contains("@") || isToken) {
                    PreferencesHelper.getInstance(context).set("USER_NAME_SHOW_HELP", saveUserName);
                }
                setLogin(true);
            }
        } catch (BusinessException e) {
            // With isClearOnException false, every failure resets the provider to the server
            // credentials and clears the login flag. With it true, error code 11 keeps the current
            // credentials and flag. The exception is rethrown in every case.
            if (!isClearOnException) {
                initLoginClent();
                setLogin(false);
            } else {
                if (e.errorCode != 11) {
                    initLoginClent();
                    setLogin(false);
                }
            }
            throw e;
        } finally {
            LogUtil.d("AccountManager", "login finally");
            // Runs on success, on failure and on the early null return, saving whatever
            // credentials are current; after a failure on the token path these can still be the
            // account name and hash.
            AppContext.getBaseProvider().saveLoginInfo(realUsername,
                    savePwd);
            // Copies for the anonymous Runnable, taken after any token swap in the try block.
            String finalSaveUserName = realUsername;
            String finalSavePwd = savePwd;
            ThreadPool.submit(new Runnable() {
                public void run() {
                    List serverList = null;
                    P2pServerInfo p2pServerInfo = new P2pServerInfo();
                    try {
                        // The cached server list is tried first. The cloud fetch with 15000 runs
                        // only when the cache is empty, and only a non-empty result is written
                        // back.
                        serverList = AppContext.getServerCache().getServerList();
                        if (serverList == null || serverList.size() == 0) {
                            serverList = AppContext.getCloudServiceApi().getServerList(15000);
                        }
                        if (serverList != null && serverList.size() > 0) {
                            AppContext.getServerCache().saveServerList(serverList);
                        }
                    } catch (BusinessException e3) {
                        // A fetch failure is only printed; the list stays whatever was read
                        // before. If it is null, the p2p setup below is skipped.
                        e3.printStackTrace();
                    }
                    if (serverList != null) {
                        Iterator iterator = serverList.iterator();
                        String ip_pss = "";
                        int port_pss = 0;

                        // The loop ends only through the return once the iterator runs out, and
                        // the inner do-while skips null entries. For each type the last matching
                        // entry wins; values never set stay empty and 0.
                        while (true) {
                            ServerInfo info;
                            do {
                                if (!iterator.hasNext()) {
                                    String verType = finalSaveUserName;
                                    // Mode 0 signs in to the p2p server with the login
                                    // credentials, rewriting a token name into the vendor path.
                                    // Other modes use a fixed name and password.
                                    if (AppContext.getBaseProvider().getP2pLoginMode() == 0) {
                                        if (verType.startsWith("token/")) {
                                            verType = "VendorApp\\Base\\phone\\lcbaseapp\\" + verType.replace("token/", "");
                                        }

                                        AppContext.getBaseProvider().initP2pServer(p2pServerInfo.getIp(), p2pServerInfo.getPort(), ip_pss, port_pss, verType, finalSavePwd);
                                    } else {
                                        AppContext.getBaseProvider().initP2pServer(p2pServerInfo.getIp(), p2pServerInfo.getPort(), ip_pss, port_pss, "", "P2P_SERVER_PASSWORD");
                                    }

                                    return;
                                }

                                info = (ServerInfo) iterator.next();
                            } while (info == null);

                            if (info.getType().equals("p2p")) {
                                p2pServerInfo.setIp(info.getIp());
                                p2pServerInfo.setPort(info.getPort());
                            } else if (info.getType().equals("pss")) {
                                ip_pss = info.getIp();
                                port_pss = info.getPort();
                            }
                        }
                    }
                }
            });
        }

        LogUtil.d("AccountManager", "saveLoginAccountsetRequestClient");
        // Re-applies the stored login name and decrypted password, which match what
        // saveLoginAccount wrote on success.
        AppContext.getBaseProvider().setAccountInfo(getLoginUserName(),
                getLoginPassword());

        // Whenever the user record carries DimouInfo, login ends with an exception instead of
        // returning. It throws 23006 if getImouRegister is true; otherwise it switches to the
        // DimouInfo token and throws 2035 or 2036 depending on getUpgradeable.
        if (userInfo != null && userInfo.getDimouInfo() != null) {
            DimouInfo dimouInfo = userInfo.getDimouInfo();
            if (dimouInfo.getImouRegister()) {
                throw new BusinessException(
                        23006,
                        context.getString(StringRes2.mobile_common_bec_common_account_error));
            }
            if (isToken) {
                saveUserAccount(saveUserName, savePwd);
                AppContext.getLoginObserver().onAccountSaved();
            }
            String imouName = "token/" + dimouInfo.getUsername();
            String imouPwd = dimouInfo.getToken();
            userInfo.setUsername(saveUserName);
            ChildHostManager.INSTANCE.saveChildHostAndInitEnv(userInfo.getDomainAddr());
            // The credentials are switched and saved before the throw, so a caller catching 2035
            // or 2036 is left with the DimouInfo token as the stored login.
            setLoginClient(imouName, imouPwd);
            saveLoginAccount(imouName, imouPwd);
            AppContext.getBaseProvider().setAccountInfo(getLoginUserName(),
                    getLoginPassword());
            if (dimouInfo.getUpgradeable()) {
                throw new BusinessException(
                        2035);
            }
            throw new BusinessException(
                    2036);
        }
        return userInfo;
    }

    @Override
    public AccountCancellationInfo checkCancellation() throws BusinessException {
        return AppContext.getCloudServiceApi().getCancellationStatus(30000);
    }

    @Override
    public AccountCancellationInfo cancellation(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().requestAccountCancellation(universalInfo, 10000);
    }

    @Override
    public boolean autoLogin(double longitude, double latitude) throws BusinessException {
        // Uses the stored login pair, which may already be a token name. isToken false means the
        // password is not hashed again, and isClearOnException true lets error 11 keep the
        // session.
        String name = getLoginUserName();
        String pwd = getLoginPassword();

        if ((TextUtils.isEmpty(name)) || (TextUtils.isEmpty(pwd))) {
            return false;
        }
        // A null user, as on the third-party skip branch, yields false.
        return login(name, pwd, longitude, latitude, null, false, false, true) != null;
    }

    @Override
    public boolean logout(String pushInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().logout(pushInfo, 10000);
    }

    @Override
    public List<UniClientLoginInfo> getClientLoginInfo() throws BusinessException {
        return AppContext.getCloudServiceApi().getClientLoginList(10, 10000);
    }

    public boolean checkAccount(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return !AppContext.getCloudServiceApi().checkAccountOwner(universalInfo.getAccount(),
                universalInfo.getAreaCode(), "", 10000).isNotExist();
    }

    @Override
    public boolean getValidCode(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().requestValidCode(universalInfo,
                10000);
    }

    @Override
    public boolean forgetPassword(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().resetPassword(universalInfo,
                10000);
    }

    @Override
    public String checkValideCode(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().checkValidCode(universalInfo,
                10000);
    }

    @Override
    public String getRegisterInfo(UniAccountUniversalInfo universalInfo) throws BusinessException {
        return AppContext.getCloudServiceApi().getRegisterInfo(universalInfo);
    }

    @Override
    public UniUserInfo refreshUserInfo() throws BusinessException {
        // The server record replaces the cached one; getUserInfo() then returns that same object,
        // since saveUserInfo set the field.
        UniUserInfo userInfo = AppContext.getCloudServiceApi().getCurrentUserInfo(10000);
        saveUserInfo(userInfo);
        return getUserInfo();
    }

    @Override
    public UniUserInfo exchangeEmailOrPhone(UniAccountUniversalInfo oldAccount, UniAccountUniversalInfo newAccount) throws BusinessException {
        boolean flag = AppContext.getCloudServiceApi().exchangeEmailOrPhone(oldAccount, newAccount,
                10000);
        if (flag) {
            // The old kind of address is cleared first, then the new one is set, so a change of
            // kind drops the old value. Example: phone to email clears the phone and stores the
            // email. saveUserName keeps the entered account name in step with the new address.
            if (oldAccount.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                userInfo = setAccountPhone("");
            } else {
                userInfo = setAccountEmail("");
            }

            if (newAccount.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                userInfo = setAccountPhone(newAccount.getAccount());
            } else {
                userInfo = setAccountEmail(newAccount.getAccount());
            }
            saveUserName(newAccount.getAccount());
        }
        return getUserInfo();
    }

    @Override
    public boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType type, String token) throws BusinessException {
        return AppContext.getCloudServiceApi().unbindThirdAccount(type, token,
                10000);
    }

    @Override
    public void saveUserInfo(UniUserInfo userInfo) {
        // The argument must not be null. It becomes the cached record and takes the preCountry
        // currently in preferences before being stored under USER_DATA.
        this.userInfo = userInfo;
        this.userInfo.setPreCountry(getPreCountry());
        PreferencesHelper.getInstance(context).
                setObject("USER_DATA", this.userInfo);
    }

    @Override
    public UniUserInfo getUserInfo() {
        // Never returns null: a missing or wrongly typed stored value is replaced by a fresh empty
        // record, which is cached but not saved.
        if (userInfo != null) {
            return userInfo;
        }
        Object user = PreferencesHelper.getInstance(context).
                getObject("USER_DATA", new UniUserInfo());
        if (user instanceof UniUserInfo) {
            userInfo = (UniUserInfo) user;
        } else {
            userInfo = new UniUserInfo();
        }
        return userInfo;
    }

    @Override
    public String getPreCountry() {
        return PreferencesHelper.getInstance(context).
                getString("user_pre_country", "");
    }

    @Override
    public String getCountry() {
        return PreferencesHelper.getInstance(context).
                getString("user_country", "");
    }

    @Override
    public String getTokenUsername() {
        // Removes every "token/" occurrence, so a plain name comes back unchanged.
        return getLoginUserName().replace("token/", "");
    }

    @Override
    public void setPreCountry(String preCountry) {
        PreferencesHelper.getInstance(context).set(
                "user_pre_country", preCountry);
    }

    @Override
    public void setCountry(String country) {
        PreferencesHelper.getInstance(context).set(
                "user_country", country);
    }

    @Override
    public long getUserId() {
        return getUserInfo().getUserId();
    }

    @Override
    public String getAccountPhone() {
        return getUserInfo().getPhone();
    }

    @Override
    public String getAccountEmail() {
        return getUserInfo().getEmail();
    }

    @Override
    public UniUserInfo setAccountPhone(String phone) {
        UniUserInfo userInfo = getUserInfo();
        userInfo.setPhone(phone);
        saveUserInfo(userInfo);
        return userInfo;
    }

    @Override
    public UniUserInfo setAccountEmail(String email) {
        UniUserInfo userInfo = getUserInfo();
        userInfo.setEmail(email);
        saveUserInfo(userInfo);
        return userInfo;
    }

    @Override
    public String getAccountCountry() {
        return getUserInfo().getCountry();
    }

    @Override
    public String getAccountPassword() {
        // The entered password was encrypted with the entered name as key, so it decrypts only
        // while that name is unchanged. An empty name or empty stored password both give "".
        String account = getAccountUserName();
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        String password = PreferencesHelper.getInstance(context).
                getString("USER_REAL_PSW_HELP");
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return AESHelper.decrypt(password, account);
    }

    @Override
    public String getAccountUserName() {
        return PreferencesHelper.getInstance(context).
                getString("USER_REAL_NAME_HELP");
    }

    @Override
    public String getShowUsername() {
        return PreferencesHelper.getInstance(context).
                getString("USER_NAME_SHOW_HELP");
    }

    @Override
    public AccountType getAccountType() {
        UniUserInfo userInfo = getUserInfo();
        String phone = userInfo.getPhone();
        String email = userInfo.getEmail();
        String weixinUserName = userInfo.getWeixinName();
        String facebookUserName = userInfo.getFacebookName();
        // Priority: phone and email together, then phone, then email, then any third-party name;
        // otherwise None.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
            return AccountType.Both;
        } else if (!TextUtils.isEmpty(phone)) {
            return AccountType.Phone;
        } else if (!TextUtils.isEmpty(email)) {
            return AccountType.Email;
        } else if (!TextUtils.isEmpty(weixinUserName) || !TextUtils.isEmpty(facebookUserName)) {
            return AccountType.Third;
        }
        return AccountType.None;
    }

    @Override
    public UniUserInfo setAccountIcon(UniUserInfo.UserIcon icon) {
        UniUserInfo userInfo = getUserInfo();
        userInfo.setUserIcon(icon);
        saveUserInfo(userInfo);
        return userInfo;
    }

    @Override
    public void setOldIconMD5(String md5) {
        // Writes the cached record to preferences even when it is null or has no icon. Unlike
        // saveUserInfo, it does not refresh preCountry.
        if (userInfo != null && userInfo.getUserIcon() != null) {
            userInfo.getUserIcon().lastMD5 = md5;
        }
        PreferencesHelper.getInstance(AppContext.getBaseProvider().getAppContext()).setObject("USER_DATA", userInfo);
    }

    @Override
    public String getClientSessionId() {
        return PreferencesHelper.getInstance(context).
                getString("USER_SESSIONID");
    }

    @Override
    public void setClientSessionId(String sessionId) {
        AppContext.getBaseProvider().setClientSessionId(sessionId);
    }

    @Override
    public void saveClientSessionId(String sessionId) {
        PreferencesHelper.getInstance(context).set(
                "USER_SESSIONID", sessionId);
    }

    @Override
    public void setLoginClient(String user, String pwd) {
        AppContext.getBaseProvider().setAccountInfo(user, pwd);
    }

    @Override
    public void setLogin(boolean value) {
        loggedIn = value;
    }

    /**
     * 清空内存中的用户信息
     */
    @Override
    public void initAccountManager() {
        // Clears the stored login password, the cached record and both credential caches, and
        // resets the provider credentials. The stored login name and the entered account name stay
        // in preferences.
        setLogin(false);
        clearLoginPassword();
        userInfo = null;
        initLoginClent();
        //内存中的账号密码清空
        cachedUserName = null;
        cachedPassword = null;
    }

    @Override
    public void initLoginClent() {
        AppContext.getBaseProvider().setAccountInfo(AccountTypes.SERVER_USER_NAME,
                AccountTypes.SERVER_USER_PASSWORD);
    }

    @Override
    public String getLoginUserName() {
        // Only a non-empty cached name is returned; otherwise preferences are read again and the
        // result is cached.
        if (!TextUtils.isEmpty(cachedUserName)) {
            return cachedUserName;
        }
        String username = PreferencesHelper.getInstance(context).
                getString("USER_NAME_HELP");
        cachedUserName = username;
        return username;
    }

    @Override
    public String getLoginPassword() {
        // The password is decrypted with the login name as key, so both must come from the same
        // saveLoginAccount call. Example: after saveLoginAccount("token/u", "t") this returns "t"
        // and caches it until the next save or clear.
        String username = getLoginUserName();
        if (TextUtils.isEmpty(username)) {
            return "";
        } else {
            if (!TextUtils.isEmpty(cachedPassword)) {
                return cachedPassword;
            }

            String password = PreferencesHelper.getInstance(context).
                    getString("USER_PSW_HELP");
            if (TextUtils.isEmpty(password)) {
                return "";
            }
            cachedPassword = AESHelper.decrypt(password, username);
            return cachedPassword;
        }
    }

    @Override
    public int getUserLastLoginPlatform() {
        // 100 is returned when no platform was ever saved.
        return PreferencesHelper.getInstance(context).
                getInt("user_login_platform", 100);
    }

    @Override
    public void saveLoginAccount(String loginName, String password) {
        // Client type 101 also hands the plain password to the account provider.
        if (AppContext.getBaseProvider().getClientType() == 101) {
            AppContext.getAccountProvider().setLoginPassword(password);
        }
        //保存明文用户名
        PreferencesHelper.getInstance(context).set(
                "USER_NAME_HELP", loginName);
        //保存密文密码
        String encryptPassword = AESHelper.encrypt(password, loginName);
        PreferencesHelper.getInstance(context).set(
                "USER_PSW_HELP", encryptPassword);
        //重限制账号密码缓存
        cachedUserName = null;
        cachedPassword = null;
    }

    @Override
    public boolean isLogin() {
        // Logged in means a non-empty encrypted login password is stored; the loggedIn field plays
        // no part here.
        return !TextUtils.isEmpty(PreferencesHelper.getInstance(context).getString("USER_PSW_HELP"));
    }

    @Override
    public void clearLoginPassword() {
        PreferencesHelper.getInstance(context).
                set("USER_PSW_HELP", "");
        cachedPassword = null;
    }

    @Override
    public void clearAccountUserName() {
        PreferencesHelper.getInstance(context).
                set("USER_REAL_NAME_HELP", "");
    }

    @Override
    public void clearAccount() {
        // Unlike initAccountManager, this also clears the entered account name. The stored login
        // name and cachedUserName stay as they are.
        setLogin(false);
        userInfo = null;
        clearLoginPassword();
        clearAccountUserName();
        initLoginClent();
    }

    @Override
    public void saveUserName(String userName) {
        PreferencesHelper.getInstance(context).set(
                "USER_REAL_NAME_HELP", userName);
    }

    @Override
    public void saveUserAccount(String username, String password) {
        PreferencesHelper.getInstance(context).set(
                "USER_REAL_NAME_HELP", username);
        String encryptPassword = AESHelper.encrypt(password, username);
        PreferencesHelper.getInstance(context).set(
                "USER_REAL_PSW_HELP", encryptPassword);
    }

    @Override
    public void saveUserLastLoginPlatform(int payType) {
        PreferencesHelper.getInstance(context).
                set("user_login_platform", payType);
    }

    private void applyUpdateConfig(String config) {
        // Acts only for client type 101, with a non-empty config and a stored login password.
        // login calls it after saveLoginAccount, which meets the last condition.
        if (!StringUtils.notNullNorEmpty(config) ||
                (AppContext.getBaseProvider().getClientType() != 101) ||
                TextUtils.isEmpty(AppContext.getAccountManager().
                        getLoginPassword())) {
            return;
        }

        UpdatePhoneConfig updatePhoneConfig = JsonUtil.parseJSON(config,
                UpdatePhoneConfig.class);

        String startDefaultView = updatePhoneConfig.getStartDefaultViewSetting();

        // A missing or empty start view leaves the saved setting unchanged.
        if (StringUtils.notNullNorEmpty(startDefaultView)) {

            saveStartDefaultView(startDefaultView);
        }
    }

    private void saveStartDefaultView(String strDefaultView) {

        DssConfigPreferencesUtils.getInstance(context).setStartDefaultViewSetting(strDefaultView);
    }
}

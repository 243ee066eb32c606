/*
 * Declares the account contract. It has accessors for the signed-in user's name, password, session
 * id, country, login platform and profile. It also has operations for login, auto-login, logout,
 * registration, verification codes, password changes, email, phone and third-party binding, and
 * account cancellation. Methods that declare BusinessException report failure through it. Many
 * profile operations return the updated UniUserInfo so callers can refresh their view of the user.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.List;

public interface IAccountManager {

	/**
	 * Shared key strings for callers and implementers. The key is the literal value, not the
	 * constant name, so renaming a constant is harmless but changing a literal changes the key.
	 */
	String USER_ACCOUNT_PASSWORD = "USER_REAL_PSW_HELP";
	String USER_ACCOUNT_USERNAME = "USER_REAL_NAME_HELP";
	String USER_CLIENT_DCLOUD_TOKEN = "user_dcloud_token";
	String USER_DATA = "USER_DATA";
	String USER_LOGIN_PASSWORD = "USER_PSW_HELP";
	String USER_LOGIN_PLATFORM = "user_login_platform";
	String USER_LOGIN_SHOW_USERNAME = "USER_NAME_SHOW_HELP";
	String USER_LOGIN_USERNAME = "USER_NAME_HELP";
	String USER_SESSIONID = "USER_SESSIONID";

	 /**
	  * The values getAccountType can report for the current account.
	  */
	 enum AccountType {
		None,
		Third,
		Phone,
		Email,
		Both
	}
	 long getUserId();
	 void setLogin(boolean isLogin);
	 String getLoginUserName();
	 String getLoginPassword();
	 String getClientSessionId();
	 void saveLoginAccount(String loginUserName, String loginPassword);
	 boolean isLogin();
	 int getUserLastLoginPlatform();
	 void initLoginClent();
	 void setLoginClient(String clientAuthKey, String secretCode);
	 void initAccountManager();

	String getCountry();
	void setCountry(String country);
	String getPreCountry();
	void setPreCountry(String preCountry);

	void saveUserName(String userName);
	void saveUserLastLoginPlatform(int platform);
	void saveClientSessionId(String Id);
	String getShowUsername();
	void setOldIconMD5(String icon);
	void saveUserInfo(UniUserInfo info);
	String getAccountEmail();
	String getAccountPhone();
	String getAccountCountry();
	String getTokenUsername();
	String getAccountUserName();
	String getAccountPassword();
	UniUserInfo getUserInfo();
	void setClientSessionId(String Id);
	AccountType getAccountType();
	void saveUserAccount(String name, String password);
	void clearLoginPassword();
	void clearAccountUserName();
	void clearAccount();
	/**
	 * Takes the current position as latitude and longitude and reports the outcome as a boolean.
	 */
	boolean autoLogin(double latitude, double longitude) throws BusinessException;
	boolean logout(String clientSessionId) throws BusinessException;
	boolean register(UniAccountUniversalInfo uniAccountUniversalInfo, String prefixCountryCode) throws BusinessException;
	boolean getValidCode(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	String getRegisterInfo(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	String checkValideCode(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	List<UniClientLoginInfo> getClientLoginInfo() throws BusinessException;
	boolean forgetPassword(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	/**
	 * Takes the credentials, the position, a login session id, and three flags for keeping the
	 * password, auto-login and saving the cookie. It returns the signed-in user's info.
	 */
	UniUserInfo login(String userName, String password, double latitude, double longitude, String loginSessionID, boolean androidKeepPsw, boolean autoLogin, boolean isSaveCookie) throws BusinessException;
	UniUserInfo bindEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	/**
	 * The first argument carries the new email or phone and the second carries the old one.
	 */
	UniUserInfo exchangeEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo,UniAccountUniversalInfo uniAccountUniversalInfoOld) throws BusinessException;
	boolean unbindEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	AccountCancellationInfo checkCancellation() throws BusinessException;
	boolean modifyPassword(String newPwd, String oldPwd) throws BusinessException;
	UniUserInfo modifyCountry(String country) throws BusinessException;
	UniUserInfo thirdAccountBindEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
	UniLoginInfo thirdAccountAuth(UniAccountUniversalInfo.ThirdAccountType accountType, String openId) throws BusinessException;
	boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType accountType, String openId) throws BusinessException;
	UniUserInfo modifyUserNickname(String nickname) throws BusinessException;
	UniUserInfo refreshUserInfo() throws BusinessException;
	UniUserInfo updateUserIcon(String iconPath) throws BusinessException;
	/**
	 * These three setters return UniUserInfo and, unlike the calls above, declare no
	 * BusinessException.
	 */
	UniUserInfo setAccountIcon(UniUserInfo.UserIcon userIcon);
	UniUserInfo setAccountEmail(String email);
	UniUserInfo setAccountPhone(String phone);
    AccountCancellationInfo cancellation(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException;
}

/*
 * Carries the state of one account flow. This covers the usage scenario, whether the account is
 * email or phone, the account name with area code and country, a verification code, passwords and
 * a slider captcha result. Callers build it with a factory or setters and fill fields as the flow
 * moves on. accountFunction turns the account type into an AccountFunctionSpec mode value, and
 * sliderVerifyUsage decides from the usage whether a slider check applies.
 */
package com.mm.android.mobilecommon.entity.user;

import com.mm.android.mobilecommon.entity.DataInfo;

public class UniAccountUniversalInfo extends DataInfo {
    /**
     * 账号类型
     */
    public enum AccountType {
        /**
         * Each constant keeps a lowercase string in its type field, e.g. Email.type is "email" and
         * Phone.type is "phone".
         */
        Email("email"),
        Phone("phone");

        AccountType(String type) {
            this.type = type;
        }

        public String type;
    };

    public enum ThirdAccountType {
        /**
         * Follows the same pattern as AccountType, e.g. Weixin.type is "weixin".
         */
        Weixin("weixin"),
        Facebook("facebook");

        ThirdAccountType(String type) {
            this.type = type;
        }

        public String type;
    };

    /**
     * Names the flow this info belongs to. sliderVerifyUsage branches on it, and the factories
     * take it from the caller.
     */
    public enum Usage {
        Register,
        ChangeAccount,
        BindAccount,
        UnBindAccount,
        ResetPassword,
        ThransferDevices,
        CloudStorage,
        AccountCancellation,
        ExportAccountInfo,
        ResetCustomPassword,
        ForgetPassword,
        LoginAccount,
        ModifyPassword,
        TerminalBindConfigure,
        BindUserAccount,
        GetDevicePassword
    };

    /**
     * 账号校验方式
     */
    public int accountFunction() {
        // Starts from PHONE (0) and adds EMAIL only for an Email type. A null or Phone type gives
        // 0, and Email gives 0x40000000. The result holds no operation bits, so it can be passed
        // as accountType to makeAccountFunctionSpec.
        int accountFunction = AccountFunctionSpec.PHONE;
        if (null != accountType && accountType == AccountType.Email) {
            accountFunction += AccountFunctionSpec.EMAIL;
        }

        return accountFunction;
    }

    /**
     * 是否需要滑块校验
     */
    public boolean sliderVerifyUsage() {
        // Returns true for exactly five usages: LoginAccount, Register, BindAccount,
        // AccountCancellation and ResetCustomPassword. Any other usage gives false.
        if (null != usage) {
            return (usage == UniAccountUniversalInfo.Usage.LoginAccount || usage == UniAccountUniversalInfo.Usage.Register ||
                    usage == UniAccountUniversalInfo.Usage.BindAccount || usage == UniAccountUniversalInfo.Usage.AccountCancellation
                    || usage == UniAccountUniversalInfo.Usage.ResetCustomPassword);
        }
        
        // A usage that was never set (null) needs no slider check.
        return false;
    }


    /**
     * usage - 使用场景
     */
    private Usage usage;


    /**
     * 账号类型
     */
    private AccountType accountType;


    /**
     * 账号名，比如手机、邮箱等
     */
    private String account = "";


    /**
     * 国家
     */
    private String country;


    /**
     * 国家号码
     */
    private String areaCode = "";

    /**
     * 验证码
     */
    private String valideCode;

    /**
     * 账号密码
     */
    private String password;

    /**
     * 原账号的密码
     */
    private String originalPassword;

    /**
     * 国家编码
     */
    private String countryCode;


    /**
     * 滑块校验id
     */
    private String captchaVerification = "";


    /**
     * 是否选择手机方式
     */
    private boolean selectPhone = false;

    /**
     * 迪盟密码
     */
    private boolean isDimou = false;

    /**
     * Starts as an empty string, like account, areaCode and captchaVerification, so those getters
     * return "" until set. country, valideCode, password, originalPassword and countryCode start
     * null.
     */
    private String dimouResetPwdTemp = "";

    /**
     * dimou 邮箱重试次数
     */
    private int emailRetryCount = 0;
    /**
     * 是否是第三方账号
     */
    private boolean isThirdAccount = false;

    public Usage getUsage() {
        return usage;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Accepts null, which replaces the "" default, so readers of getAccount cannot rely on a
     * non-null value.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getValideCode() {
        return valideCode;
    }

    public void setValideCode(String valideCode) {
        this.valideCode = valideCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public boolean isSelectPhone() {
        return selectPhone;
    }

    public void setSelectPhone(boolean selectPhone) {
        this.selectPhone = selectPhone;
    }

    /**
     * Creates a fresh info with type Email and the given usage and account. Every other field
     * keeps its default, so accountFunction() on the result returns EMAIL.
     */
    public static UniAccountUniversalInfo createChangeEmailInfo(String account, Usage usage) {
        UniAccountUniversalInfo info = new UniAccountUniversalInfo();
        info.setAccountType(AccountType.Email);
        info.setUsage(usage);
        info.setAccount(account);

        return info;
    }

    /**
     * Works like createChangeEmailInfo but sets type Phone, so accountFunction() on the result
     * returns PHONE (0).
     */
    public static UniAccountUniversalInfo createChangePhoneInfo(String account, Usage usage) {
        UniAccountUniversalInfo info = new UniAccountUniversalInfo();
        info.setAccountType(AccountType.Phone);
        info.setUsage(usage);
        info.setAccount(account);

        return info;
    }

    public boolean isDimou() {
        return isDimou;
    }

    public void setDimou(boolean dimou) {
        isDimou = dimou;
    }


    public String getDimouResetPwdTemp() {
        return dimouResetPwdTemp;
    }

    public void setDimouResetPwdTemp(String dimouResetPwdTemp) {
        this.dimouResetPwdTemp = dimouResetPwdTemp;
    }

    public int getEmailRetryCount() {
        return emailRetryCount;
    }

    /**
     * Stores any value as given, with no range check. No method here counts retries up or resets
     * them.
     */
    public void setEmailRetryCount(int emailRetryCount) {
        this.emailRetryCount = emailRetryCount;
    }

    public boolean isThirdAccount() {
        return isThirdAccount;
    }

    public void setThirdAccount(boolean thirdAccount) {
        isThirdAccount = thirdAccount;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }
}

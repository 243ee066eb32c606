/*
 * Profile of the signed-in account: ids, names, contact and sign-in data, region, server
 * addresses, an avatar and two account flags. Nearly every field is plain storage behind a getter,
 * a setter or both. Two getters derive values: getHeadIconUrl from the nested UserIcon, and
 * getUserLoginAccount from the sign-in mail and phone. The UserIcon is shared, not copied, so
 * edits to the object returned by getUserIcon show up in getHeadIconUrl.
 */
package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

public class UniUserInfo implements Serializable {
    /** The account's avatar: where it is, its checksum, and the checksum of the copy kept here. */
    public static class UserIcon implements Serializable {
        /**
         * Public fields with no accessors, so any holder of the same UserIcon can change them.
         */
        public String avatarUrl;
        public String avatarMD5;
        public String lastMD5;
        /**
         * Another avatar address kept next to avatarUrl; getHeadIconUrl does not read it.
         */
        public String tintAvatarUrl;
    }

    private String config;
    private String country;
    /**
     * A DimouInfo object, stored and returned as the same reference.
     */
    private DimouInfo dimouInfo;
    private String domainAddr;
    private String email;
    private String entryUrl;
    private String facebookName;
    /**
     * Sign-in phone and area code are kept apart from phone and areaCode, and getUserLoginAccount
     * reads only the sign-in ones.
     */
    private String loginAreaCode;
    private String loginPhone;
    private String nickName;
    private String phone;
    private String sessionId;
    private String token;
    private UserIcon userIcon;
    /**
     * A long id that reads 0 until setUserId is called.
     */
    private long userId;
    private String username;
    private String weixinName;
    private String preCountry;
    /**
     * An int kind of account with a default of 0; its values are not defined here.
     */
    private int userType;
    private String areaCode;
    private String loginEmail;
    /**
     * openUserId and openUserToken are stored separately, so setting one leaves the other as it
     * was.
     */
    private String openUserId;
    private String openUserToken;
    /**
     * Address text kept as given; setSseUrl and getSseUrl neither check nor change it.
     */
    private String sseUrl;
    private String countryName;
    /**
     * Both flags read false until set, and their getters use the prefix get rather than is.
     */
    private boolean validationFlag;
    private boolean verified;

    public String getConfig() {
        return config;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public DimouInfo getDimouInfo() {
        return dimouInfo;
    }

    public void setDimouInfo(DimouInfo dimouInfo) {
        this.dimouInfo = dimouInfo;
    }

    public String getDomainAddr() {
        return domainAddr;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public String getFacebookName() {
        return facebookName;
    }

    /** The avatar's address, as the cloud gave it in the user icon. */
    public String getHeadIconUrl() {
        // Null when no UserIcon was set, otherwise the icon's avatarUrl, which may itself be null.
        return userIcon == null ? null : userIcon.avatarUrl;
    }

    public String getLoginAreaCode() {
        return loginAreaCode;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public UserIcon getUserIcon() {
        return userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setPreCountry(String preCountry) {
        this.preCountry = preCountry;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
    /**
     * Stores the caller's UserIcon itself; passing null makes getHeadIconUrl return null.
     */
    public void setUserIcon(UserIcon userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public void setLoginAreaCode(String loginAreaCode) {
        this.loginAreaCode = loginAreaCode;
    }

    public void setLoginEmail(String loginEmail) {
        this.loginEmail = loginEmail;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public void setOpenUserId(String openUserId) {
        this.openUserId = openUserId;
    }

    public void setOpenUserToken(String openUserToken) {
        this.openUserToken = openUserToken;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public String getOpenUserToken() {
        return openUserToken;
    }

    public void setSseUrl(String sseUrl) {
        this.sseUrl = sseUrl;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDomainAddr(String domainAddr) {
        this.domainAddr = domainAddr;
    }

    public int getUserType() {
        return userType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    /** The account the user signs in with: the sign-in mail address, or the sign-in phone when there is none. */
    public String getUserLoginAccount() {
        // An empty mail counts as none: loginEmail "" with loginPhone "12345" gives "12345", while
        // a non-empty loginEmail "x" wins over any phone. With a null or empty mail and a null
        // phone, the result is null.
        return loginEmail != null && !loginEmail.isEmpty() ? loginEmail : loginPhone;
    }

    public String getSseUrl() {
        return sseUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /** Whether the account asks for a code when it signs in on a new terminal. */
    public boolean getValidationFlag() {
        return validationFlag;
    }

    public void setValidationFlag(boolean validationFlag) {
        this.validationFlag = validationFlag;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}

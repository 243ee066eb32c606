/*
 * Models the reply to a user-profile request. An outer code, message and success flag wrap a
 * DataBean of account, contact, avatar, third-party and verification details, which in turn holds
 * a list of ThirdAccountsBean entries. Every type is a mutable holder with public fields plus
 * getters and setters. toString on the outer object prints the DataBean, whose toString formats
 * each scalar field and passes the list to listToString, which calls each entry's own toString.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetUserInfoResp implements Serializable
{
    /** 响应码 */
    public String code;
    /** 响应信息 */
    public String msg;
    /** 是否成功 */
    public boolean success;
    /**
     * Null unless set. getData() returns it unchanged, so reading any profile field needs a null
     * check first.
     */
    public DataBean data;

    /**
     * success starts false and data starts null, so a reply built through setters reports failure
     * until setSuccess(true) runs.
     */
    public GetUserInfoResp() {}

    @Override
    public String toString()
    {
        return '{' +
                "code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                '}';
    }

    /**
     * Takes code, msg, success and data in field order.
     */
    public GetUserInfoResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Several fields look alike but are stored separately, such as phone and loginPhone, email and
     * loginEmail, and areaCode and loginAreaCode. Nothing here copies one into the other, so each
     * must be read on its own.
     */
    public static class DataBean implements java.io.Serializable
    {

        /** 用户id */
        public long userId;

        public String phone;
        /** 入口地址 */
        public String entryUrl;
        public String entryUrlV2;
        public String country;
        public String countryName;
        /** 地区区号 */
        public String areaCode;
        public String email;
        public String nickname;
        /** 头像地址 */
        public String avatarUrl;
        /** 已加色头像地址 */
        public String tintAvatarUrl;
        /** 头像MD5值 */
        public String avatarMD5;
        /** 三方账号id */
        public String openUserId;
        /** 三方账号token */
        public String openUserToken;
        /** 配置 */
        public String config;
        /** 三方域名 */
        public String domainAddr;
        /** 用户是否验证 */
        public boolean validationFlag;
        /** 是否已验证 */
        public boolean verified;
        /** 用户登录邮箱 */
        public String loginEmail;
        /** 用户登录手机 */
        public String loginPhone;
        /** 用户登录手机区号 */
        public String loginAreaCode;
        public String username;

        /**
         * Returns [] for a null or empty list. Otherwise it appends each element's toString
         * followed by a comma, removes the final comma and closes the bracket. For example, two
         * accounts with nicknames a and c and types b and d give
         * [{nickname:a,type:b},{nickname:c,type:d}].
         */
        public String listToString(List list) {
            // The non-empty check protects the comma removal below: with at least one element
            // there is always a trailing comma to delete.
            if (list != null && list.size() != 0) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                // Elements are handled as Object, so any element type prints, but a null element
                // makes o.toString() throw NullPointerException.
                for (Object o : list) {
                    stringBuffer.append(o.toString());
                    stringBuffer.append(",");
                }
                // 去掉末尾多余的逗号
                stringBuffer.delete(stringBuffer.length() - 1,
                        stringBuffer.length());
                stringBuffer.append("]");
                return stringBuffer.toString();
            }
            return "[]";
        }

        @Override
        public String toString()
        {
            // Prints every field, including the third-party token. The list goes through
            // listToString rather than List.toString, so a null list shows as [] and entries are
            // joined without a space after each comma.
            return '{' +
                    "userId:" + userId +
                    ",phone:" + phone +
                    ",entryUrl:" + entryUrl +
                    ",entryUrlV2:" + entryUrlV2 +
                    ",country:" + country +
                    ",countryName:" + countryName +
                    ",areaCode:" + areaCode +
                    ",email:" + email +
                    ",nickname:" + nickname +
                    ",avatarUrl:" + avatarUrl +
                    ",tintAvatarUrl:" + tintAvatarUrl +
                    ",avatarMD5:" + avatarMD5 +
                    ",openUserId:" + openUserId +
                    ",openUserToken:" + openUserToken +
                    ",config:" + config +
                    ",domainAddr:" + domainAddr +
                    ",validationFlag:" + validationFlag +
                    ",verified:" + verified +
                    ",loginEmail:" + loginEmail +
                    ",loginPhone:" + loginPhone +
                    ",loginAreaCode:" + loginAreaCode +
                    ",username:" + username +
                    ",thirdAccounts:" + listToString(thirdAccounts) +
                    '}';
        }

        /**
         * Declared with an element type, while the constructor and setter take a raw List.
         * Elements are therefore not type-checked when stored, and a wrong type surfaces only as a
         * ClassCastException where code reads them as ThirdAccountsBean. For Java serialization
         * the list instance itself must also be serializable, as ArrayList is.
         */
        public List<ThirdAccountsBean> thirdAccounts;

        /**
         * Leaves userId at 0, both flags false and every reference, thirdAccounts included, null.
         */
        public DataBean() {}

        /**
         * Takes twenty-three arguments in field order, most of them Strings, so a misplaced
         * argument compiles. validationFlag comes before verified, and loginEmail comes before
         * loginPhone and loginAreaCode.
         */
        public DataBean(long userId, String phone, String entryUrl, 
                        String entryUrlV2, String country, String countryName, 
                        String areaCode, String email, String nickname, 
                        String avatarUrl, String tintAvatarUrl, String avatarMD5, String openUserId, String openUserToken,
                        String config, String domainAddr, boolean validationFlag, boolean verified, 
                        String loginEmail, String loginPhone, 
                        String loginAreaCode, String username, List thirdAccounts)
        {
            this.userId = userId;
            this.phone = phone;
            this.entryUrl = entryUrl;
            this.entryUrlV2 = entryUrlV2;
            this.country = country;
            this.countryName = countryName;
            this.areaCode = areaCode;
            this.email = email;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.tintAvatarUrl = tintAvatarUrl;
            this.avatarMD5 = avatarMD5;
            this.openUserId = openUserId;
            this.openUserToken = openUserToken;
            this.config = config;
            this.domainAddr = domainAddr;
            this.validationFlag = validationFlag;
            this.verified = verified;
            this.loginEmail = loginEmail;
            this.loginPhone = loginPhone;
            this.loginAreaCode = loginAreaCode;
            this.username = username;
            // Stores the caller's list reference itself, so later changes to that list show up in
            // this object.
            this.thirdAccounts = thirdAccounts;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAvatarMD5() {
            return avatarMD5;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getConfig() {
            return config;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getDomainAddr() {
            return domainAddr;
        }

        public String getEmail() {
            return email;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public String getEntryUrlV2() {
            return entryUrlV2;
        }

        public String getLoginAreaCode() {
            return loginAreaCode;
        }

        public String getLoginEmail() {
            return loginEmail;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenUserId() {
            return openUserId;
        }

        public String getOpenUserToken() {
            return openUserToken;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Returns the stored list, not a copy. It may be null, which listToString prints as [].
         */
        public List<ThirdAccountsBean> getThirdAccounts() {
            return thirdAccounts;
        }

        public String getTintAvatarUrl() {
            return tintAvatarUrl;
        }

        public long getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public boolean getValidationFlag() {
            return validationFlag;
        }

        public boolean getVerified() {
            return verified;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAvatarMD5(String avatarMD5) {
            this.avatarMD5 = avatarMD5;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDomainAddr(String domainAddr) {
            this.domainAddr = domainAddr;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public void setEntryUrlV2(String entryUrlV2) {
            this.entryUrlV2 = entryUrlV2;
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

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenUserId(String openUserId) {
            this.openUserId = openUserId;
        }

        public void setOpenUserToken(String openUserToken) {
            this.openUserToken = openUserToken;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Accepts a raw List, so elements are not checked against ThirdAccountsBean when stored.
         */
        public void setThirdAccounts(List thirdAccounts) {
            this.thirdAccounts = thirdAccounts;
        }

        public void setTintAvatarUrl(String tintAvatarUrl) {
            this.tintAvatarUrl = tintAvatarUrl;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setValidationFlag(boolean validationFlag) {
            this.validationFlag = validationFlag;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        /**
         * Represents one linked third-party account as a nickname and a platform type, both
         * Strings. Implementing Serializable lets it be written inside a serialized DataBean list.
         */
        public static class ThirdAccountsBean implements java.io.Serializable
        {

            /**
             * 昵称
             */
            public String nickname;
            /**
             * 三方平台类型
             */
            public String type;

            public ThirdAccountsBean() {}

            @Override
            public String toString()
            {
                // Produces the {nickname:...,type:...} form that listToString joins with commas.
                return '{' +
                        "nickname:" + nickname +
                        ",type:" + type +
                        '}';
            }

            /**
             * Takes the nickname first, then the type; both are Strings, so swapped arguments
             * still compile.
             */
            public ThirdAccountsBean(String nickname, String type) {
                this.nickname = nickname;
                this.type = type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getType() {
                return type;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}

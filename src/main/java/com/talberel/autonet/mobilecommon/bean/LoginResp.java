/*
 * Models a login reply as a three-level tree: LoginResp holds a DataBean, and the DataBean holds a
 * DimouInfoBean. The outer level has a code, a message and a success flag. The payload carries
 * user, token and session values. Each toString renders its own fields inside braces and
 * concatenates the child object, which calls the child's toString, so printing the outer object
 * prints the whole tree. Java serialization requires every referenced object to be Serializable,
 * so the two nested classes implement it too, letting a LoginResp be written together with its
 * payload.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 返回结果
 * </pre>
 */
@Keep
public class LoginResp implements Serializable {

    /**
     * The code is text in this reply, so callers compare it as a String, not as a number.
     */
    public String code;
    public String msg;
    /**
     * Primitive boolean, so a freshly built instance holds false until it is set.
     */
    public boolean success;
    /**
     * Can be null, for example after the no-arg constructor. toString then prints "data:null", and
     * callers of getData need to check for null before they read payload fields.
     */
    public DataBean data;

    @Override
    public String toString() {
        // When data is non-null, concatenation calls data.toString(), so the output nests the
        // payload, as in "{code:X,msg:Y,success:true,data:{scope:…}}".
        return "{code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                "}";
    }

    /**
     * Leaves code, msg and data null and success false.
     */
    public LoginResp() {
    }

    public LoginResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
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
     * A static nested class, so it can be created without a LoginResp instance, through its own
     * no-arg constructor.
     */
    public static class DataBean implements Serializable {
        public String scope;
        public String userId;
        public String companyId;
        public String username;
        /**
         * Both flags are primitive booleans and stay false until set.
         */
        public boolean loginFirst;
        public boolean loginSwitch;
        public String salt;
        public String domainAddr;
        public String accessToken;
        public String tokenType;
        /**
         * Held as a String, so any arithmetic needs parsing first, and a non-numeric value fails
         * at the point of parsing, not here.
         */
        public String expiresIn;
        public String sessionId;
        /**
         * Also a String, so it needs parsing in the same way as expiresIn before use as a count.
         */
        public String failNum;
        /**
         * Rendered through its own toString. When it is unset, the output shows "dimouInfo:null".
         */
        public DimouInfoBean dimouInfo;
        public String sseUrl;

        public DataBean() {
        }

        @Override
        public String toString() {
            // Renders all fifteen fields in declaration order, and concatenation expands dimouInfo
            // into its own braces.
            return "{scope:" + scope +
                    ",userId:" + userId +
                    ",companyId:" + companyId +
                    ",username:" + username +
                    ",loginFirst:" + loginFirst +
                    ",loginSwitch:" + loginSwitch +
                    ",salt:" + salt +
                    ",domainAddr:" + domainAddr +
                    ",accessToken:" + accessToken +
                    ",tokenType:" + tokenType +
                    ",expiresIn:" + expiresIn +
                    ",sessionId:" + sessionId +
                    ",failNum:" + failNum +
                    ",dimouInfo:" + dimouInfo +
                    ",sseUrl:" + sseUrl +
                    "}";
        }

        /**
         * Takes all fifteen fields in declaration order. Most of them are Strings, so a swapped
         * argument still compiles and goes into the wrong field.
         */
        public DataBean(String scope, String userId, String companyId, String username, boolean loginFirst, boolean loginSwitch, String salt, String domainAddr, String accessToken, String tokenType, String expiresIn, String sessionId, String failNum, DimouInfoBean dimouInfo, String sseUrl) {
            this.scope = scope;
            this.userId = userId;
            this.companyId = companyId;
            this.username = username;
            this.loginFirst = loginFirst;
            this.loginSwitch = loginSwitch;
            this.salt = salt;
            this.domainAddr = domainAddr;
            this.accessToken = accessToken;
            this.tokenType = tokenType;
            this.expiresIn = expiresIn;
            this.sessionId = sessionId;
            this.failNum = failNum;
            this.dimouInfo = dimouInfo;
            this.sseUrl = sseUrl;
        }

        public String getAccessToken() {
            return this.accessToken;
        }

        public String getCompanyId() {
            return this.companyId;
        }

        public DimouInfoBean getDimouInfo() {
            return this.dimouInfo;
        }

        public String getDomainAddr() {
            return this.domainAddr;
        }

        public String getExpiresIn() {
            return this.expiresIn;
        }

        public String getFailNum() {
            return this.failNum;
        }

        public boolean getLoginFirst() {
            return this.loginFirst;
        }

        public boolean getLoginSwitch() {
            return this.loginSwitch;
        }

        public String getSalt() {
            return this.salt;
        }

        public String getScope() {
            return this.scope;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        public String getSseUrl() {
            return this.sseUrl;
        }

        public String getTokenType() {
            return this.tokenType;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getUsername() {
            return this.username;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDimouInfo(DimouInfoBean dimouInfo) {
            this.dimouInfo = dimouInfo;
        }

        public void setDomainAddr(String domainAddr) {
            this.domainAddr = domainAddr;
        }

        public void setExpiresIn(String expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setFailNum(String failNum) {
            this.failNum = failNum;
        }

        public void setLoginFirst(boolean loginFirst) {
            this.loginFirst = loginFirst;
        }

        public void setLoginSwitch(boolean loginSwitch) {
            this.loginSwitch = loginSwitch;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setSseUrl(String sseUrl) {
            this.sseUrl = sseUrl;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * The leaf of the tree: it holds only two booleans and two Strings, so its toString ends the
     * nested rendering.
     */
    public static class DimouInfoBean implements Serializable {
        public boolean upgradeable;
        public boolean imouRegister;
        public String username;
        public String token;

        @Override
        public String toString() {
            // With upgradeable true, imouRegister false, username "n" and token unset, the result
            // is "{upgradeable:true,imouRegister:false,username:n,token:null}".
            return "{upgradeable:" + upgradeable +
                    ",imouRegister:" + imouRegister +
                    ",username:" + username +
                    ",token:" + token +
                    "}";
        }

        /**
         * Leaves both flags false and both Strings null.
         */
        public DimouInfoBean() {
        }

        public DimouInfoBean(boolean upgradeable, boolean imouRegister, String username, String token) {
            this.upgradeable = upgradeable;
            this.imouRegister = imouRegister;
            this.username = username;
            this.token = token;
        }

        public boolean getImouRegister() {
            return this.imouRegister;
        }

        public String getToken() {
            return this.token;
        }

        public boolean getUpgradeable() {
            return this.upgradeable;
        }

        public String getUsername() {
            return this.username;
        }

        public void setImouRegister(boolean imouRegister) {
            this.imouRegister = imouRegister;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUpgradeable(boolean upgradeable) {
            this.upgradeable = upgradeable;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}

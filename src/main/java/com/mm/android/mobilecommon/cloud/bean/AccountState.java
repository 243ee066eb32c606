/*
 * Holds an account name and a state as two plain strings, with getters and setters that do no
 * checking or conversion.
 */
package com.mm.android.mobilecommon.cloud.bean;

public class AccountState {
    private String account;
    private String state;

    public String getAccount() {
        return account;
    }

    public String getState() {
        return state;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setState(String state) {
        this.state = state;
    }
}

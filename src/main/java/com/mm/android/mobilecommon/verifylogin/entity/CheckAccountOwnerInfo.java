/*
 * Carries three yes-or-no answers from an account ownership check: already registered, not
 * existing, and upgradeable. It is Serializable so it can be passed whole. Each flag stays false
 * until its setter runs, and setNotExist writes the isNotExist field.
 */
package com.mm.android.mobilecommon.verifylogin.entity;

import java.io.Serializable;

/**
 * 账号归属检查返回的数据
 */
public class CheckAccountOwnerInfo implements Serializable {

    // 是否为已注册用户 true:是 false:否
    private boolean imouRegister;

    // 账号是否不存在 true:是 false:否
    private boolean isNotExist;

    // 是否可升级 true:可升级 false:不可升级
    private boolean upgradeable;

    public boolean isImouRegister() {
        return imouRegister;
    }

    public boolean isNotExist() {
        return isNotExist;
    }

    public boolean isUpgradeable() {
        return upgradeable;
    }

    public void setImouRegister(boolean imouRegister) {
        this.imouRegister = imouRegister;
    }

    public void setNotExist(boolean notExist) {
        isNotExist = notExist;
    }

    public void setUpgradeable(boolean upgradeable) {
        this.upgradeable = upgradeable;
    }
}

// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.common;

import java.io.Serializable;

public class OpenUserInfo implements Serializable {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}

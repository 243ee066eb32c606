package com.mm.android.mobilecommon.base;

import androidx.annotation.StringRes;

/**
 * BaseActivity with the short toast helpers the older fragment screens call.
 */
public class BaseFragmentActivity extends BaseActivity {

    protected void toast(@StringRes int resId) {
        showToast(resId);
    }

    protected void toast(String msg) {
        showToast(msg);
    }
}

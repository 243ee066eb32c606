package com.mm.android.mobilecommon.mvp;

import android.content.Context;

/**
 * What every MVP screen offers its presenter: toasts, the progress dialog, the soft keyboard,
 * its context and whether it is still alive.
 */
public interface IBaseView {

    void showToastInfo(int tipId);

    void showToastInfo(String tip);

    /**
     * @param resultCode 20000 shows the success icon; other values show the plain tip
     */
    void showToastInfo(String tip, int resultCode);

    /**
     * Same as {@link #showToastInfo(String, int)} with the text of a string resource.
     */
    default void showToastInfo(int tipId, int resultCode) {
        Context context = getContextInfo();
        if (context != null) {
            showToastInfo(context.getString(tipId), resultCode);
        }
    }

    void showProgressDialog();

    void showProgressDialog(int msgId, boolean cancelAble);

    void showProgressDialog(String msg, boolean cancelAble);

    void cancelProgressDialog();

    void hideProgressDialog();

    Context getContextInfo();

    void hideSoftKeyBoard();

    void showSoftKeyBoard();

    /**
     * False once the screen is finishing or destroyed; handlers then drop their results.
     */
    boolean isViewActive();
}

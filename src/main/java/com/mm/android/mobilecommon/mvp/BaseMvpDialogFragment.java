/*
 * Gives the dialog fragments the screen side of the presenter contract, reached through the host
 * activity and the fragment's own view. The fragment owns at most one ProgressDialog at a time: it
 * is built on the first show, reused by later shows and dropped on hide. onDestroy dismisses it
 * before the presenter is released, so a dialog left open by the presenter does not outlive the
 * fragment.
 */
package com.mm.android.mobilecommon.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

/**
 * Base of the MVP dialog fragments, with the same order as BaseMvpFragment: initView(view),
 * initPresenter, initData once the view is created; the presenter is released in onDestroy.
 *
 * @param <T> the presenter type
 */
public class BaseMvpDialogFragment<T> extends BaseDialogFragment implements IBaseView {

    /**
     * Set by the subclass in initPresenter; onDestroy releases it only when it implements
     * IBasePresenter.
     */
    protected T mPresenter;

    /**
     * Null until the first show and again after each hide, so a dismissed dialog is never shown
     * again.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initPresenter();
        initData();
    }

    protected void initView(View view) {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        // Runs before unInit and super.onDestroy, so the dialog is closed while the activity
        // window still exists.
        hideProgressDialog();
        if (mPresenter instanceof IBasePresenter) {
            ((IBasePresenter) mPresenter).unInit();
        }
        super.onDestroy();
    }

    @Override
    public void showToastInfo(int tipId) {
        toast(tipId);
    }

    @Override
    public void showToastInfo(String tip) {
        toast(tip);
    }

    @Override
    public void showToastInfo(String tip, int resultCode) {
        toast(tip);
    }

    @Override
    public void showProgressDialog() {
        // A null message shows the dialog with no text, and it is not cancelable.
        showProgressDialog(null, false);
    }

    @Override
    public void showProgressDialog(int msgId, boolean cancelAble) {
        showProgressDialog(getString(msgId), cancelAble);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelAble) {
        // With no activity there is no window to attach the dialog to, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // A dialog still on screen is reused: its message and cancelability are replaced and show
        // is called again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelAble);
        progressDialog.show();
    }

    @Override
    public void cancelProgressDialog() {
        hideProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next show build a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public Context getContextInfo() {
        return getActivity();
    }

    @Override
    public void hideSoftKeyBoard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // With flags 0 the keyboard is hidden however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftKeyBoard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is requested for the child that has focus; SHOW_IMPLICIT marks the
            // request as not made directly by the user.
            imm.showSoftInput(view.findFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public boolean isViewActive() {
        // Example: after the user leaves, the activity is finishing, so this returns false even
        // while the fragment is still added.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }
}

package com.mm.android.mobilecommon.mvp;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseActivity;

/**
 * Base of the MVP screens. onCreate runs initLayout (sets the content view), initView (finds the
 * views), initPresenter (creates mPresenter with this screen as its view), bindEvent (sets the
 * listeners) and initData (hands the presenter the start data), in that order. onDestroy releases
 * the presenter.
 *
 * @param <T> the presenter type
 */
public class BaseMvpActivity<T> extends BaseActivity implements IBaseView {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initPresenter();
        bindEvent();
        initData();
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void bindEvent() {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof IBasePresenter) {
            ((IBasePresenter) mPresenter).unInit();
        }
        super.onDestroy();
    }

    @Override
    public void showToastInfo(int tipId) {
        showToast(tipId);
    }

    @Override
    public void showToastInfo(String tip) {
        showToast(tip);
    }

    @Override
    public void showToastInfo(String tip, int resultCode) {
        showToast(tip, resultCode);
    }

    @Override
    public void showToastInfo(int tipId, int resultCode) {
        showToast(tipId, resultCode);
    }

    @Override
    public void cancelProgressDialog() {
        hindProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        hindProgressDialog();
    }

    @Override
    public Context getContextInfo() {
        return this;
    }

    @Override
    public void hideSoftKeyBoard() {
        hindSoftKeyboard();
    }

    @Override
    public void showSoftKeyBoard() {
        showInputMethod();
    }

    @Override
    public boolean isViewActive() {
        return !isFinishing() && !isDestroyed();
    }
}

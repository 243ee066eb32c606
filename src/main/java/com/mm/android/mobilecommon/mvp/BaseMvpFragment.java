package com.mm.android.mobilecommon.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;

/**
 * Base of the MVP fragments. The subclass inflates its view in onCreateView; once it is created,
 * initPresenter, initView(view), initTitle, bindEvent and initData run in that order: the
 * presenter exists when the views are bound (the play pages hand their play window to it in
 * initView). onDestroy releases the presenter.
 *
 * @param <T> the presenter type
 */
public class BaseMvpFragment<T> extends BaseFragment implements IBaseView {

    protected T mPresenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView(view);
        initTitle();
        bindEvent();
        initData();
    }

    protected void initView(View view) {
    }

    protected void initTitle() {
    }

    protected void bindEvent() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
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
        toast(tip, resultCode);
    }

    @Override
    public void showToastInfo(int tipId, int resultCode) {
        toast(tipId, resultCode);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(0);
    }

    @Override
    public void showProgressDialog(int msgId, boolean cancelAble) {
        if (getActivity() != null) {
            showProgressDialogFragment(getActivity(), getString(msgId));
        }
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelAble) {
        if (getActivity() != null) {
            showProgressDialogFragment(getActivity(), msg);
        }
    }

    @Override
    public void cancelProgressDialog() {
        cancleProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        hideProgressDialogFragment();
    }

    @Override
    public Context getContextInfo() {
        return getActivity();
    }

    @Override
    public boolean isViewActive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }
}

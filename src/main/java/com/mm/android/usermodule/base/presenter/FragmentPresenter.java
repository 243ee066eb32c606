package com.mm.android.usermodule.base.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;

import app.base.BaseDelegate;

/**
 * A fragment that keeps a screen's logic while a {@link BaseDelegate} of the class the subclass
 * names holds its views. The delegate is made and inflated in onCreateView; once the view exists
 * the hooks run in this order: initView, bindViews, bindClickListeners, setListeners, initData.
 *
 * @param <T> the delegate class
 */
public abstract class FragmentPresenter<T extends BaseDelegate> extends BaseFragment {
    /**
     * The one delegate of this screen. The subclasses name it delegate, presenter, viewModel or
     * viewDelegate; all four hold the same instance. The result handlers of a screen read it too.
     */
    public T delegate;
    protected T presenter;
    protected T viewModel;
    protected T viewDelegate;

    /** The delegate class to make; subclasses name it here or in {@link #getViewModelClass()}. */
    protected Class<? extends T> getPresenterClass() {
        return getViewModelClass();
    }

    protected Class<? extends T> getViewModelClass() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            delegate = getPresenterClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make the delegate of " + getClass().getName(), e);
        }
        presenter = delegate;
        viewModel = delegate;
        viewDelegate = delegate;
        delegate.create(inflater, container);
        return delegate.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindViews();
        bindClickListeners();
        setListeners();
        initData();
    }

    /** Sets up views beyond what the delegate's own initView did. */
    protected void initView() {
    }

    /** Binds click listeners to the delegate's views. */
    protected void bindViews() {
    }

    protected void bindClickListeners() {
    }

    protected void setListeners() {
    }

    /** Fills the views from the arguments and services. */
    protected void initData() {
    }

    /** Open to the screen's result handlers, which live beside the fragment. */
    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String content, int errorCode) {
        super.toast(content, errorCode);
    }
}

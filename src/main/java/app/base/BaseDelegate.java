package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view side of a screen that a {@link com.mm.android.usermodule.base.presenter.FragmentPresenter}
 * drives: it inflates {@link #getLayoutId()}, looks its views up in {@link #initView()} and offers
 * setters and getters to the fragment, which keeps the screen's logic.
 */
public abstract class BaseDelegate {
    private View rootView;

    public abstract int getLayoutId();

    /** Inflates the layout into the fragment's container (not attached) and runs initView. */
    public void create(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
    }

    /** Looks the views up; subclasses call super first. */
    public void initView() {
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /** Sets one click listener on each of the views with the given ids. */
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            findView(id).setOnClickListener(listener);
        }
    }
}

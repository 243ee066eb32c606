package com.mm.android.mobilecommon.mvp;

import android.content.Context;

import com.mm.android.mobilecommon.base.adapter.CommonAdapter;

import java.util.List;

/**
 * List adapter that reads and changes its state through the screen's presenter, which the screen
 * hands over with initPresenter.
 *
 * @param <P> the presenter type
 * @param <T> the row type
 */
public abstract class BaseMvpAdapter<P, T> extends CommonAdapter<T> {

    protected P mPresenter;

    public BaseMvpAdapter(int resource, List<T> list, Context context) {
        super(resource, list, context);
    }

    public abstract void initPresenter(P presenter);
}

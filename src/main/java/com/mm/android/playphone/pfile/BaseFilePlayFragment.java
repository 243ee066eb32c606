package com.mm.android.playphone.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import java.util.List;

import app.play.mvp.LiveWindowView;

public abstract class BaseFilePlayFragment<T extends app.play.mvp.PlayPresenter> extends BasePlayFragment<T> implements LiveWindowView {


    /**
     * A local file plays in its one window: there is no device selector to open.
     */
    @Override
    public void showDeviceSelector(List<Integer> position,String tag) {

    }

}

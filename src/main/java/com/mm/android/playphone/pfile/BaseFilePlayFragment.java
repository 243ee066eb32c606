package com.mm.android.playphone.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import java.util.List;

import app.play.mvp.LiveWindowView;

public abstract class BaseFilePlayFragment<T> extends BasePlayFragment<T> implements LiveWindowView {


    /**
     * Does nothing when a window is selected; subclasses may override.
     */
    @Override
    public void onWindowSelected(List<Integer> position,String tag) {

    }

}

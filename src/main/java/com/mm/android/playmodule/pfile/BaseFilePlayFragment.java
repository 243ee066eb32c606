/*
 * Abstract base for local-file play fragments. It gives channel selection an empty handler, so
 * subclasses only override it when they need it.
 */
package com.mm.android.playmodule.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import app.play.mvp.LiveWindowView;

import java.util.List;

/** 本地查看Fragment */
public abstract class BaseFilePlayFragment<T> extends BasePlayFragment<T> implements LiveWindowView {

    @Override
    public void onSelectChannels(List<Integer> channelList, String previewType){

    }

}

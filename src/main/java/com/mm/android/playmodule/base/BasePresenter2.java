/*
 * Holds a playback presenter's collaborators, set once in the constructor: a weakly held view, a
 * data source model and three playback controllers, all protected for subclasses.
 */
package com.mm.android.playmodule.base;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.ref.WeakReference;

import app.playback.PlayWindowPresenter;
import app.playback.datasource.PlaybackDataSource;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;

public class BasePresenter2<T extends IBaseView, F extends PlaybackDataSource> {

    protected WeakReference<T> viewRef;
    protected F model;
    protected PlayWindowController interactor;
    protected PlayPresenter manager;
    protected PlayWindowPresenter repository;

    public BasePresenter2(WeakReference<T> viewRef, F model, PlayWindowController interactor, PlayPresenter manager, PlayWindowPresenter repository) {
        this.viewRef = viewRef;
        this.model = model;
        this.interactor = interactor;
        this.manager = manager;
        this.repository = repository;
    }

    /**
     * Nulls the four strong references so they can be collected; viewRef is kept, and these fields
     * must not be used afterwards.
     */
    public void release() {
        interactor = null;
        manager = null;
        model = null;
        repository = null;
    }

}

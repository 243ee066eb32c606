/*
 * Shared playback fragment logic. On the first onStart it calls the subclass's startPlayback. On
 * later starts it refreshes the presenter's current page and stops the floating window.
 * releasePlayer hides the speed and volume views, stops all windows and resumes the floating
 * window. mPresenter is cast to PlayPresenterExt throughout, and to PlaybackPresenter for the
 * speed view, so it must implement both.
 */
package com.mm.android.playmodule.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.playphone.views.FloatPlayWindow;

import app.playback.PlaybackPresenter;
import app.play.mvp.PlayPresenterExt;
import app.play.mvp.PlayWindowView;
import com.mm.android.DMSSVDP.R;

import java.util.Date;

/** 回放Fragment */
public abstract class BasePlaybackFragment<T extends PlayPresenterExt> extends BasePlayFragment<T> implements PlayWindowView {

    protected FloatPlayWindow mFloatWindow;
    /**
     * Stays true until the first onStart, so startPlayback runs once per fragment instance and
     * later starts only refresh.
     */
    private boolean mFirstStart = true;

    private void initSpeedSetView(View view) {
        speedSetView = (PlaySpeedSetView) view.findViewById(R.id.speed_set_container);
        speedSetView.setVisibility(View.GONE);
        // The cast requires the presenter to be a PlaybackPresenter; any other presenter fails
        // here with a ClassCastException during initView.
        speedSetView.setSpeedPresenter((PlaybackPresenter) mPresenter);
    }

    public void onDateSelected(Date date) {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initSpeedSetView(view);
    }

    public void onDismissControls() {
        // volumeSetView may not exist yet, so the volume view is hidden only when present. The
        // speed view is hidden in either case.
        if (volumeSetView != null) {
            hideVolumeView();
        }

        hideSpeedView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 120:
                // A result for request 120 with no intent or no extras carries no playback data,
                // so it is ignored.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                ((PlayPresenterExt) mPresenter).dispatchPlaybackData(bundle, resultCode, 1);
                // After the presenter takes in the returned data, the view is re-synced to
                // whichever window the presenter now treats as current.
                onWindowSelected(((PlayPresenterExt) mPresenter).getCurrentWindow());
                break;

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mFirstStart) {
            startPlayback();
            mFirstStart = false;
        } else {
            ((PlayPresenterExt) mPresenter).refreshCurrentPage();
            if (null != mFloatWindow) {
                mFloatWindow.stopPlaying();
            }
        }
    }

    /**
     * Called once per instance, from the first onStart.
     */
    protected abstract void startPlayback();

    @Override
    protected void releasePlayer() {
        // Speed and volume views are hidden before all windows stop. The floating window resumes
        // only after this fragment's playback is released.
        hideSpeedView();
        hideVolumeView();
        ((PlayPresenterExt) mPresenter).stopAllWindows();
        if (null != mFloatWindow) {
            mFloatWindow.resumePlay();
        }
    }
}

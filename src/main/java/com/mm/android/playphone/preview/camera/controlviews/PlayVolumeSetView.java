/*
 * Shows a volume indicator made of a sound icon and a progress bar, inflated from its layout in
 * every constructor. Callers drive it only through setSoundProgressMax and setCurrentProgress, and
 * both do nothing when the layout has no progress bar.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.DMSSVDP.R;

public class PlayVolumeSetView extends BaseView{
    private ImageView soundIcon;
    private ProgressBar soundProgress;

    public PlayVolumeSetView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayVolumeSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayVolumeSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
    	LayoutInflater.from(context).inflate(R.layout.play_volume_set_view, this);
        bindViews();
    }

    private void bindViews(){
        soundIcon = (ImageView)findViewById(R.id.sound_iv);
        soundProgress = (ProgressBar) findViewById(R.id.sound_progress);
    }

    /**
     * ProgressBar clamps the value to its current maximum, so set the maximum first. Example: with
     * a maximum of 100, setCurrentProgress(150) shows 100, and it stays at 100 even if the maximum
     * is raised to 200 afterwards.
     */
    public void setCurrentProgress(int progress){
        if(soundProgress != null){
            soundProgress.setProgress(progress);
        }
    }

    public void setSoundProgressMax(int max){
        if(soundProgress != null){
        	soundProgress.setMax(max);
        }
    }
}

/*
 * Plays a bundled guide video full screen, with a back button that closes the screen and a replay
 * button that appears when playback ends. onCreate finds the views, binds the listeners and starts
 * playback from zero through loadVideoSource, playVideo and seekAndPlay. onPause and onResume
 * share currentPosition, so leaving the screen and coming back continues from the saved point
 * instead of restarting. Replay builds the source again and plays from zero.
 */
package com.mm.android.phone.guide;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

public class GuideVideoActivity extends BaseActivity {

    private VideoView videoView;
    private ImageView titleLeftImage, replayImage;

    /**
     * Playback position in milliseconds saved by onPause; it stays 0 until a pause sees a positive
     * position, so the first onResume after onCreate does not seek a second time.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before content is added, or the framework throws;
        // the base screen's onCreate adds its content, so the request goes before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_video);
        initView();
        bindEvent();
        loadVideoSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // suspend frees the player's resources once the screen is being destroyed; the null
            // check covers a destroy before initView ran.
            videoView.suspend();
        }
    }

    @Override
    protected void onPause() {
        int videoCurrentPosition = videoView.getCurrentPosition();
        // A zero reading keeps the earlier saved position instead of overwriting it with 0.
        if (videoCurrentPosition > 0)
            currentPosition = videoCurrentPosition;
        super.onPause();
        videoView.pause();
        LogUtil.d("onPause（）-> mCurrentPosition:" + currentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume（）-> mCurrentPosition:" + currentPosition);
        // Seeks only when a position was saved; for example, a pause at 12000 ms makes the next
        // resume play from 12000.
        if (currentPosition > 0)
            seekAndPlay(currentPosition);
    }

    private void loadVideoSource() {
        // raw resource ids of the two guide videos
        String videoUri = "android.resource://" + getPackageName() + "/" + R.raw.guidance;
        // The app configuration picks the alternate file; otherwise the default guidance video
        // stays selected.
        if (AppContext.getAppConfig().useAlternateGuideVideo()) {
            videoUri = "android.resource://" + getPackageName() + "/" + R.raw.guidance_pad;
        }
        playVideo(videoUri);
    }

    private void seekAndPlay(int where) {
        videoView.seekTo(where);
        videoView.requestFocus();
        videoView.start();
    }

    private void playVideo(String videoUri) {
        videoView.setVideoPath(videoUri);
        // Passing null removes the on-screen playback controls, so the back and replay images are
        // the only controls.
        videoView.setMediaController(null);
        seekAndPlay(0);
    }

    private void bindEvent() {
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isFinishing check keeps repeated taps from calling finish again.
                if (!isFinishing())
                    finish();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The replay image is shown only after playback reaches the end.
                replayImage.setVisibility(View.VISIBLE);
            }
        });

        replayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay sets the path again and starts from 0, then hides the replay image until
                // the next completion.
                loadVideoSource();
                replayImage.setVisibility(View.GONE);
            }
        });

    }

    private void initView() {
        videoView = findViewById(R.id.videoView);
        titleLeftImage = findViewById(R.id.title_left_image);
        replayImage = findViewById(R.id.iv_guide_video_replay);
    }

}

/*
 * Records a custom ring with press-and-hold. Touch down posts a start message; the handler checks
 * the RECORD_AUDIO permission, starts the animation and progress ticks, and opens AudioCapture,
 * whose buffers are appended to audioChunks. Releasing, or reaching 10 seconds, posts a stop
 * message. stopRecording concatenates the chunks and, if any bytes came in, enables upload and
 * audition. Upload passes the bytes to the presenter. Its showRingtoneForName callback then pushes
 * CustomRingRenameFragment over this hidden fragment.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorreno.common.AudioCapture;
import com.lorreno.common.AudioCaptureListener;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;

import app.contract.ArcBytesPresenter;
import app.contract.RingtoneNameView;
import app.device.presenter.RingtoneUploadPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class CustomRingRecordFragment<T extends ArcBytesPresenter> extends BaseMvpFragment<T> implements RingtoneNameView,
        CommonTitle.OnTitleClickListener, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {
    private ImageView uploadButton;
    private ImageView auditionButton;
    private RingtoneRecordButton recordButton;
    private TextView descriptionText;
    private TextView descriptionTipText;
    private ImageView ringImage;
    /**
     * Seconds recorded so far, in 0.5 steps; reset to 0 on each stop so the next progress bar
     * starts empty.
     */
    private float recordSeconds;
    /**
     * Buffers from the capture callback in arrival order; null until the first recording and
     * replaced by a new list on each start.
     */
    private List<byte[]> audioChunks;
    /**
     * Whether this animation is running also serves as the recording-in-progress flag. Touch down
     * is ignored while it runs, and stopRecording acts only then.
     */
    private AnimationDrawable recordAnimation;
    private final int startRecordWhat = 1298;
    private final int stopRecordWhat = 1297;
    private final int progressWhat = 10001;
    // Drives recording start/stop and advances progress every half second up to ten seconds
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case startRecordWhat:
                    // Without the permission this branch only asks for it, and every callback is
                    // empty, so the user has to press again after granting.
                    if (HiPermission.checkPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                        CustomRingRecordFragment.this.resetRecordView();
                        startRecording();
                    } else {
                        HiPermission.create(CustomRingRecordFragment.this.getContext())
                                .checkSinglePermission(Manifest.permission.RECORD_AUDIO, new PermissionCallback() {
                                    @Override
                                    public void onClose() { }

                                    @Override
                                    public void onDeny(String permission, int position) { }

                                    @Override
                                    public void onFinish() { }

                                    @Override
                                    public void onGuarantee(String permission, int position) { }
                                });
                    }
                    break;
                case stopRecordWhat:
                    recordSeconds = 0;
                    CustomRingRecordFragment.this.stopRecording();
                    break;
                case progressWhat:
                    // Each tick adds 0.5 s. After 3 ticks progress is 1.5 / 10 = 0.15, and after
                    // 20 ticks it reaches 1.0, which triggers the stop.
                    recordSeconds += 0.5;
                    float progress = recordSeconds / 10.0F;
                    recordButton.setProgress(progress);

                    if (recordSeconds >= 10.0F) {
                        // Pending stops are cleared before one is sent. A later release sends
                        // another stop, which stopRecording ignores because the animation has
                        // already stopped.
                        CustomRingRecordFragment.this.handler.removeMessages(progressWhat);
                        CustomRingRecordFragment.this.handler.removeMessages(stopRecordWhat);
                        CustomRingRecordFragment.this.handler.sendEmptyMessage(stopRecordWhat);
                    } else {
                        // Called on the handler itself, so ticks repeat every 500 ms until release
                        // or the 10 s limit.
                        sendEmptyMessageDelayed(progressWhat, 500);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds "url" and "config" to this fragment's own arguments bundle, which already holds the
     * activity extras, and hands it to the rename fragment. This fragment is hidden, not removed,
     * so back returns to it.
     */
    private void showRenameFragment(String bytesUrl, RingstoneConfig ringstoneConfig) {
        this.resetRecordView();

        CustomRingRenameFragment fragment = new CustomRingRenameFragment();
        Bundle data = this.getArguments();
        data.putString("url", bytesUrl);
        data.putSerializable("config", ringstoneConfig);
        fragment.setArguments(data);
        getFragmentManager().beginTransaction().hide(CustomRingRecordFragment.this).add(R.id.comment, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Returns the screen to its pre-recording state: upload and audition are disabled until a
     * non-empty recording exists, and the touch listener is attached again.
     */
    private void resetRecordView() {
        ringImage.setTranslationX(0);
        descriptionText.setText(getResources().getString(StringIds.device_manager_record_ring_tip1));
        uploadButton.setEnabled(false);
        auditionButton.setEnabled(false);
        descriptionTipText.setVisibility(View.VISIBLE);
        recordButton.setOnTouchListener(touchListener);
        recordButton.resetState();
    }

    public static CustomRingRecordFragment newInstance(Bundle data) {
        CustomRingRecordFragment fragment = new CustomRingRecordFragment();
        fragment.setArguments(data);
        return fragment;
    }

    private void showRecordAgain() {
        descriptionText.setText(getResources().getString(StringIds.device_manager_ring_record_again));
        uploadButton.setEnabled(true);
        auditionButton.setEnabled(true);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Clearing any queued start before sending one keeps a single start per press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (recordAnimation != null && recordAnimation.isRunning()) {
                    return true;
                }
                CustomRingRecordFragment.this.handler.removeMessages(startRecordWhat);
                CustomRingRecordFragment.this.handler.sendEmptyMessage(startRecordWhat);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Pending progress ticks are dropped so the timer stops at release. Returning true
                // for every event keeps this view receiving the rest of the gesture.
                CustomRingRecordFragment.this.handler.removeMessages(progressWhat);
                CustomRingRecordFragment.this.handler.removeMessages(stopRecordWhat);
                CustomRingRecordFragment.this.handler.sendEmptyMessage(stopRecordWhat);
                return true;

            }
            return true;
        }
    };

    public void stopRecording() {
        if (recordAnimation != null && recordAnimation.isRunning()) {
            recordAnimation.stop();
            // An empty capture resets the screen instead of offering upload. AudioCapture.stop
            // runs only inside this branch, while onDestroy stops it unconditionally.
            byte[] bytes = getRecordedBytes();

            if (bytes != null && bytes.length > 0) {

                showRecordAgain();
                recordButton.setRecordedState();

            } else {
                this.resetRecordView();
            }
            AudioCapture.stop();
        }
    }

    /**
     * Concatenates the chunks in order: chunks of 320 and 160 bytes give a 480-byte array, with
     * the second chunk at offset 320. Returns null if recording never started and an empty array
     * if no buffers arrived.
     */
    public byte[] getRecordedBytes() {
        if (audioChunks == null) {
            return null;
        }
        int len = 0;
        for (byte[] buffer : audioChunks) {
            len += buffer.length;
        }
        byte[] ringBytes = new byte[len];
        int pos = 0;
        for (byte[] buffer : audioChunks) {
            System.arraycopy(buffer, 0, ringBytes, pos, buffer.length);
            pos += buffer.length;
        }
        return ringBytes;
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getActivity().getIntent());
        // Shows the presenter's getBytesLength text in the description until the next
        // resetRecordView replaces it.
        descriptionText.setText(mPresenter.getBytesLength());

    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingtoneUploadPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.title_center)).setText(StringIds.device_manager_ring_record_custom);
        ImageView back = (ImageView) rootView.findViewById(R.id.title_left_image);
        back.setOnClickListener(this);
        back.setBackgroundResource(R.drawable.title_btn_back);
        uploadButton = (ImageView) rootView.findViewById(R.id.upload_btn);
        auditionButton = (ImageView) rootView.findViewById(R.id.audition_btn);
        recordButton = (RingtoneRecordButton) rootView.findViewById(R.id.record_btn);
        descriptionText = (TextView) rootView.findViewById(R.id.description_record_ring);
        descriptionTipText = (TextView) rootView.findViewById(R.id.description_record_ring_tip);
        uploadButton.setOnClickListener(this);
        auditionButton.setOnClickListener(this);
        // The recording animation is also the ring image background, so starting or stopping it is
        // what the user sees.
        recordAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_alarm_recording);
        ringImage = (ImageView) rootView.findViewById(R.id.ring_img);
        ringImage.setBackground(recordAnimation);
        resetRecordView();

    }


    @Override
    public void showRingtoneForName(String bytesUrl, RingstoneConfig ringstoneConfig) {
        this.showRenameFragment(bytesUrl, ringstoneConfig);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtil.d("jdoe", "onAudioFocusChange is enter");
    }

    @Override
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.title_left_image) {
            // More than one back-stack entry means a step above the recording screen exists to
            // pop; otherwise the whole activity closes.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        } else if (ID == R.id.upload_btn) {
            byte[] ringBytes = this.getRecordedBytes();
            LogUtil.d("jdoe", "onClick upload_btn:" + ringBytes);
            if (ringBytes != null && ringBytes.length > 0) {
                // Upload only runs for a non-empty recording; the presenter answers through
                // showRingtoneForName.
                mPresenter.parseBytesResponse(ringBytes);
            }
        } else if (ID == R.id.audition_btn) {
            byte[] bytes = this.getRecordedBytes();

            if (bytes != null && bytes.length > 0) {
                LogUtil.d("jdoe", "onClick audition_btn:" + bytes + "--" + bytes.length);
                // Audition sends the same joined bytes through sendBytesCommand.
                mPresenter.sendBytesCommand(bytes);
            }
        }
    }

    @Override
    public void showProgressDialog(int stringIdRes) {
    }

    @Override
    public void onCommonTitleClick(int ID) {
        // ID 0 is handled like the back image: pop when possible, otherwise finish.
        if (ID == 0) {
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_sound_record, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops capture and drops every queued message, so no delayed tick or stop touches views
        // after destruction. The presenter's byte buffer is cleared after the superclass call.
        AudioCapture.stop();
        handler.removeCallbacksAndMessages(null);
        recordSeconds = 0;
        super.onDestroy();
        mPresenter.clearBytesBuffer();

    }

    public void startRecording() {
        // The animation and progress ticks start only if they are not already running, but the
        // chunk list and the capture are recreated on every call.
        if (recordAnimation != null && !recordAnimation.isRunning()) {
            recordAnimation.start();
            handler.sendEmptyMessageDelayed(progressWhat, 500);
        }
        audioChunks = new ArrayList<>();
        AudioCapture.create(8000, 16, 26);
        AudioCapture.setListener(new AudioCaptureListener() {
            @Override
            public void onAudioCapture(byte[] buffer, int len) {
                audioChunks.add(buffer);
            }
        });
        AudioCapture.start();
    }

    static {
        // The native AudioCapture library is loaded when this class is first initialised, before
        // any recording call.
        System.loadLibrary("AudioCapture");
    }
}

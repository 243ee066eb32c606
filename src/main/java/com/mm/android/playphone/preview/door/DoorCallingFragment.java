/*
 * Runs the screen for an incoming door call, from ringing through answering to hang-up. It
 * inflates one layout that holds a portrait and a landscape copy of every call control, and it
 * wires both copies to a single click handler that forwards each action to a DoorPushPresenter.
 * The presenter reports back through view callbacks such as setTalkMode, setMuteSelected,
 * onStreamInfo and showOpenDoorConfirm. Two UI states are tracked only by which container is
 * visible: the call container while ringing and the answered container once talk opens.
 * Orientation changes choose which copy of the current state is shown and resize the play window.
 */
package com.mm.android.playphone.preview.door;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.play.mvp.PlayViewExt;
import app.playback.DoorPushPresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.playphone.views.DoorLockDialogFragment;

import provider.AppContext;

import java.util.List;

/**
 * T is bounded by DoorPushPresenter, so every mPresenter call below resolves against that class.
 */
public class DoorCallingFragment <T extends DoorPushPresenter> extends BasePreviewFragment<T> implements PlayViewExt,View
        .OnClickListener {

    /**
     * Created on first use in showDoorLockDialog and reused after that, so the presenter is
     * attached to it only once.
     */
    DoorLockDialogFragment  lockDialogFragment;
    RelativeLayout          playWindowContainer;

    TextView    titleText;
    View        titleLeftImage;
    View titleBar;
    View        callContainer;
    ImageView   answerButton;
    ImageView   hangupButton;
    View        answeredContainer;
    ImageView   muteButton;
    ImageView   talkButton;
    ImageView   lockButton;
    ImageView   snapButton;

    /**
     * Landscape counterparts of the fields above. Each state change (enabled, selected,
     * visibility) is applied to both sets, so rotating shows the same state.
     */
    View    callContainerHorizontal;
    ImageView answerButtonHorizontal;
    ImageView hangupButtonHorizontal;
    View answeredContainerHorizontal;
    ImageView muteButtonHorizontal;
    ImageView talkButtonHorizontal;
    ImageView lockButtonHorizontal;
    ImageView snapButtonHorizontal;

    /**
     * Finds the title views and routes the back arrow to onClick, where it ends the call just like
     * hang-up.
     */
    private void initTitleBar(View rootView){
        titleBar = rootView.findViewById(R.id.title);
        titleText = (TextView) rootView.findViewById(R.id.door_calling_title);
        titleLeftImage = rootView.findViewById(R.id.title_left_image);
        titleLeftImage.setOnClickListener(this);

        // When the app runs in landscape mode, the title bar is recoloured to a black background
        // with button-coloured text.
        if(AppContext.getInstance().isLandscapeMode()){
            titleBar.setBackgroundColor(android.graphics.Color.BLACK);
            titleText.setTextColor(getResources().getColor(R.color.color_common_button_text));
        }

    }

    /**
     * A null bundle leaves the arguments unset, and onLayoutReady then passes nothing to the
     * presenter.
     */
    public static DoorCallingFragment newInstance(Bundle bundle){
        DoorCallingFragment fragment = new DoorCallingFragment();
        if(bundle != null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Exactly one of the two answered containers is visible afterwards: true selects the portrait
     * one, false selects the landscape one.
     */
    private void setAnsweredContainerVisible(boolean isVertical){
        if(isVertical){
            answeredContainer.setVisibility(View.VISIBLE);
            answeredContainerHorizontal.setVisibility(View.GONE);
        }else{
            answeredContainer.setVisibility(View.GONE);
            answeredContainerHorizontal.setVisibility(View.VISIBLE);
        }
    }

    private void setCallContainerVisible(boolean isVertical){
        if(isVertical){
            callContainer.setVisibility(View.VISIBLE);
            callContainerHorizontal.setVisibility(View.GONE);
        }else{
            callContainer.setVisibility(View.GONE);
            callContainerHorizontal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In portrait the height is three quarters of the screen width, so a width of 1080 px gives
     * 810 px (a 4:3 frame). In landscape the window takes the full screen height.
     */
    private void adjustPlayWindowHeight(boolean isVertical){
        int width = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int playWindowHeight = isVertical ? (int)(width * 0.75f) : screenHeight;
        // The cast requires playWindowContainer to sit in a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playWindowContainer
                .getLayoutParams();
        params.height = playWindowHeight;
        playWindowContainer.setLayoutParams(params);
    }

    private void setTitleBarVisible(boolean isVisible){
        if(isVisible){
            titleBar.setVisibility(View.VISIBLE);
        }else{
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the mute buttons respond to this. When disabled they are dimmed to half opacity and
     * deselected, so a selected mute state does not persist while the buttons are unusable.
     */
    private void setControlsEnabled(boolean enabled){
        muteButton.setEnabled(enabled);
        muteButtonHorizontal.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        muteButton.setAlpha(alpha);
        muteButtonHorizontal.setAlpha(alpha);
        if(!enabled){
            muteButton.setSelected(false);
            muteButtonHorizontal.setSelected(false);
        }

    }




    @Override
    public void onStreamInfo(String deviceName) {
        super.onStreamInfo(deviceName);
        // A null or empty device name falls back to the generic calling title.
        if(TextUtils.isEmpty(deviceName)){
            titleText.setText(R.string.door_calling_title);
        }else{
            titleText.setText(deviceName);
        }
    }

    @Override
    protected void initPlayerView(View view) {
        // The inherited playWindow is used here, and the view argument is ignored.
        mPresenter.initPlayManager(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void showDoorLockDialog() {
        // Lazily creates the lock dialog and hands it the presenter once; later calls show the
        // same instance again.
        if (lockDialogFragment == null) {
            lockDialogFragment = new DoorLockDialogFragment();
            lockDialogFragment.setPresenter(mPresenter);
        }
        lockDialogFragment.show(getFragmentManager(),"");

    }


    /**
     * The calling page offers no stream choice, call-mode bar or leave-message button: the door
     * rings with its own stream until the call is answered, so these hooks leave the page as it is.
     */
    @Override
    public void refreshView() {
    }

    @Override
    public void setStreamType(int streamType) {
    }

    @Override
    public void setSubStreamChecked(boolean checked) {
    }

    @Override
    public void setCallMode(boolean callMode) {
    }

    @Override
    public void setLeaveMessageVisible(boolean visible) {
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * The door index is captured and passed to openDoor only when the user confirms. Cancel just
     * dismisses the dialog.
     */
    @Override
    public void showOpenDoorConfirm(final int doorIndex) {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.door_open_makesure)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mPresenter.openDoor(doorIndex);
                    }
                }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }



    /**
     * openEnable switches the page from ringing to answered. It hides both call containers, shows
     * the answered container for the presenter's current screen mode and reveals the back arrow. A
     * false openEnable never switches back. enable only drives the mute controls, while both talk
     * buttons mirror openEnable.
     */
    @Override
    public void setTalkMode(boolean enable, boolean openEnable, PlayHelper.TalkMode talkMode) {
        if(openEnable){
            callContainer.setVisibility(View.GONE);
            callContainerHorizontal.setVisibility(View.GONE);
            setAnsweredContainerVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
            titleLeftImage.setVisibility(View.VISIBLE);
        }
        setControlsEnabled(enable);
        talkButton.setSelected(openEnable);
        talkButtonHorizontal.setSelected(openEnable);
    }

    @Override
    protected void initPresenter() {
        // Always builds a plain DoorPushPresenter bound to this fragment as its view.
        mPresenter = (T) new DoorPushPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initTitleBar(rootView);

        // The portrait set is looked up first and the landscape set (ids ending in _hor) after it.
        // Both sets share onClick, which treats each pair of ids as one action.
        answerButton = (ImageView) rootView.findViewById(R.id.call_answer_btn);
        hangupButton = (ImageView) rootView.findViewById(R.id.call_hungup_btn);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        callContainer = rootView.findViewById(R.id.call_container);
        answeredContainer = rootView.findViewById(R.id.answered_container);

        snapButton = (ImageView) rootView.findViewById(R.id.snap_btn);
        muteButton = (ImageView) rootView.findViewById(R.id.mute_btn);
        lockButton = (ImageView)rootView.findViewById(R.id.lock_btn);
        talkButton = (ImageView) rootView.findViewById(R.id.talk_btn);

        snapButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);

        playWindowContainer = (RelativeLayout) rootView.findViewById(R.id.play_window_container);

        answerButtonHorizontal = (ImageView) rootView.findViewById(R.id.call_answer_btn_hor);
        hangupButtonHorizontal = (ImageView) rootView.findViewById(R.id.call_hungup_btn_hor);
        answerButtonHorizontal.setOnClickListener(this);
        hangupButtonHorizontal.setOnClickListener(this);
        callContainerHorizontal = rootView.findViewById(R.id.call_container_hor);
        answeredContainerHorizontal = rootView.findViewById(R.id.answered_container_hor);

        snapButtonHorizontal = (ImageView) rootView.findViewById(R.id.snap_btn_hor);
        muteButtonHorizontal = (ImageView) rootView.findViewById(R.id.mute_btn_hor);
        lockButtonHorizontal = (ImageView) rootView.findViewById(R.id.lock_btn_hor);
        talkButtonHorizontal = (ImageView) rootView.findViewById(R.id.talk_btn_hor);

        snapButtonHorizontal.setOnClickListener(this);
        talkButtonHorizontal.setOnClickListener(this);
        muteButtonHorizontal.setOnClickListener(this);
        lockButtonHorizontal.setOnClickListener(this);

        reapplyConfiguration();
    }

    @Override
    public void setMuteSelected(boolean isSelected) {
        muteButton.setSelected(isSelected);
        muteButtonHorizontal.setSelected(isSelected);
    }

    @Override
    protected void onLayoutReady() {
        // Arguments are optional; when present, they are handed to the presenter once the layout
        // is ready.
        if(getArguments() != null){
            mPresenter.dispatchBundleData(getArguments());
        }
    }

    @Override
    protected void startPreview() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Answering records the call and then restarts talk. The resulting setTalkMode callback is
        // what swaps the ringing controls for the answered ones.
        if(id == R.id.call_answer_btn || id == R.id.call_answer_btn_hor){
            mPresenter.saveCallRecord();
            mPresenter.restartTalk(true);
        } else if(id == R.id.call_hungup_btn || id == R.id.call_hungup_btn_hor || id == R.id.title_left_image){
            mPresenter.saveCallRecord();
            mPresenter.uninit();
            finishActivity();
        } else if (id == R.id.talk_btn || id == R.id.talk_btn_hor) {
            mPresenter.saveCallRecord();
            mPresenter.uninit();
            finishActivity();
        } else if (id == R.id.snap_btn || id == R.id.snap_btn_hor){
            // Snapshots whichever window the presenter reports as current; with a single-window
            // player this is the door stream.
            mPresenter.startCaptureOrSnapshot(mPresenter.getCurrentWindow());
        } else if (id == R.id.lock_btn || id == R.id.lock_btn_hor){
            mPresenter.onStreamSwitch();
        } else if (id == R.id.mute_btn || id == R.id.mute_btn_hor){
            mPresenter.stopTalking();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter's screen mode is updated first because every step below reads
        // getScreenMode. Orientations other than landscape or portrait leave the previous mode in
        // place.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
        }
        adjustPlayWindowHeight(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        // Whether either answered container is visible decides which state is re-shown after
        // rotation, so a call that was answered stays answered and a ringing call keeps ringing.
        if (answeredContainer.getVisibility() == View.VISIBLE
                || answeredContainerHorizontal.getVisibility() == View.VISIBLE) {
            setAnsweredContainerVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        } else {
            setCallContainerVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        }
        // The title bar hides only in landscape screen mode, and only when the app is not in
        // landscape mode.
        setTitleBarVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port || AppContext.getInstance().isLandscapeMode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.play_door_calling_fragment,container,false);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            // Reacts to a hang-up message received elsewhere. Its bundle supplies the device id, a
            // cloud flag that defaults to false when absent, and the alarm type, and all three go
            // to the presenter.
            if (DMSSCommonEvent.CALLING_HUNGUP_MSG_RECEIVED.equalsIgnoreCase(code)) {
                BaseBundle data = ((DMSSCommonEvent) event).getBundle();
                String deviceId = data.getString("deviceId");
                boolean isCloudDevice = data.getBoolean("isCloud", false);
                String alarmType = data.getString("alarmType");
                mPresenter.handleIgnoreInvite(deviceId, isCloudDevice, alarmType);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's orientation is re-locked on every resume to match the app's
        // landscape-mode setting.
        if(!AppContext.getInstance().isLandscapeMode()){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if(!AppContext.getInstance().isLandscapeMode()){
            onPauseOrientation();
        }
    }



    @Override
    public void onWindowClick(int index, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClick(index, clickType);
        // Only a refresh click restarts playback in the clicked window; other click types get just
        // the base handling.
        if(WindowOperationDispatcher.WinClickType.refresh == clickType){
            mPresenter.play(index);
        }
    }
}

/*
 * Edits the doorbell push setting through DoorPushPresenter. The screen has an enable switch, a
 * save button that appears while the switch is on, and a time section row. Taps change the switch
 * locally, and save sends its state to the presenter with setControlling. The presenter reports
 * back through the PlaybackView callbacks. Subscribe and cancel-subscribe events from the message
 * bus are forwarded to its handleResult.
 */
package com.mm.android.messagemodule.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import app.message.contract.ControlPresenter;
import app.message.contract.PlaybackView;

import app.alarm2.DoorPushPresenter;

import com.mm.android.DMSSVDP.R;

/**
 * 推送设置-门铃
 */
public class PushDoorConfigActivity<T extends ControlPresenter> extends BaseMvpFragmentActivity<T> implements View.OnClickListener, PlaybackView {

    private TextView titleCenter;
    private TextView rightText;
    private TextView deviceNameText;
    private ImageView enableImage;
    private View timeSectionLayout;
    private TextView timeSectionValue;

    /**
     * dispatchIntentData comes before stopControl, so the presenter has the intent's data before
     * that call runs.
     */
    @Override
    protected void initData() {
        ((ControlPresenter) mPresenter).dispatchIntentData(getIntent());
        ((ControlPresenter) mPresenter).stopControl();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_push_door_config_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DoorPushPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        titleCenter = findViewById(R.id.title_center);
        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        rightText = findViewById(R.id.title_right_text);
        rightText.setText(R.string.common_save);
        // Save stays hidden until the switch is turned on or setPlaying reports true.
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this);

        deviceNameText = findViewById(R.id.push_config_device_name);
        enableImage = findViewById(R.id.push_config_enable_img);
        enableImage.setOnClickListener(this);
        timeSectionLayout = findViewById(R.id.time_section_layout);
        timeSectionLayout.setOnClickListener(this);
        timeSectionValue = findViewById(R.id.time_section_value);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            // Save submits the switch's current selected state.
            mPresenter.setControlling(enableImage.isSelected());
        } else if (id == R.id.push_config_enable_img) {
            // Turning the switch on is always allowed, and the time row is shown only if
            // isEnabled() is true. Turning it off takes effect only when isControlling() is true;
            // otherwise the tap is ignored and the switch stays on.
            if (!enableImage.isSelected()) {
                enableImage.setSelected(true);
                rightText.setVisibility(View.VISIBLE);
                if (mPresenter.isEnabled()) {
                    showPlaybackProgress(View.VISIBLE);
                }
            } else {
                if (mPresenter.isControlling()) {
                    enableImage.setSelected(false);
                    rightText.setVisibility(View.GONE);
                    showPlaybackProgress(View.GONE);
                }
            }
        } else if (id == R.id.time_section_layout) {
            // Tapping the time row calls startControl; the row's text is filled by
            // showPlaybackTime.
            mPresenter.startControl();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof MessageCenterEvent) {
            // Only the four subscribe and cancel-subscribe result codes are passed on, together
            // with the event's bundle. Other events get only the base handling above.
            if ("message_subscribe_success".equals(event.getCode())
                    || "message_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_success".equals(event.getCode())) {
                mPresenter.handleResult(event.getCode(), ((MessageCenterEvent) event).getBundle());
            }
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // Keeps the switch and the save button in step: save is visible exactly when the switch is
        // on.
        enableImage.setSelected(playing);
        rightText.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlaybackProgress(int visibility) {
        timeSectionLayout.setVisibility(visibility);
    }

    @Override
    public void showPlaybackTime(String time) {
        timeSectionValue.setText(time);
    }

    @Override
    public void showPlaybackError(String error) {
        titleCenter.setText(error);
        // The error text replaces both the title and the device name.
        deviceNameText.setText(error);
    }

    @Override
    public void showPlaybackEnd() {
        // The presenter ends the screen through this callback.
        finish();
    }
}

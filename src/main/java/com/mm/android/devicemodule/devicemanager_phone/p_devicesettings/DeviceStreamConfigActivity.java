/*
 * Shows three settings for a device (preview stream, playback stream and video size) and lets the
 * user change each one through a single-wheel picker. The index confirmed in a picker goes to the
 * presenter. The presenter's values come back through three view callbacks: showSubtitle fills the
 * preview row, showTitle fills the playback row and showProgress fills the video size row. The
 * Save title button stays disabled until setRetryVisible(true) is called. Save hands the work to
 * the presenter, and showSuccessDialog or hideContent ends the attempt.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.DetailView;
import app.contract.ItemPresenter;

import app.device.presenter.PreviewPresenter;

public class DeviceStreamConfigActivity<T extends ItemPresenter> extends BaseMvpFragmentActivity<T> implements DetailView, View.OnClickListener {
    private CommonTitle mTitle;
    private TextView mPreviewStreamValue;
    private TextView mPlaybackStreamValue;
    private TextView mVideoSizeValue;
    private View mVideoSizeLayout;

    public DeviceStreamConfigActivity() {
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.device_module_device_function_stream_config);
    }

    @Override
    protected void initPresenter() {
        // The activity is passed as both constructor arguments, and the result is cast unchecked
        // to the generic presenter type T.
        this.mPresenter = (T) new PreviewPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        this.initTitleBar();
        View pre = this.findViewById(R.id.device_function_preview_stream_config);
        pre.setOnClickListener(this);
        View playBack = this.findViewById(R.id.device_function_playback_stream_config);
        playBack.setOnClickListener(this);
        this.mPreviewStreamValue = (TextView) this.findViewById(R.id.device_function_preview_stream_config_value);
        this.mPlaybackStreamValue = (TextView) this.findViewById(R.id.device_function_playback_stream_config_value);
        this.mVideoSizeValue = (TextView) this.findViewById(R.id.video_play_size_config_value);
        this.mVideoSizeLayout = this.findViewById(R.id.video_play_size_config);
        this.mVideoSizeLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        this.mTitle = (CommonTitle) this.findViewById(R.id.title);
        this.mTitle.initView(
                R.drawable.mobile_common_title_back,
                StringIds.common_save,
                StringIds.device_module_stream_config);
        this.mTitle.setVisibleBottom(0);
        this.mTitle.setTextColorRight(R.drawable.selector_mobile_common_title_right);
        // This disables and deselects the Save button (title button 2) until the presenter enables
        // it. It has to run after mTitle is assigned, because setRetryVisible dereferences mTitle.
        this.setRetryVisible(false);
        this.mTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int btn) {
                // 0: back, 2: save
                switch(btn) {
                    // Button 1 and any unknown index do nothing. Case 2 comes last, so it needs no
                    // break.
                    case 0:
                        DeviceStreamConfigActivity.this.finish();
                        break;
                    case 1:
                    default:
                        break;
                    case 2:
                        DeviceStreamConfigActivity.this.applyStreamConfig();
                }

            }
        });
    }

    @Override
    protected void initData() {
        ((ItemPresenter)this.mPresenter).dispatchIntentData(this.getIntent());
        ((ItemPresenter)this.mPresenter).refreshItems();
        ((ItemPresenter)this.mPresenter).release();
    }

    @Override
    public void onClick(View v) {
        // picker is final so the anonymous confirm listeners can capture it. Each branch assigns
        // it before it builds its listener.
        final SingleWheelPickerDialog picker;
        if (v.getId() == R.id.device_function_preview_stream_config) {
            // The arguments are the localized row title, an empty string, the presenter's
            // selected-items list and the presenter's current selected item.
            picker = SingleWheelPickerDialog.newInstance(this.getResources().getString(StringIds.device_module_stream_preview), "", ((ItemPresenter)this.mPresenter).getSelectedItems(), ((ItemPresenter)this.mPresenter).getSelectedItem());
            picker.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.dismiss();
                    }

                    // The dialog is dismissed first, so on a fast repeated tap the picker still
                    // closes but no index reaches the presenter.
                    if(!UIUtils.isFastDoubleClick()) {
                        if(picker != null) {
                            int currentSelectedIndex = picker.getCurrentSelectedIndex();
                            ((ItemPresenter)DeviceStreamConfigActivity.this.mPresenter).setState(currentSelectedIndex);
                        }

                    }
                }
            });
            picker.show(this.getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (v.getId() == R.id.device_function_playback_stream_config) {
            // The playback picker uses the same list as the preview picker but passes getState as
            // its last argument, and its confirm handler calls selectIndex instead of setState.
            picker = SingleWheelPickerDialog.newInstance(this.getResources().getString(StringIds.device_module_stream_playback), "", ((ItemPresenter)this.mPresenter).getSelectedItems(), ((ItemPresenter)this.mPresenter).getState());
            picker.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.dismiss();
                    }

                    if(!UIUtils.isFastDoubleClick()) {
                        if(picker != null) {
                            int currentSelectedIndex = picker.getCurrentSelectedIndex();
                            ((ItemPresenter)DeviceStreamConfigActivity.this.mPresenter).selectIndex(currentSelectedIndex);
                        }

                    }
                }
            });
            picker.show(this.getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (v.getId() == R.id.video_play_size_config) {
            // The video size picker takes its list from getItems and passes getItemCount as its
            // last argument. Its confirmed index goes to setItemIndex.
            picker = SingleWheelPickerDialog.newInstance(this.getResources().getString(StringIds.video_play_size), "", ((ItemPresenter)this.mPresenter).getItems(), ((ItemPresenter)this.mPresenter).getItemCount());
            picker.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.dismiss();
                    }

                    if(!UIUtils.isFastDoubleClick()) {
                        if(picker != null) {
                            int currentSelectedIndex = picker.getCurrentSelectedIndex();
                            ((ItemPresenter)DeviceStreamConfigActivity.this.mPresenter).setItemIndex(currentSelectedIndex);
                        }

                    }
                }
            });
            picker.show(this.getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (v.getId() == R.id.title_left_image) {
            this.finish();
        }

    }

    /**
     * Saving is handed to the presenter's bindContext with this activity. showSuccessDialog, which
     * closes the screen, and hideContent, which shows a save-failed toast, are the view's two
     * outcome responses.
     */
    private void applyStreamConfig() {
        ((ItemPresenter)this.mPresenter).bindContext(this);
    }

    @Override
    public void showTitle(String title) {
        // Only the exact, case-sensitive string "main" selects the main-stream label. Any other
        // value, including null, shows the extra-stream label.
        if ("main".equals(title)) {
            this.mPlaybackStreamValue.setText(StringIds.dev_stream_main);
        } else {
            this.mPlaybackStreamValue.setText(StringIds.dev_stream_extra);
        }

    }

    @Override
    public void showSuccessDialog() {
        this.finish();
    }

    @Override
    public void showSubtitle(String subtitle) {
        if ("main".equals(subtitle)) {
            this.mPreviewStreamValue.setText(StringIds.dev_stream_main);
        } else {
            this.mPreviewStreamValue.setText(StringIds.dev_stream_extra);
        }

    }

    /**
     * Index 2 is the Save button, as in the title click handler. One flag sets both its enabled
     * and its selected state, so the two never differ.
     */
    @Override
    public void setRetryVisible(boolean visible) {
        this.mTitle.setTitleEnabled(visible, 2);
        this.mTitle.setTitleSelected(visible, 2);
    }

    @Override
    public void showProgress(int nVideoSize) {
        // 0 selects the adapt-to-screen text. Every other value, negative ones included, shows the
        // StringIds.voide_size_orgin text.
        if (nVideoSize == 0) {
            this.mVideoSizeValue.setText(this.getResources().getString(StringIds.video_adapter_screen_size));
        } else {
            this.mVideoSizeValue.setText(this.getResources().getString(StringIds.voide_size_orgin));
        }

    }

    @Override
    public void showEmptyState() {
        // This removes the video size row from the layout entirely (GONE, not INVISIBLE), so its
        // picker can no longer be opened.
        this.mVideoSizeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        this.showToastInfo(StringIds.emap_save_failed);
    }
}

/*
 * A tablet popup for choosing between two video streams and opening a stream configuration panel.
 * initContent wires the image and text views of the content view, styles three WheelViews and
 * selects the sd or hd image from the presenter's current stream state, so streamPresenter must be
 * set before it runs. The sd and hd images switch the presenter's stream at once and close the
 * popup; the config image opens a DraroVanPanel from the presenter, and while it is open the sd
 * and hd texts only change a pending stream type. setConfigVisible(false) commits that pending
 * type to the presenter if it differs.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.views.wheel.WheelView;

import drarovan.DraroVanPanel;
import app.playback.PlayPresenter;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class StreamPopWindow extends BasePopWindow implements
        View.OnClickListener
{
    ImageView hdImage;
    ImageView sdImage;
    ImageView configImage;
    View streamConfigView;
    TextView sdText;
    TextView hdText;
    int selectedTextColor;
    int normalTextColor;
    View rootView;
    /**
     * Pending stream type: it starts as the presenter's state, but the sd and hd texts may change
     * it without telling the presenter until setConfigVisible(false).
     */
    int currentStreamType;
    PlayPresenter streamPresenter;
    Device device;
    int channelId;

    DraroVanPanel resolutionConfig;

    protected StreamPopWindow(View contentView, int width,
                              int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {
        View contentView = getContentView();
        rootView = contentView.findViewById(R.id.root);
        // A tap on the root itself dismisses; child views that handle clicks receive their own
        // taps first.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StreamPopWindow.this.dismiss();

            }
        });
        sdImage = (ImageView) contentView.findViewById(R.id.sd_img);
        hdImage = (ImageView) contentView.findViewById(R.id.hd_img);
        configImage = (ImageView) contentView.findViewById(R.id.config_img);
        streamConfigView = contentView.findViewById(R.id.stream_config);
        sdText = (TextView) contentView.findViewById(R.id.sd_txt);
        hdText = (TextView) contentView.findViewById(R.id.hd_txt);
        sdText.setOnClickListener(this);
        hdText.setOnClickListener(this);
        WheelView resolutionView = (WheelView) contentView.findViewById(R.id.wheel_resolution);
        WheelView frameRateView = (WheelView) contentView.findViewById(R.id.wheel_fream_rate);
        WheelView bitView = (WheelView) contentView.findViewById(R.id.wheel_bit_rate);

        resolutionView.setVisibleItems(5);
        frameRateView.setVisibleItems(5);
        bitView.setVisibleItems(5);
        resolutionView.setValuePaintColor(activity.getResources().getColor(
                R.color.color_common_default_main_bg));
        frameRateView.setValuePaintColor(
                activity.getResources().getColor(R.color.color_common_default_main_bg));
        bitView.setValuePaintColor(activity.getResources()
                .getColor(R.color.color_common_default_main_bg));
        sdImage.setOnClickListener(this);
        hdImage.setOnClickListener(this);
        configImage.setOnClickListener(this);
        selectedTextColor = activity.getResources()
                .getColor(R.color.color_common_default_main_bg);
        normalTextColor = activity.getResources()
                .getColor(R.color.color_common_button_text);
        currentStreamType = streamPresenter.getStreamState();
        // MAIN_STREAM selects the sd image; any other state selects hd.
        selectMode(currentStreamType == StreamType.MAIN_STREAM ? Mode.sd
                : Mode.hd);
    }

    public void setConfigVisible(boolean visible) {
        streamConfigView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            selectMode(currentStreamType == StreamType.MAIN_STREAM ? Mode.sd
                    : Mode.hd);

            // With the presenter on SUB_STREAM and sd_txt tapped, the pending type is MAIN_STREAM,
            // so hiding the panel calls setAudio(MAIN_STREAM).
            if (currentStreamType != streamPresenter.getStreamState()) {
                streamPresenter.setAudio(currentStreamType);
            }
        }
    }

    public void selectMode(Mode mode) {
        // All three images are cleared first, so at most one stays selected.
        hdImage.setSelected(false);
        sdImage.setSelected(false);
        configImage.setSelected(false);
        switch (mode) {
            case hd:
                hdImage.setSelected(true);
                break;
            case sd:
                sdImage.setSelected(true);
                break;
            case config:
                configImage.setSelected(true);
                break;
            default:
                break;
        }
    }

    public void updateTextColors() {
        // Re-reads the presenter's state, which also drops any pending text choice.
        currentStreamType = streamPresenter.getStreamState();
        if (currentStreamType == StreamType.MAIN_STREAM) {
            sdText.setTextColor(selectedTextColor);
            hdText.setTextColor(normalTextColor);
        } else {
            sdText.setTextColor(normalTextColor);
            hdText.setTextColor(selectedTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sd_img) {
            // Tapping the image of the stream already in use does nothing and keeps the popup
            // open; otherwise the presenter switches and the popup closes.
            if (currentStreamType == StreamType.MAIN_STREAM) {
                return;
            }
            streamPresenter.setAudio(StreamType.MAIN_STREAM);
            dismiss();
        } else if (viewId == R.id.hd_img) {
            if (currentStreamType == StreamType.SUB_STREAM) {
                return;
            }
            streamPresenter.setAudio(StreamType.SUB_STREAM);
            dismiss();
        } else if (viewId == R.id.config_img) {
            // The panel is not requested again while the config image stays selected.
            if (v.isSelected()) {
                return;
            }
            selectMode(Mode.config);
            updateTextColors();
            resolutionConfig = streamPresenter.getDeviceConfig(AppContext.getAppProvider().getAppContext(),
                    device, channelId, currentStreamType, getContentView());
        } else if (viewId == R.id.sd_txt) {
            if (currentStreamType == StreamType.MAIN_STREAM) {
                return;
            }
            // Only the pending type and the text colors change here; the presenter switches when
            // the panel is hidden.
            currentStreamType = StreamType.MAIN_STREAM;
            sdText.setTextColor(selectedTextColor);
            hdText.setTextColor(normalTextColor);
            if (resolutionConfig != null) {
                resolutionConfig.setMainStream(false);
            }
        } else if (viewId == R.id.hd_txt) {
            if (currentStreamType == StreamType.SUB_STREAM) {
                return;
            }
            currentStreamType = StreamType.SUB_STREAM;
            sdText.setTextColor(normalTextColor);
            hdText.setTextColor(selectedTextColor);
            if (resolutionConfig != null) {
                resolutionConfig.setMainStream(true);
            }
        }
    }

    enum Mode {
        hd, sd, config;
    }
}

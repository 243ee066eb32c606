/*
 * Loads one channel's encode config from the device, shows the main stream's size and frame rate,
 * and writes the same config back on save. onCreate resolves the device, channel and name,
 * registers with EncodeConfigManager and starts the query. onEncodeInfo keeps the returned config,
 * and the save button does nothing until it exists. onEncodeError closes the wait dialog and
 * reports how the save went.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEO_FORMAT;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

import java.util.List;
import java.util.Locale;

import app.encode.EncodeConfigManager;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * A channel's video encoding ("chooseChannel", else "channelNum", else 0): its name ("channelNames" or the
 * stored ones) and the main stream's size and frame rate as the device reports them; save writes
 * the config back.
 */
public class ChannelConfigActivity extends BaseActivity implements EncodeConfigManager.EncodeConfigListener {
    private Device device;
    private int channel;
    private CFG_ENCODE_INFO encodeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_channel_config);
        device = DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1));
        // "chooseChannel" takes priority; "channelNum" is only its default, and the channel is 0
        // when neither extra is present.
        channel = getIntent().getIntExtra("chooseChannel", getIntent().getIntExtra("channelNum", 0));
        List<String> names = getIntent().getStringArrayListExtra("channelNames");
        if (names == null) {
            // If the caller passed no names, the stored normal channel names for the same
            // "deviceId" are used.
            names = ChannelManager.instance().getNormalChannelNamesByDid(getIntent().getIntExtra("deviceId", -1));
        }
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.remote_type_camera_stream);
        ((TextView) findViewById(R.id.config_name)).setText(channel < names.size() ? names.get(channel) : "");
        findViewById(R.id.title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save is ignored until a query has returned a config.
                if (encodeInfo != null) {
                    showProgressDialog(StringIds.common_msg_wait, false);
                    EncodeConfigManager.getInstance().saveEncodeConfig(device, channel, encodeInfo);
                }
            }
        });
        EncodeConfigManager.getInstance().registerListener(this);
        // The listener is registered before the query is sent, so the answer has somewhere to go.
        EncodeConfigManager.getInstance().queryEncodeConfig(device, channel);
    }

    @Override
    public void onEncodeInfo(int result, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        // A failed or empty answer leaves encodeInfo null, which keeps save inert.
        if (result != 0 || encodeInfo == null) {
            return;
        }
        this.encodeInfo = encodeInfo;
        // Only the first main-stream entry is shown. Width 1920, height 1080 and 25 fps show as
        // "1920x1080 25 fps"; Locale.US keeps the digits ASCII.
        CFG_VIDEO_FORMAT format = encodeInfo.stuMainStream[0].stuVideoFormat;
        ((TextView) findViewById(R.id.config_value)).setText(
                String.format(Locale.US, "%dx%d %d fps", format.nWidth, format.nHeight, format.nFrameRate));
    }

    @Override
    public void onEncodeError(int result) {
        hindProgressDialog();
        // Result 0 counts as a successful save; any other value counts as a failure.
        showToast(result == 0 ? StringIds.motion_area_save_succeed : StringIds.motion_area_save_failed);
    }
}

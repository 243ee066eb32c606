package app.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import provider.AppContext;

/**
 * What the message screens ask of the app beside the message store: the filters of the message
 * tab (local push list and cloud list, 0 all, 1 cameras, 2 doors, 3 alarm boxes), the push the app
 * received last (and whether it was read), the phone's push id, and what the message lists need of
 * the account's devices (names, picture keys, whether their messages may be deleted).
 */
public class MessageServices {
    private static final String PREFS = "message_settings";
    private static final String LOCAL_FILTER = "local_filter_type";
    private static final String CLOUD_FILTER = "cloud_filter_type";
    private static final String LAST_PUSH = "last_push_message";

    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The local push list's filter. */
    public int getPushType() {
        return prefs().getInt(LOCAL_FILTER, 0);
    }

    public void setLocalFilterType(int type) {
        prefs().edit().putInt(LOCAL_FILTER, type).apply();
    }

    /** The cloud message list's filter, which the list is opened with. */
    public int getMessageFrom() {
        return prefs().getInt(CLOUD_FILTER, 0);
    }

    public void setCloudFilterType(int type) {
        prefs().edit().putInt(CLOUD_FILTER, type).apply();
    }

    /** The phone's push registration, which a device is subscribed with. */
    public String getCredential(Context context) {
        return AppContext.getAppProvider().getPushInfo(context);
    }

    /**
     * The "::" record of the push the app received last; once its message was read it ends with
     * "::read".
     */
    public String getLastPushMessage() {
        return prefs().getString(LAST_PUSH, null);
    }

    public void setLastPushMessage(String message) {
        prefs().edit().putString(LAST_PUSH, message).apply();
    }

    public String getReadRecord() {
        return getLastPushMessage();
    }

    /** Whether the message filters leave out cameras; this app lists every kind of device. */
    public boolean isCameraMessageHidden() {
        return false;
    }

    /** Restricted mode leaves the cameras out of the push list, as the filters would hide their messages. */
    public boolean isRestrictedMode() {
        return isCameraMessageHidden();
    }

    /** The key the cloud device encrypts its pictures with, or null. */
    public String getDeviceKey(String deviceSn) {
        DeviceEntity device = AppContext.getDeviceManager().getCloudDevice(deviceSn);
        return device == null ? null : device.getDeviceEncryptPwd();
    }

    /** The name of the cloud device, or null when the account has no such device. */
    public String getDisplayName(String deviceSn) {
        DeviceEntity device = AppContext.getDeviceManager().getCloudDevice(deviceSn);
        return device == null ? null : device.getDeviceName();
    }

    /** A device shared with the account keeps its messages: they can't be deleted. */
    public boolean isDeleteForbidden(String deviceSn) {
        return AppContext.getDeviceManager().isSharedByOthers(deviceSn);
    }

    public boolean isMessageDeleteDisabled(String deviceSn) {
        return isDeleteForbidden(deviceSn);
    }

    /** Listens to the loading of a message picture of the device with this key; a failure is logged. */
    public ImageLoadingListener createImageLoadingListener(final String key, final String deviceSn) {
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LogHelper.d("message", "picture of " + deviceSn + " not loaded: " + imageUri, null);
            }
        };
    }

    public ImageLoadingListener createImageListener(String key, String deviceSn) {
        return createImageLoadingListener(key, deviceSn);
    }

    public ImageLoadingListener getImageOptions(String key, String deviceSn) {
        return createImageLoadingListener(key, deviceSn);
    }

    /**
     * The thumbnail the live preview saved of a local device's channel (the device's address, and
     * its port when it is reached by IP), or of a cloud device's channel.
     */
    public String getThumbnailPath(String address, int channelNum, boolean cloud, boolean byIp, String port) {
        return SDCardUtil.getThumbPath() + address + (byIp ? "_" + port : "") + "_" + channelNum + ".jpg";
    }

    /** On a tablet the message detail opens in the message center's third pane. */
    public void openMessageDetail(Bundle detail) {
        new MessageCenterEvent("message_3page_action", detail).notifyEvent();
    }

    /** Opens the bundle's "url" in the browser. */
    public void openWebPage(Context context, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("url")));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

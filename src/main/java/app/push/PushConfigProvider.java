/*
 * Implements the app's push-notification provider. Each alarm call is forwarded to a fresh
 * PushAlarmTask, subscription and config go through the push service, and the last known config is
 * kept in preferences. The two network methods share a pattern: they read the message key pair and
 * post a what-2 failure message if it is missing. Otherwise they hand the call to a
 * BusinessRunnable that posts what 1 with the result. setAlarmEnabled reads the stored config,
 * changes its status and writes it back under the same preferences key.
 */
package app.push;

import android.os.Handler;

import app.message.MessageManager;
import app.message.store.AlarmPushView;
import provider.AppContext;
import app.push.task.PushAlarmTask;

import com.mm.android.messagemodule.phone.PushCloudEnableConfigActivity;
import com.mm.android.messagemodule.phone.PushConfigActivity;
import com.mm.android.messagemodule.phone.PushDoorAccessConfigActivity;
import com.mm.android.messagemodule.phone.PushDoorConfigActivity;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.thread.BusinessRunnable;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PushConfigProvider extends BaseProvider implements AlarmPushView {
    /**
     * Both fields are passed unchanged to updatePushConfig as its tag and time-format arguments.
     */
    String tag = "";
    String timeFormat = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void onAlarmCount(int count) {
         (new PushAlarmTask()).onAlarmCount(count, null);
    }

    @Override
    public void dismissAlarm(int count) {
         (new PushAlarmTask()).dismissAlarm(count);
    }

    @Override
    public void updateAlarm(int count, IN_PushAlarm push) {
         (new PushAlarmTask()).updateAlarm(count, push);
    }

    @Override
    public void removeAlarm(int count) {
         (new PushAlarmTask()).removeAlarm(count);
    }

    @Override
    public void selectAlarm(int count) {
         (new PushAlarmTask()).selectAlarm(count);
    }

    @Override
    public void pushAlarm(int count, IN_PushAlarm push, String data) {
         (new PushAlarmTask()).pushAlarm(count, push, data);
    }

    /**
     * Sends a push config update for the single device serial passed in data.
     */
    @Override
    public void setPushSubscribeState(int count, String data, Handler callback) {
        // The key array must hold at least two entries, and its first two are used as the key
        // pair.
        String[] keys = AppContext.getAppProvider().getMessageKey();
        if (keys == null) {
            if (callback != null) {
                // Failure is reported as what 2 with the code in both arg1 and arg2; the code
                // differs from the one loadPushConfig uses.
                callback.obtainMessage(2, 60005, 60005).sendToTarget();
            }
            return;
        }

        final String keyA = keys[0];
        final String keyB = keys[1];
        final String userId = AppContext.getAppProvider().getUserId();
        final int timeOffset = TimeUtils.getTimeOffset();
        // The device list always holds exactly the one serial from data, so each call updates a
        // single device.
        final List<String> deviceSns = new ArrayList<>();
        deviceSns.add(data);

        new BusinessRunnable(callback) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = AppContext.getPushService().updatePushConfig(keyA, keyB, userId, timeFormat, tag,
                        count, timeOffset, deviceSns, MessageManager.REQUEST_TIMEOUT);
                if (callback != null) {
                    // The boolean result is boxed into obj under what 1.
                    callback.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    @Override
    public void loadPushConfig(final Handler callback) {
        LogUtil.d("PushConfigProvider", "getClientPushConfig getMessageKey start");
        String[] keys = AppContext.getAppProvider().getMessageKey();
        LogUtil.d("PushConfigProvider", "getClientPushConfig getMessageKey end");
        if (keys == null) {
            if (callback != null) {
                callback.obtainMessage(2, 23029, 23029).sendToTarget();
            }
            return;
        }

        final String keyA = keys[0];
        final String keyB = keys[1];

        new BusinessRunnable(callback) {
            @Override
            public void doBusiness() throws BusinessException {
                UniPushConfigInfo info = AppContext.getPushService().getClientPushConfig(keyA, keyB,
                        MessageManager.REQUEST_TIMEOUT);
                if (callback != null) {
                    // Whatever the service returned, including null, is passed through as obj.
                    callback.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    public UniPushConfigInfo getPushConfig() {
        PreferencesHelper helper = PreferencesHelper.getInstance(AppContext.getAppProvider().getContext());
        // Returns null when nothing has been saved; the key is shared with savePushConfig.
        return (UniPushConfigInfo) helper.getObject("push_config_data", null);

    }

    public void savePushConfig(UniPushConfigInfo config) {
        PreferencesHelper helper = PreferencesHelper.getInstance(AppContext
                        .getAppProvider().getContext());
        helper.setObject("push_config_data", config);
    }

    @Override
    public void setAlarmRead(int count, boolean status) {
         (new PushAlarmTask()).setAlarmRead(count, status);
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {
        UniPushConfigInfo config = getPushConfig();
        // With no stored config a new default one is created, so a status is persisted even before
        // any config was saved.
        if (config == null)
            config = new UniPushConfigInfo();
        // Status is stored as 1 for enabled and 0 for disabled.
        config.setStatus(enabled ? 1 : 0);
        savePushConfig(config);
    }

    @Override
    public Class getPushConfigActivity() {
        return PushConfigActivity.class;
    }

    @Override
    public Class getCloudPushConfigActivity() {
        return PushCloudEnableConfigActivity.class;
    }

    @Override
    public Class getDoorPushConfigActivity(){
        return PushDoorConfigActivity.class;
    }

    @Override
    public Class getDoorAccessPushConfigActivity(){
        return PushDoorAccessConfigActivity.class;
    }
}

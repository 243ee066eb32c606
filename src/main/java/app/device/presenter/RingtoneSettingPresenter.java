/*
 * Reads and changes a device channel's alarm-link switch and ringtone configuration through the
 * device's IP. Each public action posts a task to a shared RxThread, and its handler updates the
 * view when it receives what 1 with the result. The ringtone configuration is also cached for
 * getRingtoneConfig. device and channelNum come from the Bundle or the Intent and must be set
 * first, because every task reads the IP.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import provider.AppContext;
import app.contract.RingtonePresenter;
import app.contract.SimpleInfoView;
import app.resources.StringIds;

public class RingtoneSettingPresenter<T extends SimpleInfoView> extends BasePresenter<T> implements RingtonePresenter {
    private Device device;
    /**
     * Channel to act on, or -1 when the caller supplied none; depending on the request, the tasks
     * send -1 as an empty string or as "0".
     */
    private int channelNum;
    private RingstoneConfig ringtoneConfig;
    private RxThread thread;
    /**
     * Result of playRingtone: shows or hides the info row according to the boolean read back.
     */
    private DHBaseHandler linkAlarmHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                mView.get().setInfoVisible(result);
            } else {
                mView.get().showInfoEmpty();
            }
        }
    };

    /**
     * Result of setRingtoneEnabled: a true answer refreshes the row, while false or a failure
     * hides it.
     */
    private DHBaseHandler linkAlarmResultHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    mView.get().refreshInfo();
                } else {
                    mView.get().hideInfo();
                }
            } else {
                mView.get().hideInfo();
            }
        }
    };

    private DHBaseHandler ringtoneConfigHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (msg.what == 1) {
                Object object = msg.obj;
                // A null result fails the instanceof test, so neither the cache nor the view
                // changes.
                if (object instanceof RingstoneConfig) {
                    RingstoneConfig config = (RingstoneConfig) object;
                    ringtoneConfig = config;
                    mView.get().showInfoText(getRingName(config));
                }
            } else {
                mView.get().showInfoLoading();
            }
        }
    };

    public RingtoneSettingPresenter(T view) {
        super(view);
        this.thread = new RxThread();
    }

    // Name of the selected ring, or "" when the index is out of range
    private String getRingName(RingstoneConfig config) {
        List<RingstoneConfig.RingBean> ringBeanList = config.getList();
        int index = config.getRingIndex();
        // For example, with two rings a ringIndex of 2 or -1 gives "", while a ringIndex of 1
        // gives the second ring's name.
        if (ringBeanList == null || ringBeanList.size() <= index || index < 0) {
            return "";
        }
        return ringBeanList.get(index).getName();
    }

    @Override
    public void setRingtoneEnabled(final boolean show) {
        this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(linkAlarmResultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Channel -1 is sent as an empty string; channel 3, for example, is sent as "3".
                boolean result = AppContext.getDeviceApi().setAlarmLinkEnable(device.getIp(), channelNum == -1 ? "" : String.valueOf(channelNum), "linkDevAlarm", show, 15000);
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        thread.createThread(task);
    }

    @Override
    public RingstoneConfig getRingtoneConfig() {
        return this.ringtoneConfig;
    }

    @Override
    public void playRingtone() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(linkAlarmHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Here -1 becomes "0", not the empty string that the setter sends.
                boolean result = AppContext.getDeviceApi().getAlarmLinkEnable(device.getIp(), String.valueOf(channelNum == -1 ? 0 : channelNum), "linkDevAlarm", 15000);
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        thread.createThread(task);
    }

    @Override
    public void stopRingtone() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(ringtoneConfigHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Uses the same channel mapping as the setter: -1 becomes an empty string.
                RingstoneConfig result = AppContext.getDeviceApi().getRingstoneConfig(device.getIp(), channelNum == -1 ? "" : String.valueOf(channelNum), "device", 15000);
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        thread.createThread(task);
    }

    @Override
    public Device getRingtoneDevice() {
        return this.device;
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        if (extras != null) {
            this.device = (Device) extras.getSerializable("device");
            // Defaults to -1 when the key is absent.
            this.channelNum = extras.getInt("channelNum", -1);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("device");
            this.channelNum = intent.getIntExtra("channelNum", -1);
        }
    }

    @Override
    public void saveRingtoneConfig(RingstoneConfig config) {
        // Replaces the cached config without sending it to the device.
        this.ringtoneConfig = config;
    }

    @Override
    public int getRingtoneIndex() {
        // Returns the channel number, or -1 when none was given.
        return channelNum;
    }
}

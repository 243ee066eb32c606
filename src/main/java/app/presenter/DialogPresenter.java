/*
 * Maps its interface calls onto a DialogModel built from the view's context, and delays some view
 * updates through a handler. Most methods pass their arguments straight to a model method with a
 * different name, so that model method decides what the call does. reconnect, refresh and
 * handleIntent each post a Runnable delayed by 200 ms. initModel runs before initHandler, and both
 * need the view to be attached at construction.
 */
package app.presenter;

import android.content.Intent;
import android.os.Message;

import com.mm.android.base.mvp.model.DialogModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.cloud.auth.DevicePresenter;
import app.cloud.auth.IntentView;
import models.DialogModelContract;

public class DialogPresenter<T extends IntentView, F extends DialogModelContract> extends BasePresenter<T> implements DevicePresenter {

    protected F model;

    protected DHBaseHandler handler;

    public DialogPresenter(T view) {
        super(view);

        initModel();

        initHandler();
    }

    @Override
    public void startRecord(String deviceId, int channel, int sharp) {
        // Calls the model's updateChannelName with deviceId, channel and sharp, in that order.
        model.updateChannelName(deviceId, channel, sharp);
    }

    @Override
    public void reconnect() {
        // The Runnable calls mView.get() only when it runs, 200 ms after posting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.get().showLoading();
            }
        }, 200);
    }

    @Override
    public String getDisplayName(String sn) {
        return model.removeSpecialCharacters(sn);
    }

    @Override
    public boolean isOnline(String sn) {
        // The result is the model's isNameUnique answer for the given string.
        return model.isNameUnique(sn);
    }

    @Override
    public boolean isSupported(int platform, String pushType) {
        // The result is the model's isChannelNameExist answer for the platform and push type.
        return model.isChannelNameExist(platform, pushType);
    }

    @Override
    public void setOption(String deviceId, int channel, int value) {
        // Passes deviceId, channel and value to the model's addGroup.
        model.addGroup(deviceId, channel, value);
    }

    @Override
    public void refresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.get().hideLoading();
            }
        }, 200);
    }

    protected void initHandler() {
        // The handler is built on mView, and its message callback is empty, so it is only used for
        // delayed posts.
        handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {

            }
        };
    }

    protected void initModel() {
        model = (F) new DialogModel(mView.get().getContextInfo());
    }

    @Override
    public boolean isValid(String deviceId) {
        // The result is the model's isGroupNameValid answer for deviceId.
        return model.isGroupNameValid(deviceId);
    }

    @Override
    public void saveDevice(String deviceId, String deviceName) {
        model.renameGroup(deviceId, deviceName);
    }

    @Override
    public boolean checkPermission(String channel) {
        return model.isNameValid(channel);
    }

    @Override
    public void handleIntent(final Intent intent) {
        // The intent is captured as final so the delayed Runnable can pass it to the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.get().showIntent(intent);
            }
        }, 200);
    }
}

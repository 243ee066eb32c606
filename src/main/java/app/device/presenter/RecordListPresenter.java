/*
 * Presenter that runs two room queries through a LoginService backed by VtoRoomQueryImpl and shows
 * the results on a VtoRoomView. Both query methods share one throttle time stored in
 * DssConfigStore. A query is forced only when no time was stored or more than 300 seconds have
 * passed, and a forced query stores the current time. Each returned subscription is passed to
 * addRxSubscription. A separate refreshing flag is only stored and read back.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.Date;
import java.util.List;

import app.contract.ChannelConfigPresenter2;
import app.contract.LoginService;
import app.contract.VtoRoomView;
import app.devicecontrol.VtoRoomQueryImpl;
import app.settings.DssConfigStore;

public class RecordListPresenter<T extends VtoRoomView> extends BasePresenter<T> implements ChannelConfigPresenter2 {
    private LoginService model;
    private Context context;
    /**
     * Plain flag for the refresh state; isChannelEnabled reads it and setChannelEnabled writes it.
     */
    private boolean refreshing;

    public RecordListPresenter(Context context, T t) {
        super(t);
        this.context = context;
        model = new VtoRoomQueryImpl();
    }

    /**
     * Sends the room query through model.login and, on success, shows the returned List along with
     * the enabled flag.
     */
    @Override
    public void addChannelConfig(final boolean enabled, String deviceSN, int channelId, int year, String yearUrl, int month, String monthUrl, String day) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List info = (List) msg.obj;
                    mView.get().showRoomsEnabled(enabled, info);
                } else {
                    // Failure codes 23033, 23034 and 23035 each pick one view call. After any of
                    // them, and for any other code, showRoomLoading still runs.
                    int arg = msg.arg1;
                    if(arg== 23033){
                        mView.get().hideRoomLoading();
                    }else if(arg== 23034){
                        mView.get().clearRooms();
                    }else if(arg== 23035){
                        mView.get().showRoomError();
                    }
                    mView.get().showRoomLoading();
                }
            }
        };
        // Throttle example: a stored time of 1,000,000 ms and a current time of 1,400,000 ms give
        // 400 s, which is above 300, so the query is forced and the current time is stored. At
        // 1,200,000 ms the gap is 200 s, so the query is not forced and the stored time is kept.
        long curTime = new Date().getTime();
        LogHelper.d("blue", "curTime = " + curTime, null);
        long cacheTime = DssConfigStore.readSetTime(context);
        LogHelper.d("blue", "cacheTime = " + cacheTime, null);
        boolean isForce = true;
        // A stored value of -1 is treated like an expired time: the query is forced and the
        // current time is saved.
        if (cacheTime != -1) {
            // Integer division drops the remainder, so a gap of 300,999 ms counts as 300 s and
            // does not force the query.
            long ss = (curTime - cacheTime)/1000;
            if (ss > 300) {
                isForce = true;
                DssConfigStore.saveSetTime(context,curTime);
            } else {
                isForce = false;
            }
        } else {
            isForce = true;
            DssConfigStore.saveSetTime(context,curTime);
        }
        // The force flag is passed as an int, 1 or 0, in the position after yearUrl.
        addRxSubscription(model.login(handler, deviceSN, channelId, year, yearUrl, isForce?1:0, monthUrl, day));
    }

    @Override
    public boolean isChannelEnabled() {
        return refreshing;
    }

    @Override
    public void setChannelEnabled(boolean isRefreshing) {
        refreshing=isRefreshing;
    }

    /**
     * Same throttle as addChannelConfig, but calls model.logout. Success shows rooms with the
     * checked flag, and any failure shows the empty-room state.
     */
    @Override
    public void saveChannelConfig(final boolean checked, String deviceSN, int channelId, int year, String yearUrl, int month, String monthUrl, String day) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List info = (List) msg.obj;
                    mView.get().showRoomsChecked(checked,info);
                } else {
                    mView.get().showRoomEmpty();
                }
            }
        };
        // The stored time is shared with addChannelConfig, so a forced call from either method
        // leaves the other unforced for the next 300 seconds.
        long curTime = new Date().getTime();
        LogHelper.d("blue", "curTime = " + curTime, null);
        long cacheTime = DssConfigStore.readSetTime(context);
        LogHelper.d("blue", "cacheTime = " + cacheTime, null);
        boolean isForce = true;
        if (cacheTime != -1) {
            long ss = (curTime - cacheTime)/1000;
            if (ss > 300) {
                isForce = true;
                DssConfigStore.saveSetTime(context,curTime);
            } else {
                isForce = false;
            }
        } else {
            isForce = true;
            DssConfigStore.saveSetTime(context,curTime);
        }
        addRxSubscription(model.logout(handler, deviceSN, channelId, year, yearUrl, isForce?1:0, monthUrl, day));
    }
}

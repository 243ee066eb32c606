/*
 * Presents a light's time-section and work-mode settings for a local device reached by its IP
 * address. Each public action builds a BaseRxOnSubscribe task and runs it through the one RxThread
 * made in the constructor. The task reports back through one of five handlers: what 1 carries the
 * result, and a caught error sends what 2 with the error code in arg1. The handlers update the
 * shared fields index, responseMap and responseMapInfo, which the getters return. device comes
 * from dispatchBundleData or dispatchIntentData and must be set before any action runs, because
 * every task reads its IP.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import provider.AppContext;
import app.contract.LightTimeView;
import app.contract.TimeSectionPresenter;
import app.resources.StringIds;

public class ChannelSettingPresenter<T extends LightTimeView> extends BasePresenter<T> implements TimeSectionPresenter {
    /**
     * Compared as a string with each channel's id in lightTimeHandler; it stays 0 within this
     * class.
     */
    private int channelId = 0;
    private Device device;
    private TreeMap<Integer, String> responseMap;
    private ResponseMapInfo responseMapInfo;
    /**
     * Index of the active time section. -1 means nothing has been loaded, which makes
     * clearTimeSections fetch from the device instead of using the cache.
     */
    private int index = -1;
    private RxThread thread;

    /**
     * Result of addTimeSection. It stores the whole ResponseMapInfo for getResponseMap2, then
     * shows the name at that info's index. It falls back to the list when the index is -1, the map
     * is empty, or the map has no entry at that index.
     */
    private DHBaseHandler responseMapHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (1 == msg.what) {
                responseMapInfo = (ResponseMapInfo) msg.obj;
                int index = responseMapInfo.getIndex();
                TreeMap<Integer, String> responseMap = responseMapInfo.getResponseMap();
                if (index == -1) {
                    mView.get().showLightTimeList();
                    return;
                }
                if (responseMap == null || responseMap.size() == 0) {
                    mView.get().showLightTimeList();
                    return;
                }
                if (null == responseMap.get(index)) {
                    mView.get().showLightTimeList();
                    return;
                }
                String name = "";
                if (responseMap.get(index) != null) {
                    name = responseMap.get(index);
                }
                mView.get().showLightTimeName(name);
            } else {
                mView.get().showLightTimeList();
            }
        }
    };

    /**
     * Result of setTimeSectionIndex. On success it passes the written index to the view, otherwise
     * it shows the empty state; unlike channelSwitchHandler it leaves the cached index unchanged.
     */
    private DHBaseHandler channelSetHandler = new DHBaseHandler(this.mView) {
        @Override
        protected void handleBussiness(Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {
                int index = (int) msg.obj;
                mView.get().setLightTimeIndex(index);
            } else {
                mView.get().showLightTimeEmpty();
            }
        }
    };

    /**
     * Result of the device load in clearTimeSections. It caches index and responseMap before
     * checking them, so even a result that leads to refreshLightTime is kept, and the next
     * clearTimeSections call reuses it unless the index is -1. For example, index 2 with a map
     * holding only keys 0 and 1 finds no entry and calls refreshLightTime.
     */
    private DHBaseHandler channelInfoHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (1 == msg.what) {
                ResponseMapInfo mapInfo = (ResponseMapInfo) msg.obj;
                index = mapInfo.getIndex();
                responseMap = mapInfo.getResponseMap();
                if (index == -1) {
                    mView.get().refreshLightTime();
                    return;
                }
                if (responseMap == null || responseMap.size() == 0) {
                    mView.get().refreshLightTime();
                    return;
                }
                if (null == responseMap.get(index)) {
                    mView.get().refreshLightTime();
                    return;
                }
                mView.get().showLightTimeSections(index, responseMap);
            } else {
                mView.get().refreshLightTime();
            }
        }
    };

    /**
     * Result of selectTimeSection. On success the chosen index becomes the cached index, so later
     * clearTimeSections calls show it without reloading.
     */
    private DHBaseHandler channelSwitchHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {
                index = (int) msg.obj;
                mView.get().selectLightTime(index);
            } else {
                mView.get().clearLightTime();
            }
        }
    };

    /**
     * Result of removeTimeSection. It looks for the channel whose id equals channelId as a string,
     * for example "0", and shows the section info together with the device IP. A failure shows the
     * tip for the error code in arg1.
     */
    private DHBaseHandler lightTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                LightTimeSectionInfo sectionInfo = (LightTimeSectionInfo) msg.obj;
                List<TimeSlice> slices = new ArrayList<>();
                if (sectionInfo != null) {
                    for (ChannelsElement channelsElement : sectionInfo.getChannels()) {
                        if (String.valueOf(channelId).equals(channelsElement.getChannelId())) {
                            slices = channelsElement.getRules();
                        }
                    }
                }
                if (slices != null) {
                    mView.get().showLightTimeDetail(sectionInfo, device.getIp());
                }
            } else {
                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo()));
            }
        }
    };

    public ChannelSettingPresenter(T view) {
        super(view);
        // This one RxThread serves every task this presenter starts.
        this.thread = new RxThread();
    }

    @Override
    public void selectTimeSection(final int index) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(channelSwitchHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    // Writes the chosen section to the device before the success message, so the
                    // index reaches the handler only if the write returned without an exception.
                    AppContext.getDeviceApi().setLightTime(device.getIp(), index, 15000);
                    // When getHander returns null no message is sent and the view is not updated.
                    Handler handler = getHander();
                    if (null != handler) {
                        handler.obtainMessage(1, index).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (null != handler) {
                        // The failure message has what 2, arg1 set to the BusinessException code
                        // (or 1 for any other exception), arg2 set to 1, and no obj.
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };

        this.thread.createThread(task);
    }

    @Override
    public TreeMap<Integer, String> getTimeSections() {
        // Null until a load in clearTimeSections has delivered a map.
        return this.responseMap;
    }

    @Override
    public void clearTimeSections() {
        // Load from the device only when nothing has been loaded yet
        if (-1 == this.index) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(channelInfoHandler) {
                @Override
                public void doTask() throws BusinessException {
                    try {
                        ResponseMapInfo mapInfo = AppContext.getDeviceApi().getLightTime(device.getIp(), 15000);
                        Handler handler = getHander();
                        if (null != handler) {
                            handler.obtainMessage(1, mapInfo).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Handler handler = getHander();
                        if (null != handler) {
                            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                        }
                    }
                }
            };
            this.thread.createThread(task);
        } else {
            // Cached path: no request is made and no progress dialog is shown; the view is redrawn
            // from index and responseMap.
            this.mView.get().showLightTimeSections(this.index, this.responseMap);
        }
    }


    @Override
    public ResponseMapInfo getResponseMap2() {
        // Set only by responseMapHandler, so it stays null until addTimeSection succeeds.
        return this.responseMapInfo;
    }


    @Override
    public int getTimeSectionCount() {
        // Returns the cached section index, which is -1 until a load or selection sets it.
        return this.index;
    }

    @Override
    public void addTimeSection() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(responseMapHandler) {
            @Override
            public void doTask() {
                try {
                    // Reads the search-light work mode. No progress dialog is shown for this task,
                    // and responseMapHandler never hides one.
                    ResponseMapInfo mapInfo = AppContext.getDeviceApi().getSearchLightWorkMode(device.getIp(), 15000);
                    Handler handler = getHander();
                    if (null != handler) {
                        handler.obtainMessage(1, mapInfo).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (null != handler) {
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
        this.thread.createThread(task);
    }

    @Override
    public void removeTimeSection() {
        this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(lightTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Asks only for section index 0.
                List<Integer> indexs = new ArrayList<>();
                indexs.add(0);
                LightTimeSectionInfo sectionInfo = AppContext.getDeviceApi().getLightTimeSection(device.getIp(), indexs, 15000);
                // Posts to the field directly rather than through getHander.
                if (lightTimeHandler != null) {
                    lightTimeHandler.obtainMessage(1, sectionInfo).sendToTarget();
                }
            }
        };
        this.thread.createThread(task);
    }

    @Override
    public Device getTimeSectionDevice() {
        return this.device;
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        if (extras != null) {
            // Both dispatch methods replace device, so whichever runs last decides it.
            this.device = (Device) extras.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("device");
        }
    }

    @Override
    public void setTimeSectionIndex(final int index) {
        this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(channelSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    // Writes the work-mode index; on success the same index is sent back as
                    // msg.obj.
                    AppContext.getDeviceApi().setSearchLightWorkMode(device.getIp(), index, 15000);
                    Handler handler = getHander();
                    if (null != handler) {
                        handler.obtainMessage(1, index).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (null != handler) {
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
        this.thread.createThread(task);
    }
}

/*
 * Manages device sharing: it lists who a device is shared with, changes or cancels one share, and
 * shares several devices at once. Each method builds a BaseRxOnSubscribe whose doTask calls
 * AppContext.getDeviceApi(). The outcome is posted straight to the captured handler argument, not
 * to the one from getHander(). updateShareInfo and batchShare first load stored DeviceEntity
 * records from the current user's DeviceDao. Every task runs on the shared rxThread, which uninit
 * releases.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ShareServiceImpl implements ShareModel {

    /**
     * Shared by all methods; it is never reassigned and is released only in uninit.
     */
    private RxThread rxThread = new RxThread();

    @Override
    public void queryShareFriends(final Handler handler, final String deviceSN) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Fetched with a 15000 timeout. Only the share friend list from the reply is
                // posted, under what 1000.
                DeviceShareInfo deviceShareInfo = AppContext.getDeviceApi().getDeviceShareInfo(deviceSN, "", 15000);
                if (handler != null) {
                    handler.obtainMessage(1000, deviceShareInfo.getShareFriendInfolist()).sendToTarget();
                }
            }
        };
        // This query starts with createThreadWithThreadPool, while the other methods in this class
        // use createThread.
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    @Override
    public void updateShareInfo(final Handler handler, final String deviceSN, final String account, final String operateType, final String functions, final String endTime, final String deviceName) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The API takes a list, so the single requested change is wrapped in a one-element
                // list.
                List<ShareInfo> shareInfoList = new ArrayList<>();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setAccount(account);
                shareInfo.setFunctions(functions);
                shareInfo.setOperateType(operateType);
                shareInfo.setEndTime(endTime);
                shareInfo.setDeviceName(deviceName);
                shareInfoList.add(shareInfo);
                // The DAO instance is chosen by the context and the name from getUsername(3), so
                // lookups see only that user's stored devices.
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getEnvironment().getContext(), AppContext.getUserProvider().getUsername(3));
                // The device has to be in this DAO, because its stored user name and real password
                // are read from the entity and sent with the change.
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceSN);
                String userName = deviceEntity.getUserName();
                String realPsw = deviceEntity.getRealPwd();
                // The String reply is posted under what 1 without being parsed here.
                String result = AppContext.getDeviceApi().modifyDeviceShare(userName, realPsw, deviceSN, "", shareInfoList, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void cancelShare(final Handler handler, final String deviceSN, final ShareFriendInfo shareFriendInfo, final ArrayList<ShareFriendInfo> friendInfos) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // As in updateShareInfo, one ShareInfo is sent in a one-element list; its
                // functions field is set empty and its account type to userId.
                List<ShareInfo> mShareInfoList = new ArrayList<>();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setFunctions("");
                shareInfo.setAccountType("userId");
                // The friend's share type is also used as the operate type sent with the
                // cancellation.
                shareInfo.setOperateType(shareFriendInfo.getShareType());
                // share type "1" is addressed by company id, any other by user id
                if ("1".equals(shareFriendInfo.getShareType())) {
                    shareInfo.setAccount(shareFriendInfo.getCompanyId());
                } else {
                    shareInfo.setAccount(shareFriendInfo.getUserId());
                }
                shareInfo.setCancelReason(shareFriendInfo.getCancelReason());
                mShareInfoList.add(shareInfo);
                // Uses a 15000 timeout. The boolean is posted under what 1, the same code
                // updateShareInfo uses for its String, so a receiver must tell them apart by the
                // type of obj.
                boolean isSuccess = AppContext.getDeviceApi().cancelDeviceShare(deviceSN, "", mShareInfoList, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
    
    @Override
    public void batchShare(final Handler h, final String functions, final String operateType, final String username, final String deviceName, final List<Device> deviceList) {
        
        BaseRxOnSubscribe baseSubscribe = new BaseRxOnSubscribe(h) {
            @Override
            public void doTask() throws BusinessException {
                List<DeviceEntity> entityList = new ArrayList<>();
                DeviceDao devicedb = DeviceDao.getInstance(AppContext.getEnvironment().getContext(),AppContext.getUserProvider().getUsername(3));
                
                // Each device is looked up by its cloud SN, so entityList holds one entry per
                // device in deviceList order. An empty deviceList still leads to the API call,
                // with an empty list.
                for(Device device : deviceList) {
                    entityList.add(devicedb.getDeviceBySN(device.getCloudDevice().getSN()));
                }
                
                // Every device gets the same functions, operateType, username and deviceName. The
                // call has a 60000 timeout, and its String reply is posted under what 1.
                String value = AppContext.getDeviceApi().batchShareDevices(entityList, functions, operateType, username, deviceName, 60000);
                if(null != h) {
                    h.obtainMessage(1, value).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseSubscribe);
    }

    @Override
    public void uninit() {
        // Releases the shared rxThread that every task in this class was started on.
        if (rxThread != null) {
            rxThread.uninit();
        }
    }
}

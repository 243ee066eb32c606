/*
 * Removes one account's share from each device in a list on a background thread, then hands a
 * single result code to a listener on the UI thread. The constructor copies the given device
 * references into its own list. doInBackground calls deleteDeviceShare for each serial number in
 * order and stops at the first BusinessException, so shares on earlier devices are already removed
 * while later devices are not touched.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class UnShareConfigTask extends AsyncTask<Integer, Integer, Integer> {
    private String username;
    private List<DeviceEntity> devices = new ArrayList<DeviceEntity>();

    public interface OnShareConfigResultListener {
        void onShareConfigResult(int resultCode);
    }

    private OnShareConfigResultListener mListener;

    public UnShareConfigTask(String username, List<DeviceEntity> devices, OnShareConfigResultListener listener) {
        this.username = username;
        this.mListener = listener;
        this.devices.addAll(devices);
    }

    @Override
    protected Integer doInBackground(Integer... arg0) {
        // Starts at 20000, so an empty device list reports success without making any call.
        int res = 20000;
        for (DeviceEntity device : devices) {
            List<ShareInfo> userList = new ArrayList<ShareInfo>();
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setAccount(username);
            shareInfo.setFunctions("");
            // The same ShareInfo already in userList gets "userId" as its account type two lines
            // later, before the call, so the request carries "userId" rather than the Email name.
            shareInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email.name());
            userList.add(shareInfo);
            shareInfo.setAccountType("userId");
            try {
                AppContext.getCloudDeviceProvider().deleteDeviceShare(device.getSN(), "", userList, 15000);
                res = 20000;
            } catch (BusinessException e) {
                e.printStackTrace();
                res = -1;
                break;
            }

            if (res != 20000) {
                break;
            }
        }
        return res;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mListener != null) {
            mListener.onShareConfigResult(result);
        }
    }

}

/*
 * Runs a cloud unbind for one device serial number off the UI thread and reports a numeric result
 * to a listener on the UI thread. doInBackground chooses the account identifier and calls the
 * cloud device provider with the type "VDP" and a 15000 timeout. It returns 20000 on success or -1
 * otherwise, and onPostExecute forwards that value to the listener if one was given.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

/**
 * 解绑云与设备绑定关系
 */

public class UnBindDeviceTask extends AsyncTask<String, String, Integer> {

    private String sn;

    private OnUnBindDeviceResultListener mListener;

    /** 是否删掉用户云服务  **/
    private boolean mDeleteCloudService;

    public interface OnUnBindDeviceResultListener {
        void onUnBindDeviceResult(int resultCode);
    }

    public UnBindDeviceTask(String sn, boolean deleteCloudService, OnUnBindDeviceResultListener listener) {
        super();
        this.sn = sn;
        this.mListener = listener;
        mDeleteCloudService = deleteCloudService;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays -1 unless unbindDevice returns true, so a BusinessException and a false return
        // both report -1.
        int res = -1;
        try {
            UniUserInfo userInfo = AppContext.getUserProvider().getUserInfo();
            String finalCloudAccount = "";
            // The email wins when it is non-empty; otherwise the phone is used, even if it is
            // empty too.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                finalCloudAccount = userInfo.getEmail();
            } else {
                finalCloudAccount = userInfo.getPhone();
            }
            if (AppContext.getCloudDeviceProvider().unbindDevice(sn, finalCloudAccount, "VDP", mDeleteCloudService, 15000)) {
                res = 20000;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        LogUtil.d("lyw", "UnBindDeviceTask is enter res:" + res);

        return res;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onUnBindDeviceResult(result);
        }
    }

}

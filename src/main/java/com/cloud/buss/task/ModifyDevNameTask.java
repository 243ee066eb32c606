package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

/**
 * Renames a cloud device on the cloud. The listener gets 20000 on success, -1 when the cloud
 * refuses, or the error code, with the name asked for.
 */
public class ModifyDevNameTask extends AsyncTask<String, String, Integer> {
    private static final int TIME_OUT = 15 * 1000;

    private final String sn;
    private final String devName;
    private final ModifyDevNameListener listener;

    public ModifyDevNameTask(String sn, String newName, ModifyDevNameListener listener) {
        this.sn = sn;
        this.devName = newName;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        try {
            return AppContext.getCloudApi().modifyDeviceName(sn, devName, "", TIME_OUT) ? 20000 : -1;
        } catch (BusinessException e) {
            e.printStackTrace();
            return e.errorCode;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onModifyDevNameResult(result, devName);
        }
    }

    public interface ModifyDevNameListener {
        void onModifyDevNameResult(int result, String devName);
    }
}

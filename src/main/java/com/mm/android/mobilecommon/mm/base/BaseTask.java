package com.mm.android.mobilecommon.mm.base;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * A device task: in the background it takes the login of mLoginDevice from LoginModule and runs
 * doTask on it. A refused login ends the task with the login's error code; doTask's result (0 for
 * success, else an SDK error code) is what onPostExecute receives.
 */
public abstract class BaseTask extends AsyncTask<String, Integer, Integer> {
    /** The device the task works on; set by the subclass's constructor. */
    protected Device mLoginDevice;

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(mLoginDevice);
        if (loginHandle.handle == 0) {
            return loginHandle.errorCode;
        }
        return doTask(loginHandle, params);
    }

    /** The task's work on a live login; returns 0 on success, else an error code. */
    protected abstract Integer doTask(LoginHandle loginHandle, String... params);
}

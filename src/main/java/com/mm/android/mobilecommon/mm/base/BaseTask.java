package com.mm.android.mobilecommon.mm.base;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * A device task off the main thread: logs mLoginDevice in (or reuses its login), then runs doTask
 * with the handle. A failed login skips doTask and gives the login's SDK error as the result.
 */
public abstract class BaseTask extends AsyncTask<String, Integer, Integer> {
    /** The device the task works on; subclasses set it in their constructor. */
    protected Device mLoginDevice;

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(mLoginDevice);
        if (loginHandle.handle == 0) {
            return loginHandle.errorCode;
        }
        return doTask(loginHandle, params);
    }

    /** The work with the device's login; 0 for success, else an error code. */
    protected abstract Integer doTask(LoginHandle loginHandle, String... params);
}

/*
 * Turns on smart motion detection for the device held by PushConfigActivity and subscribes push
 * with the given config. It reads the stored credential and logs in first. For single-channel
 * devices with checkMutex set, it checks for a conflicting setting before enabling. A mutual
 * exclusion hands off to a confirm dialog on the UI thread, and a confirmed dialog continues
 * through SmdEnableRetryTask.
 */
package com.mm.android.messagemodule.phone;

import android.text.TextUtils;
import android.widget.Toast;

import com.mm.android.mobilecommon.login.LoginHandle;

import provider.AppContext;

import java.util.HashMap;

import com.mm.android.DMSSVDP.R;

class SmdEnableTask implements Runnable {
    final PushConfigActivity activity;
    final boolean checkMutex;
    final HashMap config;
    SmdEnableTask(PushConfigActivity activity, boolean checkMutex, HashMap config) {
        this.activity = activity;
        this.checkMutex = checkMutex;
        this.config = config;
    }

    @Override
    public void run() {
        String pwd = AppContext.message().getCredential(activity);
        // No stored credential, or a login handle of 0 below, ends the task with only the progress
        // dialog closed.
        if (TextUtils.isEmpty(pwd)) {
            activity.hideProgressDialog();
            return;
        }
        LoginHandle handle = PushConfigActivity.accessLoginDevice(activity);
        if (handle.handle == 0) {
            activity.hideProgressDialog();
            return;
        }
        // Example: checkMutex true with 1 channel runs the checks. With 4 channels, or with
        // checkMutex false, push is subscribed directly without enabling detection.
        if (checkMutex && PushConfigActivity.getDevice(activity).getChannelCount() <= 1) {
            if (PushConfigActivity.accessCheckSmartMotionConflict(activity, handle.handle)) {
                // Progress is hidden before the dialog so the user can answer it. The dialog keeps
                // this task, the handle and the credential for the retry.
                if (PushConfigActivity.accessCheckMutexSmartMotion(activity, handle.handle)) {
                    activity.hideProgressDialog();
                    activity.runOnUiThread(new MutualExclusionTask(this, handle, pwd));//互斥
                } else {
                    // A conflict without a mutual exclusion takes the same enable-then-subscribe
                    // path as no conflict.
                    if (PushConfigActivity.accessEnableSmartMotionDetect(activity, handle.handle)) {
                        PushConfigActivity.accessSubscribePush(activity, handle.handle, pwd, config);
                    } else {
                        activity.hideProgressDialog();
                        activity.showToastInfo(R.string.smd_enable_failed, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                if (PushConfigActivity.accessEnableSmartMotionDetect(activity, handle.handle)) {
                    PushConfigActivity.accessSubscribePush(activity, handle.handle, pwd, config);
                } else {
                    activity.hideProgressDialog();
                    activity.showToastInfo(R.string.smd_enable_failed, Toast.LENGTH_SHORT);
                }
            }
        } else {
            PushConfigActivity.accessSubscribePush(activity, handle.handle, pwd, config);
        }
    }
}

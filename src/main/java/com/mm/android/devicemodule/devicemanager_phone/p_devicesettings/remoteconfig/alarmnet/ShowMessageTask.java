/*
 * Runnable passed to runOnUiThread that shows a non-cancelable alert with the given message and a
 * confirm button wired to ConfirmClickListener. A finishing activity gets no dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.resources.StringIds;

class ShowMessageTask implements Runnable
{

    final AlarmNetActivity activity;
    final boolean closeOnConfirm;
    final int messageRes;

    ShowMessageTask(AlarmNetActivity activity, int messageRes, boolean closeOnConfirm)
    {
        this.activity = activity;
        this.messageRes = messageRes;
        this.closeOnConfirm = closeOnConfirm;
    }

    @Override
    public void run() {
        if (activity.isFinishing())
        {
            return;
        }
        // Exceptions from building or showing the dialog are printed, and no dialog is shown.
        try
        {
            (new CommonAlertDialog.Builder(activity)).setMessage(messageRes).setCancelable(false).setPositiveButton(StringIds.common_confirm, new ConfirmClickListener(this)).show();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}

/*
 * Shows a non-cancelable error dialog on the activity, posted to the UI thread by showErrorDialog;
 * ErrorDialogClickListener handles its confirm button.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ErrorDialogRunnable
  implements Runnable
{
  final AlarmIpcOutsideActivity activity;
  final int messageResId;
  final boolean closeOnConfirm;
  
  ErrorDialogRunnable(AlarmIpcOutsideActivity activity, int messageResId, boolean closeOnConfirm)
  {
    this.activity = activity;
    this.messageResId = messageResId;
    this.closeOnConfirm = closeOnConfirm;
  }
  
  @Override
  public void run()
  {
    // The runnable may run after finish, so it skips the dialog then; any exception from showing
    // it is printed.
    if (this.activity.isFinishing()) {
      return;
    }
    try
    {
      new CommonAlertDialog.Builder(this.activity).setMessage(this.messageResId).setCancelable(false).setPositiveButton(R.string.common_confirm, new ErrorDialogClickListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }
}

/*
 * Handles the confirm button of the error dialog that ErrorDialogRunnable shows, closing the
 * activity only when closeOnConfirm was set.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ErrorDialogClickListener
  implements CommonAlertDialog.OnClickListener
{
  final ErrorDialogRunnable runnable;
  
  ErrorDialogClickListener(ErrorDialogRunnable run)
  {
    this.runnable = run;
  }
  
  @Override
  public void onClick(CommonAlertDialog Dialog, int which) {
    if (this.runnable.closeOnConfirm) {
      this.runnable.activity.closeActivity();
    }
  }
}

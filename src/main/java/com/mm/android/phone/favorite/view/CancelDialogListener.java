/*
 * Dialog button listener that only cancels the dialog it belongs to. It is used for the cancel
 * button of the delete confirmation, and the stored activity is never read.
 */
package com.mm.android.phone.favorite.view;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class CancelDialogListener implements CommonAlertDialog.OnClickListener {
    final FavoriteGroupChannelActivity activity;

    CancelDialogListener(FavoriteGroupChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        dialog.cancel();
    }

}

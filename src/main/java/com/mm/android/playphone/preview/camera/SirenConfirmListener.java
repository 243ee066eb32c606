package com.mm.android.playphone.preview.camera;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

/**
 * Confirm button of the siren switch dialog: closes the dialog, then has the fragment's presenter
 * switch the window's stream on the main thread.
 */
class SirenConfirmListener implements CommonAlertDialog.OnClickListener {
    final MessagePlayBackAndPreviewFragment fragment;
    final int winIndex;
    final boolean enable;

    SirenConfirmListener(MessagePlayBackAndPreviewFragment fragment, int winIndex, boolean enable) {
        this.fragment = fragment;
        this.winIndex = winIndex;
        this.enable = enable;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        dialog.dismiss();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.applyStreamSwitch(winIndex, enable);
            }
        });
    }
}

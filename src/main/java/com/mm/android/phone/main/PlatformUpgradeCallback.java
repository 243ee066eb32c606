/*
 * Answers the platform upgrade dialog for the account and date key it was opened with. Confirming
 * records the tip date and opens the activity's password prompt. Cancelling shows a non-cancelable
 * notice whose button records both the tip and confirm dates and posts
 * "account_upgrade_tips_action".
 */
package com.mm.android.phone.main;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.phone.main.dialog.UpdatePlatformDialog;

import provider.AppContext;

class PlatformUpgradeCallback implements UpdatePlatformDialog.UpdateActionListener {

    final CCTVMainActivity activity;
    final String account;
    final String dateKey;

    PlatformUpgradeCallback(CCTVMainActivity activity, String account, String dateKey) {
        this.activity = activity;
        this.account = account;
        this.dateKey = dateKey;
    }

    private static void onUpgradeTipConfirmed(String account,
                                              String dateKey,
                                              CommonAlertDialog dialog,
                                              int which) {
        dialog.dismiss();
        AppContext.getSettingProvider().saveUpgradeTipDate(account, dateKey);
        AppContext.getSettingProvider().saveUpgradeConfirmDate(account, dateKey);
        new DeviceManagerCommonEvent("account_upgrade_tips_action").notifyEvent(true);
    }


    /**
     * The selected country is passed as showAlert's token argument; recording the date first makes
     * needsDailyUpgradePrompt read false when dateKey is today.
     */
    @Override
    public void onConfirm() {
        String mUserPassword = AppContext.getSettingProvider().getSelectedCountry();
        AppContext.getSettingProvider().saveUpgradeTipDate(account, dateKey);
        activity.showAlert(account, mUserPassword, "");
    }

    /**
     * The notice is built on the activity's attachedActivity, read through the package-level
     * accessor.
     */
    @Override
    public void onCancel() {
        CommonAlertDialog.Builder builder =
                new CommonAlertDialog.Builder(
                        CCTVMainActivity.getAttachedActivity(activity));
        builder.setCancelable(false);
        builder.setMessage(R.string.go_upgrade_tip);
        builder.setPositiveButton(R.string.common_button_know,
                (dialog, which) -> onUpgradeTipConfirmed(account, dateKey, dialog, which))
                .show();
    }
}

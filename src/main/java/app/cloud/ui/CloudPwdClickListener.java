/*
 * Routes clicks from three views, chosen by resource id, to the matching ActionCallback methods.
 * Clicks that ActivityHelper.isFastDoubleClick reports as rapid repeats are dropped first.
 */
package app.cloud.ui;

import android.view.View;

import com.mm.android.DMSSVDP.R;

import app.cloud.auth.ActionCallback;

import app.common.util.ActivityHelper;

public class CloudPwdClickListener implements View.OnClickListener {

    private ActionCallback presenter;

    public CloudPwdClickListener(ActionCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // ignore rapid repeated clicks
        if (ActivityHelper.isFastDoubleClick()) {
            return;
        }
        // A view with any other id falls through the switch, so no callback runs.
        switch (v.getId()) {
            case R.id.cloud_pwd_forget:
                presenter.onForgetPassword();
                break;
            case R.id.pwd_confirm_btn:
                presenter.onConfirm();
                break;
            case R.id.pwd_cancel_btn:
                presenter.onCancel();
                break;
        }
    }
}

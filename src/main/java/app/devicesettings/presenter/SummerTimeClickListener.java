/*
 * Routes clicks on the summer-time setup screen. The two range rows open the view's setting
 * picker, with index 0 for the start and 1 for the end. The left title icon shows the cancel
 * prompt. The right title icon checks the chosen range before showEmptyPrompt is called.
 */
package app.devicesettings.presenter;

import android.app.Activity;
import android.view.View;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.utils.TimeUtils;

import app.cloud.auth.DeviceSetupView;

public class SummerTimeClickListener implements View.OnClickListener {
    private boolean summerTimeChecked = false;
    private Activity activity;
    private DeviceSetupView view;

    public SummerTimeClickListener(Activity activity, DeviceSetupView view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isSummerTimeRangeValid() {
        long startTime = TimeUtils.changeDateToUnix(view.getToken());
        long endTime = TimeUtils.changeDateToUnix(view.getServerAddress());
        // Math.abs makes the check order-free, so an end before the start is judged by distance
        // alone. A gap of at most 3,600,000 (60*60*1000) puts the rule message on the view and
        // rejects the range.
        long abs = Math.abs(endTime - startTime);
        if (abs <= 60 * 60 * 1000) {
            view.updateCode(activity.getResources().getString(R.string.cloud_add_device_settings_summertime_rule), 0);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.summer_time_from_layout: {
                view.openSetting(activity, 0);
                break;
            }
            case R.id.summer_time_to_layout: {
                view.openSetting(activity, 1);
                break;
            }
            case R.id.title_left_image:
                view.showCancelPrompt();
                break;
            case R.id.title_right_image:
                boolean isRight = isSummerTimeRangeValid();
                if (isRight) {
                    view.showEmptyPrompt();
                }
                break;
        }
    }
}

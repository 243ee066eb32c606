package app.cloud.summertime;

import android.app.Activity;

import com.mm.android.mobilecommon.utils.TimeUtils;

import app.resources.StringIds;
import app.ui.callback.StringSource;

public class SummerTimeRuleValidator {

    private Activity activity;
    private StringSource view;
    private boolean ruleChecked = false;

    public SummerTimeRuleValidator(Activity activity, StringSource view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Reads the begin time from the subtitle and the end time from getToTime. On failure it shows
     * the rule text and returns false.
     */
    public boolean validateSummerTime() {
        long beginMillis = TimeUtils.changeDateToUnix(view.getSubtitle());
        long endMillis = TimeUtils.changeDateToUnix(view.getToTime());
        long diffMillis = endMillis - beginMillis;
        long absDiff = Math.abs(diffMillis);
        // Begin and end must be more than one hour (3,600,000 ms) apart in either order. Exactly
        // one hour apart is rejected.
        if (absDiff <= 3600000L) {
            String errorText = activity.getResources().getString(StringIds.cloud_add_device_settings_summertime_rule);
            view.onItemSelected(errorText, 0);
            return false;
        } else {
            return true;
        }
    }
}

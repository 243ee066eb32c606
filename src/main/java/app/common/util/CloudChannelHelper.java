package app.common.util;

import android.app.Activity;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;

/**
 * The cloud storage shop's pages: what cloud storage is, the account's orders, a channel's
 * package and buying one for a channel. The shop is the vendor's web service, which this build
 * does not reach: each page tells that it is not available.
 */
public final class CloudChannelHelper {

    private CloudChannelHelper() {
    }

    public static void showCloudStorageIntro(Activity activity) {
        notAvailable(activity);
    }

    public static void showOrderList(Activity activity) {
        notAvailable(activity);
    }

    /** The package bought for the device's channel. */
    public static void showPurchaseInfo(Activity activity, int channelNum, String deviceSn) {
        notAvailable(activity);
    }

    /** Buying a package for the channel (a position in the device's channel list). */
    public static void openChannel(Activity activity, int channelPosition, String deviceSn) {
        notAvailable(activity);
    }

    /** A cloud storage page the dialog provider opens: not available either. */
    public static void dismissDialog(Activity activity) {
        notAvailable(activity);
    }

    /** The channel's package, as the dialog provider names it: {@link #showPurchaseInfo}. */
    public static void showDialog(Activity activity, int channelNum, String deviceSn) {
        showPurchaseInfo(activity, channelNum, deviceSn);
    }

    private static void notAvailable(Activity activity) {
        Toast.makeText(activity, R.string.livepreview_function_paas_not_support, Toast.LENGTH_SHORT).show();
    }
}

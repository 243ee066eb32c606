package app.provider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.IBaseProvider;

import java.util.List;

/**
 * Contract for creating, showing, hiding, restoring and querying dialogs.
 */
public interface DialogProvider extends IBaseProvider {
    Class getDialogActivityClass();

    Class getDialogClass();

    String getDialogTag();

    /**
     * The container id comes before the tag here, but showDialogInActivity takes the tag first.
     */
    void showFragmentWithTag(Fragment fragment, int containerId, String tag);

    DialogFragment getDialogFragment();

    /**
     * The icon resource id comes before the message text.
     */
    void showAlertDialog(Activity activity, int iconResId, String message);

    void showDialogForResult(Activity activity, Bundle params, int requestCode);

    void showDialogInActivity(FragmentActivity fragmentActivity, String dialogTag, int containerId);

    /**
     * Width first, then height.
     */
    void showDialogAt(Activity activity, int windowWidth, int windowHeight);

    void dismissFragmentDialog(Fragment fragment);

    void restoreDialog(Activity activity, Bundle bundle);

    String getDialogTitle();

    void setDialogButton(String buttonText);

    void dismissDialog(Activity activity);

    void showDialogWithTag(Activity activity, String tag, int layoutId);

    void hideDialog();

    String[] splitDialogText(String text, boolean includeEmpty);

    String getDialogMessage(String key);

    /**
     * Takes one byte array per entry.
     */
    void restoreDialogBytes(Bundle bundle, byte[][] dataBytes);

    boolean isDialogDismissed();

    void showFragmentDialog(Fragment fragment);

    void setDialogTitle(String title);

    void showMessageDialog(String title, String message);

    void showListDialog(Fragment parentFragment, List<Integer> itemList, String title, boolean multipleChoice);

    boolean isDialogPending();

    /**
     * Four Strings are mixed with two longs and an int, so argument order is easy to get wrong.
     * The order is timestamp, screen, class, size, channel, user, device, message.
     */
    boolean addDialogEntry(long timestamp, String screenName, String className, long size,
     int channelId, String userName, String deviceId, String message);

    boolean isDialogHidden();

    void saveDialogState(Bundle bundle);

    void resetDialog();

    void createDialog(Bundle bundle);

    /**
     * This spelling and isDialogCancellable below are separate methods, and implementations must
     * provide both.
     */
    boolean isDialogCancelable();

    String getDialogText(Context context, int layoutId, String tag);

    boolean isDialogCancellable();

    boolean isDialogFocused();

    String getDialogButton();

    boolean isDialogActive();

    boolean isDialogModal();

    boolean isDialogShowing();

    boolean isDialogEnabled();
}

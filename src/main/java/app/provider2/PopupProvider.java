/*
 * Provider contract for building popup fragments and PopupWindows and for showing popups from
 * argument bundles. Every member is abstract, so all behaviour comes from the implementing class.
 */
package app.provider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;

public interface PopupProvider extends IBaseProvider {

    Fragment createPopupFragment(Bundle args, int tag);

    Fragment createContentFragment(Bundle args);

    Fragment createTipFragment(Bundle args);

    Fragment getFragmentByTag(String tag);

    Fragment createRecordFragment(RecordInfo record);

    Fragment createPageFragment(Bundle args);

    Fragment createInfoFragment(Bundle args);

    boolean isPopupShowing(Fragment fragment);

    PopupWindow createPopupMenu(Context context);

    boolean isFragmentPopped(Fragment fragment);

    Fragment createOverlayFragment(Bundle args);

    void showPopupWithBundle(Bundle params, int dialogId);

    /**
     * The five parameters are of mixed type and easy to misorder at call sites: the text comes
     * first, then the alignment, the bold and italic flags, and the colour string last.
     */
    String buildPopupText(String text, int alignment, boolean bold, boolean italic, String color);

    void openPopup(Bundle params, int dialogId, Context context);

    Fragment createMenuFragment(Bundle args);

    Fragment createDetailFragment(Bundle args);

    /**
     * The popup id sits between the bundle and the anchor view, and the message string comes last.
     */
    void showPopupAt(Activity activity, Bundle params, int popupId, View triggerView, String message);

    PopupWindow createPopup(Context context);

    PopupWindow createPopupInfo(Context context);
}

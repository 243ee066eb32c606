package com.mm.android.mobilecommon.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.databinding.MobileCommonMoreOptionsLayoutBinding;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * The option menus that slide up from the bottom of a screen over a dimmed window. A choice posts
 * its event (here a {@link DMSSCommonEvent}) and closes the menu; the screen that opened it acts
 * on the event (take a photo, share to a company, cancel a deposit ...).
 */
public class PopWindowFactory {

    public enum PopWindowType {
        /** A picture for the head image, feedback or an appeal: take a photo or pick one. */
        OPTION5,
        /** Share a device to another user or to a company. */
        OPTION6,
        /** A deposit still under review (status "0" or "7"): cancel the application. */
        OPTION7,
        /** A deposit in force (status "2"): cancel it (asks for a reason) or continue it. */
        OPTION8,
        /** A refused deposit (status "1"): apply again or cancel the application. */
        OPTION9
    }

    /**
     * The menu rows of a type, in order: each row is a string id and the event it posts.
     */
    static Object[][] options(PopWindowType type) {
        switch (type) {
            case OPTION5:
                return rows(R.string.take_photo, DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH,
                        R.string.user_account_info_select_from_album,
                        DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES);
            case OPTION6:
                return rows(R.string.share_to_other_user, DMSSCommonEvent.SHARE_TO_OTHER_USER,
                        R.string.share_to_other_company, DMSSCommonEvent.SHARE_TO_OTHER_COMPANY);
            case OPTION7:
                return rows(R.string.cancel_application1, DMSSCommonEvent.SHARE_DEPOSIT_DELETE);
            case OPTION8:
                return rows(R.string.deposit_cancel, DMSSCommonEvent.SHARE_DEPOSIT_CANCEL,
                        R.string.deposit_continue, DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE);
            default:
                return rows(R.string.application_repeat, DMSSCommonEvent.SHARE_DEPOSIT_REPEAT,
                        R.string.cancel_application2, DMSSCommonEvent.SHARE_DEPOSIT_DELETE);
        }
    }

    private static Object[][] rows(Object... textsAndCodes) {
        Object[][] rows = new Object[textsAndCodes.length / 2][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[]{textsAndCodes[2 * i],
                    new DMSSCommonEvent((String) textsAndCodes[2 * i + 1])};
        }
        return rows;
    }

    /**
     * Shows the menu of the type at the bottom of the activity and dims the activity until it
     * closes.
     */
    public PopupWindow createPopWindow(Activity activity, PopWindowType type) {
        return showMenu(activity, options(type));
    }

    /**
     * Shows a menu of rows {string id, event} at the bottom of the activity, dimmed behind; a
     * chosen row closes the menu and posts its event.
     */
    public static PopupWindow showMenu(final Activity activity, final Object[][] options) {
        String[] texts = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            texts[i] = activity.getString((Integer) options[i][0]);
        }
        MobileCommonMoreOptionsLayoutBinding binding =
                MobileCommonMoreOptionsLayoutBinding.inflate(activity.getLayoutInflater());
        binding.optionName.setVisibility(View.GONE);
        binding.optionList.setAdapter(new ArrayAdapter<String>(activity,
                R.layout.mobile_common_option_item, R.id.option_name, texts));
        final PopupWindow window = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        binding.optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                ((BaseEvent) options[position][1]).notifyEvent();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1.0f;
                activity.getWindow().setAttributes(attributes);
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return window;
    }
}

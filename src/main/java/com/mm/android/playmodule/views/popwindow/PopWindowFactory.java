/*
 * Builds the playback screen's popups by type along two paths. OPTION types become add-device
 * menus: addDeviceOptions picks the choices, addDeviceRows turns them into {string id,
 * AddDeviceEvent} rows, and the common module's menu helper shows them at once. The other types
 * build BasePopWindow subclasses sized for phone or tablet; before building, most types dim the
 * activity window to alpha 0.5, and a dismiss listener puts it back to 1.0. These windows are
 * returned unshown, and neither initContent nor prepareContent is called here.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

import event.AddDeviceEvent;

import app.play.mvp.GroupPlayPresenter;
import app.resources2.StringRes2;
import app.playback.BasePreviewPresenter;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class PopWindowFactory
{
    public static enum PopWindowType
    {
        delete, stream, fav, playback_time, ptz, rainbrush, calendar, pir,
        /** The add-device menus of the title bar's right button, see addDeviceOptions. */
        OPTION1, OPTION2, OPTION3, OPTION4, OPTION5, OPTION6, OPTION7, OPTION8, OPTION9, OPTION10,
        OPTION11;
    }

    /**
     * The rows {string id, event} of an add-device menu. Each menu offers the other ways to put
     * the device on the network that its screen and device type allow, then leaving the network
     * set-up: OPTION1 on the smart-config screens, OPTION2 on the wired ones, OPTION3 on the
     * soft-AP ones; OPTION4 (detectors, and cameras that only join by soft-AP) has only leaving;
     * OPTION5 (alarm hubs and switches on soft-AP, multi-mode devices on smart config) offers
     * wired, OPTION6 and OPTION11 (gateways, switches and alarm hubs on wired) offer soft-AP.
     * OPTION7 to OPTION10 are the offline tip's menus by device type: all three ways (OPTION7,
     * any other type), smart config or soft-AP (OPTION8), wired or soft-AP (OPTION9), soft-AP
     * only (OPTION10).
     */
    static Object[][] addDeviceOptions(PopWindowType type) {
        // Each call builds fresh rows with new AddDeviceEvent objects, and the argument order is
        // the menu order.
        switch (type) {
            case OPTION1:
                return addDeviceRows(WIRED, SOFT_AP, EXIT);
            case OPTION2:
                return addDeviceRows(WIRELESS, SOFT_AP, EXIT);
            case OPTION3:
                return addDeviceRows(WIRED, WIRELESS, EXIT);
            case OPTION4:
                return addDeviceRows(EXIT);
            case OPTION5:
                return addDeviceRows(WIRED, EXIT);
            case OPTION7:
                return addDeviceRows(WIRED, WIRELESS, SOFT_AP, EXIT);
            case OPTION8:
                return addDeviceRows(WIRELESS, SOFT_AP, EXIT);
            case OPTION9:
                return addDeviceRows(WIRED, SOFT_AP, EXIT);
            // OPTION6, OPTION10 and OPTION11 land here, giving soft-AP then leaving.
            default:
                return addDeviceRows(SOFT_AP, EXIT);
        }
    }

    /**
     * Each choice pairs a string id with an event code; although declared below addDeviceOptions,
     * these static fields are set when the class loads, before any method can read them.
     */
    private static final Object[] WIRED =
            {StringRes2.device_add_change_wired, AddDeviceEvent.SWITCH_TO_WIRED};
    private static final Object[] WIRELESS =
            {StringRes2.device_add_change_wireless, AddDeviceEvent.SWITCH_TO_SMART_CONFIG};
    private static final Object[] SOFT_AP =
            {StringRes2.device_add_change_softap, AddDeviceEvent.SWITCH_TO_SOFTAP};
    private static final Object[] EXIT =
            {StringRes2.device_add_exit_net_config, AddDeviceEvent.EXIT_NET_CONFIG};

    /** The menu rows {string id, event} of the choices {string id, event code}. */
    private static Object[][] addDeviceRows(Object[]... choices) {
        // Each choice's second element must be a String for the cast below; (WIRED, EXIT) yields
        // two rows: the wired-switch text with a SWITCH_TO_WIRED event, then the exit text with an
        // EXIT_NET_CONFIG event.
        Object[][] rows = new Object[choices.length][];
        for (int i = 0; i < choices.length; i++) {
            rows[i] = new Object[]{choices[i][0], new AddDeviceEvent((String) choices[i][1])};
        }
        return rows;
    }

    /**
     * Shows the add-device menu of an OPTION type at the bottom of the activity; a choice posts
     * its {@link AddDeviceEvent} for the add-device activity.
     */
    public PopupWindow createPopWindow(Activity activity, PopWindowType type) {
        // The type is not checked, so a non-OPTION type also reaches the default soft-AP and
        // leaving menu.
        return com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory.showMenu(activity,
                addDeviceOptions(type));
    }

    private BasePopWindow createCalendarPopWindow(Activity activity) {
        // Full width, with the height fitted to the calendar layout.
        View contentView = View.inflate(activity, R.layout.calendar_list_title_layout,null);
        return new CalendarPopWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    private BasePopWindow createDeletePopWindow(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.play_preview_delete_window, null);
        contentView.setFocusable(true);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Phones use the full screen width; tablets subtract the left menu, so a 2048 px screen
        // with a 400 px menu gives 1648 px.
        int popWidth = screenWidth;
        if (AppContext.getAppConfig().isTablet()) {
            popWidth = screenWidth
                    - activity.getResources()
                    .getDimensionPixelSize(R.dimen.left_menu_width);
        }
        return new EmptyPopWindow(contentView, popWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    private BasePopWindow createFavoritePopWindow(Activity activity, boolean orientation, BasePreviewPresenter presenter,
            final int favoritePopType) {
        View contentView = View.inflate(activity, R.layout.play_preview_favorite, null);
        // The horizontal layout is used only on phones when orientation is false.
        if (!orientation && !AppContext.getAppConfig().isTablet()) {
            contentView = View.inflate(activity, R.layout.play_preview_favorite_hor, null);
        }
        contentView.setFocusable(true);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeigh = display.getHeight();
        int popHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        int popWidth = screenWidth;
        // The width is the shorter screen side, so a 1920 x 1080 landscape screen gives 1080;
        // tablets then override both sizes, with a fixed height from fav_pop_height.
        if (screenWidth > screenHeigh) {
            popWidth = screenHeigh;
        }
        if (AppContext.getAppConfig().isTablet()) {
            popHeight = activity.getResources().getDimensionPixelSize(R.dimen.fav_pop_height);
            popWidth = screenWidth
                    - activity.getResources().getDimensionPixelSize(R.dimen.left_menu_width);
        }
        List<Group> groupList = presenter.getGroupList();
        return new FavoritePopWindow(activity, groupList, contentView, popWidth, popHeight, 0,
                favoritePopType);
    }
    private BasePopWindow createPirPopWindow(Activity activity) {
        // The play provider must return a BasePopWindow, or the cast throws ClassCastException;
        // the same holds for the ptz and rainbrush popups.
        return (BasePopWindow) AppContext.getPlayProvider().createPirPopWindow(activity);
    }
    private BasePopWindow createPtzPopWindow(Activity activity) {
        return (BasePopWindow) AppContext.getPlayProvider().createPtzPopWindow(activity);
    }
    private BasePopWindow createPlaybackTimePopWindow(Activity activity) {
        View contentView = View.inflate(activity, R.layout.play_cloud_playback_seek_time, null);
        return new SeekTimePopWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    private BasePopWindow createRainbrushPopWindow(Activity activity) {
        return (BasePopWindow) AppContext.getPlayProvider().createRainbrushPopWindow(activity);
    }
    private BasePopWindow createStreamPopWindow(Activity activity) {
        // Phones get the compact StreamSettingPopWindow at 300 x 120 dp; tablets get the full
        // StreamPopWindow sized to its content.
        if (!AppContext.getAppConfig().isTablet()) {
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.play_preview_stream_setting, null);
            return new StreamSettingPopWindow(contentView,
                    UIUtils.dip2px(activity, 300), UIUtils.dip2px(activity, 120));
        } else {
            View contentView = LayoutInflater.from(activity).inflate(
                    R.layout.play_preview_stream_pop, null);
            contentView.setFocusable(true);
            return new StreamPopWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public <T extends GroupPlayPresenter> BasePopWindow showFavoritePopWindow(
            final FragmentActivity activity, final PopWindowType type, boolean FullScreen,
            T presenter, int favoritePopType) {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Only playback_time, ptz and rainbrush keep the window undimmed here.
        if (type != PopWindowType.playback_time && type != PopWindowType.ptz
                && type != PopWindowType.rainbrush) {
            attributes.alpha = 0.5f;
            activity.getWindow().setAttributes(attributes);
        }
        // Whatever the type, this builds the favorites window; the presenter must also be a
        // BasePreviewPresenter, or the cast throws.
        BasePopWindow window = createFavoritePopWindow(activity, FullScreen,
                (BasePreviewPresenter) presenter, favoritePopType);
        if (window != null) {
            // The listener writes the same captured attributes object back with alpha 1.0, undoing
            // the dimming when the popup closes.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    attributes.alpha = 1.0f;
                    activity.getWindow().setAttributes(attributes);
                }
            });
        }
        return window;
    }

    public BasePopWindow createPopWindow(final Activity activity, PopWindowType type, boolean fullScreen,
            IBasePresenter presenter) {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // playback_time, ptz, rainbrush, pir and calendar popups leave the window at full opacity.
        if (type != PopWindowType.playback_time && type != PopWindowType.ptz
                && type != PopWindowType.rainbrush && type != PopWindowType.pir
                && type != PopWindowType.calendar) {
            attributes.alpha = 0.5f;
            activity.getWindow().setAttributes(attributes);
        }
        BasePopWindow window;
        switch (type) {
            case delete:
                window = createDeletePopWindow(activity);
                break;
            case stream:
                window = createStreamPopWindow(activity);
                break;
            case playback_time:
                window = createPlaybackTimePopWindow(activity);
                break;
            case ptz:
                window = createPtzPopWindow(activity);
                break;
            case rainbrush:
                window = createRainbrushPopWindow(activity);
                break;
            case pir:
                window = createPirPopWindow(activity);
                break;
            case calendar:
                window = createCalendarPopWindow(activity);
                break;
            // fav and the OPTION types get null here; favorites come from showFavoritePopWindow
            // and OPTION menus from the other createPopWindow.
            default:
                window = null;
                break;
        }
        // The restoring listener is attached only to a built window.
        if (window != null) {
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    attributes.alpha = 1.0f;
                    activity.getWindow().setAttributes(attributes);
                }
            });
        }
        return window;
    }

    /**
     * Restores full opacity and clears FLAG_DIM_BEHIND directly, without waiting for a popup's
     * dismiss listener.
     */
    public void resetWindowAlpha(Activity activity) {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }
}

package app.provider2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Supplies navigation fragments and the classes that host them.
 */
public interface FragmentNavProvider extends IBaseProvider {
    Fragment getDeviceListFragment();

    Class getLeaveWordActivityClass();

    Class getArcPartActivityClass();

    Class getTelriLorArcHomeActivityClass();

    Class getSummerTimeActivityClass();

    Fragment getAccessControlFragment();

    /**
     * HashMap allows a null key and null values, so readers should not assume either is absent.
     */
    HashMap<String, ArrayList<Integer>> getParamsMap();

    /** The push list of the current channels, as the dialog provider names it: {@link #getParamsMap()}. */
    default HashMap<String, ArrayList<Integer>> getChannelMap() {
        return getParamsMap();
    }

    Fragment getTelriLorFragment();

    Fragment getHomeFragment(boolean forceNew);

    boolean isTelriLorFragment(Fragment fragment);

    int getFragmentCount();

    // The main screen's pages (CCTVMainActivity): its three tabs and the pages it switches to.

    /**
     * The device tab: the home page with the device list, kept once made; a new one when
     * forceNew is set (after the language changed).
     */
    default Fragment getIndexFragment(boolean forceNew) {
        return getHomeFragment(forceNew);
    }

    /** The message tab: the main provider's message center page, kept once made. */
    default Fragment getMessageFragment() {
        return AppContext.getMainProvider().getPushCenterFragment();
    }

    /** The me tab: the main provider's settings page, kept once made. */
    default Fragment getMeFragment() {
        return AppContext.getMainProvider().getUniSettingFragment();
    }

    /** The play page in the given mode (PlayParentFragment.MODE_PREVIEW ...) with its arguments. */
    default Fragment getPlayFragment(Bundle args, int mode) {
        return AppContext.getMainProvider().createPageAt(args, mode);
    }

    /** An empty page. */
    default Fragment getBlankFragment() {
        return new Fragment();
    }

    /** The device list page, with the given arguments (may be null). */
    default Fragment getMainFragment(Bundle args) {
        Fragment fragment = getDeviceListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /** The layout of a time zone row (with time_zone_name and time_zone_select): {@link #getFragmentCount()}. */
    default int getTimeZoneLayoutId() {
        return getFragmentCount();
    }
}

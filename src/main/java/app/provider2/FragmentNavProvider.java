package app.provider2;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Supplies navigation fragments and the classes that host them.
 */
public interface FragmentNavProvider extends IBaseProvider {
    Fragment getNavFragment();

    Class getHostClass();

    Class getTargetClass();

    Class getSecondaryClass();

    Class getDefaultClass();

    Fragment getOverlayFragment();

    /**
     * HashMap allows a null key and null values, so readers should not assume either is absent.
     */
    HashMap<String, ArrayList<Integer>> getParamsMap();

    Fragment getTabFragment();

    Fragment getFragmentForMode(boolean useSecondary);

    boolean isFragmentShown(Fragment fragment);

    int getFragmentCount();

    /** The layout of a time zone row (with time_zone_name and time_zone_select): {@link #getFragmentCount()}. */
    default int getTimeZoneLayoutId() {
        return getFragmentCount();
    }
}

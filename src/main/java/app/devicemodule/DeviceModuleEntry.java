/*
 * Supplies the host app, through FragmentNavProvider, with this module's fragments and the
 * activity classes it can launch. The home fragment is held in a field and reused across calls.
 * The access control, TelriLor and device list getters build a new fragment on each call. The
 * activity getters only return class objects for the caller to start. init and uninit are empty,
 * so the getters need no setup call first.
 */
package app.devicemodule;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddbase.helper.TelriLorHelper;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.TelriLorFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail.ArcPartActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.SummerTimeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceListFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_home.HomeFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_leaveword.LeaveWordActivity;

import app.provider2.FragmentNavProvider;
import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceModuleEntry implements FragmentNavProvider {
    /**
     * Cache for getHomeFragment; stays null until the first call fills it.
     */
    private HomeFragment homeFragment = null;

    public DeviceModuleEntry() {
    }

    /**
     * Empty, so nothing has to run before the getters are used.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void uninit() {
    }

    // Reuses the cached home fragment unless a new one is forced
    @Override
    public Fragment getHomeFragment(boolean forceNew) {
        // A forced call also replaces the cached instance, so later unforced calls return the
        // newest fragment. For example, true then false gives the same object twice.
        return (Fragment)(this.homeFragment != null && !forceNew ? this.homeFragment : (this.homeFragment = new HomeFragment()));
    }

    @Override
    public boolean isTelriLorFragment(Fragment fragment) {
        // True only for TelriLorFragment instances; a null fragment gives false.
        return fragment instanceof TelriLorFragment;
    }

    @Override
    public int getFragmentCount() {
        return R.layout.device_module_device_settings_timezone_item;
    }

    @Override
    public Class getLeaveWordActivityClass() {
        return LeaveWordActivity.class;
    }

    @Override
    public Fragment getAccessControlFragment() {
        // A new fragment on every call, unlike the home fragment, so callers must keep their own
        // reference if they want to reuse it.
        return new AccessControlFragment();
    }

    @Override
    public Fragment getTelriLorFragment() {
        return new TelriLorFragment();
    }

    @Override
    public Class getTelriLorArcHomeActivityClass() {
        return TelriLorArcHomeActivity.class;
    }

    @Override
    public Fragment getDeviceListFragment() {
        return new DeviceListFragment();
    }

    @Override
    public HashMap<String, ArrayList<Integer>> getParamsMap() {
        return TelriLorHelper.g();
    }

    @Override
    public Class getArcPartActivityClass() {
        return ArcPartActivity.class;
    }

    @Override
    public Class getSummerTimeActivityClass() {
        return SummerTimeActivity.class;
    }

}

package com.mm.android.deviceaddphone.p_softap;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The soft AP step that lists the Wi-Fi networks the device sees. The first commit has no screen
 * for it and no step opens it; AddDeviceActivity's back handling names it (logs out of the device
 * on the hotspot and goes back to the Wi-Fi config).
 */
public class SoftAPStep5ShowWifiListFragment<T extends IBasePresenter> extends SoftAPBaseFragment<T> {
}

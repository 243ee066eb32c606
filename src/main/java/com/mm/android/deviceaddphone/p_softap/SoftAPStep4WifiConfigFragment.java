package com.mm.android.deviceaddphone.p_softap;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The soft AP step where the Wi-Fi the device is to join is configured. The first commit has no
 * screen for it and no step opens it; AddDeviceActivity's back handling names it (in the soft AP
 * config flow, back asks before leaving).
 */
public class SoftAPStep4WifiConfigFragment<T extends IBasePresenter> extends SoftAPBaseFragment<T> {
}

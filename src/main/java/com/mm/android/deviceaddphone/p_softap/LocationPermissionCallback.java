/*
 * Routes the given step-1 fragment by the outcome of a permission request: a denial opens the
 * manual connect step and a grant opens the auto connect step, while onClose and onFinish do
 * nothing.
 */
package com.mm.android.deviceaddphone.p_softap;

import navigation.DeviceAddNavigator;

import me.weyye.hipermission.PermissionCallback;

class LocationPermissionCallback implements PermissionCallback {

    final SoftAPStep1GuideFragment fragment;
    LocationPermissionCallback(SoftAPStep1GuideFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClose() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDeny(String permission, int position) {
        DeviceAddNavigator.goToManualConnectStep(fragment);
    }

    @Override
    public void onGuarantee(String permission, int position) {
        DeviceAddNavigator.goToAutoConnectStep(fragment);
    }
}

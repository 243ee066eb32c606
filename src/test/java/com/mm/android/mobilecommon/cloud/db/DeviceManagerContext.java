package com.mm.android.mobilecommon.cloud.db;

import org.robolectric.RuntimeEnvironment;

/**
 * DeviceManager keeps the context it was built with, in a test run that of an earlier test's
 * application. The account's database is open for one application context at a time, so reading
 * a cloud device's token through it would close the database under this test's worker threads
 * (and they would close it under the reader).
 */
public final class DeviceManagerContext {
    private DeviceManagerContext() {
    }

    /** Gives DeviceManager the context of this test's application. */
    public static void renew() {
        DeviceManager.instance().mContext = RuntimeEnvironment.getApplication();
    }
}

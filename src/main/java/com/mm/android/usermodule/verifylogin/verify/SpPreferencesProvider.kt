/*
 * Supplies the app-wide PreferencesHelper as a no-argument function, fetching it from the
 * application context on every call.
 */
package com.mm.android.usermodule.verifylogin.verify

import provider.AppContext
import com.mm.android.mobilecommon.utils.PreferencesHelper

internal object SpPreferencesProvider : () -> PreferencesHelper {
    override fun invoke(): PreferencesHelper {
        return PreferencesHelper.getInstance(AppContext.getInstance().getAppContext())
    }

}

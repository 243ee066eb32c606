package com.mm.android.mobilecommon.verifylogin.utils

/**
 * Told when the user signs in (login view model) and out (CommonHelper.logout); keeps whether a
 * user is signed in now.
 */
object UserProvider {
    private var loggedIn: Boolean = false

    fun notifyLogin() {
        loggedIn = true
    }

    fun notifyLogout() {
        loggedIn = false
    }
}

/*
 * Holds an account, a password, and remember-password and auto-login flags.
 */
package app.login

class AccountInfo(val account: String, val pwd: String, private val rememberPassword: Boolean, private val autoLogin: Boolean) {
    fun isRememberPassword(): Boolean = rememberPassword
}

/*
 * A LoginState holding account, password, login type and remember-password flag.
 */
package app.login

class LoginCredentials(val account: String, val pwd: String, private val loginType: Int, private val rememberPassword: Boolean = false): LoginState {
    fun isRememberPassword(): Boolean = rememberPassword
}

/*
 * Wraps a login result Bundle as a LoginState for observers.
 */
package app.login

import android.os.Bundle

class LoginSuccessState(val bundle: Bundle) : LoginState

/*
 * A LoginState that carries a BusinessException as the failure case.
 */
package app.login

import com.mm.android.mobilecommon.exception.BusinessException

class LoginFailure(val exception: BusinessException): LoginState

package app.login

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import kotlinx.coroutines.CoroutineScope

/**
 * A login the screens run: they hand over the live data it reports to (loading, state, toasts,
 * the upgrade check), then log in. The other calls do nothing unless the implementation keeps
 * that state itself.
 */
interface LoginContract {

    fun initLoginParams(
        lifeScope: CoroutineScope,
        loadingStatus: MutableLiveData<Boolean>,
        loginState: MutableLiveData<LoginState>,
        toastData: NonStickyLiveData<Int>,
        from: Int,
        upgradeData: MutableLiveData<Pair<Int, AppVersionInfo>>? = null
    )

    fun login(account: String, pwd: String, rememberPassword: Boolean, autoLogin: Boolean = false, verifyFlag: Boolean = false)

    fun isAutoLogin(): Boolean = false

    fun logout() {}

    fun saveUserInfo(uniUserInfo: UniUserInfo) {}

    fun setAutoLogin(isAuto: Boolean) {}
}

/*
 * Holds the login screen's LiveData and hands the actual login work to a LoginViewModel2 instance.
 * handleIntent reads the "from" extra and passes this model's own loadingStatus, loginState,
 * toastData and versionInfo holders to the repository through initLoginParams, so updates from the
 * repository reach the screen through the *Flow getters. buildLoginInfo fills one reused account
 * object from the typed account and password. autoDimouLogin and initCountries run on the IO
 * dispatcher in viewModelScope. One posts dimou flags; the other refreshes the area-code list from
 * a cache under 24 hours old or from the provider.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoginContract
import app.login.LoginFlags
import app.login.LoginState
import app.login.LoginSuccessState
import app.login.LoginViewModel2
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.extensions.isEmail
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.InterfaceCacheManager
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import com.mm.android.mobilecommon.verifylogin.utils.getAreaCode
import com.mm.android.mobilecommon.verifylogin.utils.initAreaCodeBean
import provider.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class LoginViewModel: ViewModel(), LoginContract {

    /**
     * Created with true; login, logout, auto-login and user-info calls are all forwarded to this
     * instance.
     */
    private val repository = LoginViewModel2(true)

    /**
     * initAreaCodeBean runs first. If the owner has already been collected, no observer is
     * registered.
     */
    fun observeAreaCode(weakOwner: WeakReference<LifecycleOwner>, weakObserver: Observer<AreaCodeBean>) {
        initAreaCodeBean()
        weakOwner.get()?.run { AreaCodeManager.observeAreaCode(this, weakObserver) }
    }

    // loading状态
    val loadingStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    val toastData = NonStickyLiveData<Int>()
    /**
     * Private; the screen reads it through loginStateFlow. handleLogout writes it here, and the
     * repository receives the same instance through initLoginParams.
     */
    private val loginState = MutableLiveData<LoginState>()
    private val versionInfo = MutableLiveData<Pair<Int, AppVersionInfo>>()

    /**
     * Set only by handleIntent (default 0) and echoed back in the bundle that handleLogout
     * publishes.
     */
    private var from: Int = 0
    /**
     * Created on the first buildLoginInfo call and reused afterwards, so each call overwrites the
     * fields of the object returned earlier.
     */
    private var accountInfo:UniAccountUniversalInfo? = null

    override fun login(account: String, pwd: String, needVerify: Boolean, saveLogin: Boolean, localLogin: Boolean) {
        repository.login(account, pwd, needVerify, saveLogin, localLogin)
    }

    /**
     * The account type depends only on isEmail. An email gets Email and an empty areaCode. A
     * non-email that StringHelper.isPhone accepts gets Phone and the current area code. Any other
     * non-email still gets Phone but an empty areaCode.
     */
    fun buildLoginInfo(account: String, pwd: String):UniAccountUniversalInfo{
        val isEmail = account.isEmail()
        val info = accountInfo ?: UniAccountUniversalInfo().also{
            accountInfo = it
        }
        info.accountType = if(isEmail) UniAccountUniversalInfo.AccountType.Email else UniAccountUniversalInfo.AccountType.Phone
        info.usage = UniAccountUniversalInfo.Usage.LoginAccount
        info.account = account
        info.originalPassword = pwd
        // Keeps the raw password and its StringUtils.getAccountPasswd form side by side.
        info.password = StringUtils.getAccountPasswd(pwd)
        with(AreaCodeManager){
            info.country = getCountry()
            info.isSelectPhone = !isEmail
            if(!isEmail){
                if(StringHelper.isPhone(account)) {
                    val areaCode = getAreaCode().ifBlank { getAreaCode() }
                    info.areaCode = areaCode
                }else{
                    info.areaCode = ""
                }
            }else{
                info.areaCode = ""
            }
        }
        return info
    }

    /**
     * Returns true only when the intent carries a "logout" extra set to true; it then posts a
     * LoginSuccessState whose bundle holds from. A null intent or a missing extra returns false
     * and changes nothing.
     */
    fun handleLogout(intent: Intent?):Boolean {
        if(intent?.getBooleanExtra("logout",false) == true ){
            val bundle = Bundle().apply {
                putInt("from",from)
            }
            loginState.value = LoginSuccessState(bundle)
            return true
        }
        return false
    }

    /**
     * Written only by autoDimouLogin, with postValue from the IO dispatcher.
     */
    private val dimouState: MutableLiveData<LoginFlags> =
        MutableLiveData<LoginFlags>()

    override fun initLoginParams(
        lifeScope: CoroutineScope,
        loadingStatus: MutableLiveData<Boolean>,
        loginState: MutableLiveData<LoginState>,
        toastData: NonStickyLiveData<Int>,
        from: Int,
        versionInfo: MutableLiveData<Pair<Int, AppVersionInfo>>?
    ) {
        // Pure passthrough; the holders are handed over as they are.
        repository.initLoginParams(lifeScope, loadingStatus, loginState, toastData, from, versionInfo)
    }

    /**
     * Like the other *Flow getters, this returns the same instance on every call.
     */
    val dimouStateFlow:MutableLiveData<LoginFlags>
        get() = dimouState

    val loadingStatusFlow:MutableLiveData<Boolean>
        get() = loadingStatus

    val loginStateFlow:MutableLiveData<LoginState>
        get() = loginState

    val loginFlag = MutableLiveData<Boolean>()
    val versionInfoFlow:MutableLiveData<Pair<Int, AppVersionInfo>>
        get() = versionInfo

    fun handleIntent(intent:Intent){
        from = intent.getIntExtra("from",0)
        // from must be read before this call, because its current value is passed to the
        // repository.
        initLoginParams(viewModelScope, loadingStatus, loginState, toastData, from, versionInfo)
    }

    /**
     * 判断是否自动登录
     */
    override fun isAutoLogin():Boolean = repository.isLocalLogin()

    override fun logout() = repository.resetLoginState()

    override fun saveUserInfo(uniUserInfo: UniUserInfo){
        repository.handleUserInfo(uniUserInfo)
    }

    override fun setAutoLogin(isAuto: Boolean) {
        repository.setNeedChangeNickName(isAuto)
    }

    fun autoDimouLogin(pwd: String?) {
        // The whole body runs on Dispatchers.IO, so every result goes out through postValue and
        // not through setValue.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val timeZone = TimeUtils.getTimeZone()
                    // login type 101 needs the password handed over before logging in
                    if (AppContext.getAccountProvider().getLoginType() == 101) {
                        AppContext.getAccountProvider().setLoginPassword(pwd)
                    }
                    AppContext.getSassProvider().dimouLogin(
                        timeZone,
                        0.0,
                        0.0,
                        true,
                        10000
                    ).run {
                        // A result with a null dimouInfo posts nothing. If upgradeable or
                        // imouRegister is null, the !! throws, and the catch below posts the
                        // failure flags instead.
                        if (dimouInfo != null) {
                            dimouStateFlow.postValue(
                                LoginFlags(
                                    isDimou = false,
                                    dimouBindable = false,
                                    isDimouUpgradeable = dimouInfo.upgradeable!!,
                                    isDimouRegister = dimouInfo.imouRegister!!)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception posts isDimou = true. dimouBindable is true only for a
                    // BusinessException with errorCode 12002 or 2027.
                    dimouStateFlow.postValue(
                        LoginFlags(
                            isDimou = true,
                            dimouBindable = if(e is BusinessException && (e.errorCode == 12002 || e.errorCode == 2027)) true else false,
                            isDimouUpgradeable = false,
                            isDimouRegister = false)
                    )
                }
            }
        }
    }

    /**
     * 初始化国家区号列表是否拉取成功标志
     */
    fun initCountries(){
        // The cache counts as usable only when it is non-empty and its save time passes
        // isBetween24Hour.
        viewModelScope.launch(Dispatchers.IO) {
            val localCountries = InterfaceCacheManager.localCountries
            val localSupportCountries = InterfaceCacheManager.localSupportCountries
            if (!localCountries.isNullOrEmpty() && TimeUtils.isBetween24Hour(InterfaceCacheManager.localCountriesSaveTime)) {
                AreaCodeManager.refreshAreaCodeList(localCountries.toList())
            }
            if (!localCountries.isNullOrEmpty() && TimeUtils.isBetween24Hour(InterfaceCacheManager.localCountriesSaveTime)) {
                AreaCodeManager.refreshAreaCodeList(localCountries.toList())
                CountryHelper.refreshSupportPhoneCountryList(localSupportCountries)
            } else {
                val countryPair = AppContext.getSassProvider().countries
                AreaCodeManager.refreshAreaCodeList(
                    countryPair.first?.toList() ?: arrayListOf()
                )
                CountryHelper.refreshSupportPhoneCountryList(countryPair.second)
                InterfaceCacheManager.setLocalCountries(countryPair)
                AreaCodeManager.requestCountryListFlag = true
            }
        }
    }

}

/*
 * Drives the account check and the password reset of a login flow for a screen. One of the two
 * build methods turns a typed account into a UniAccountUniversalInfo for sign-up or for reset,
 * choosing email or phone by the account's form. The screen then passes that info to checkAccount,
 * which asks AccountManager whether the account is taken. For an unknown account during a reset,
 * checkAccount goes on to checkAccountOwner. Results reach the screen through the LiveData fields,
 * and resetPassword also calls back when its request ends.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import provider.AppContext
import app.account2.AccountManager
import app.resources2.StringRes2
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.verifylogin.extensions.isEmail
import com.mm.android.mobilecommon.verifylogin.extensions.launchCatchFlow
import com.mm.android.mobilecommon.verifylogin.network.smb.YLCommonApi
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel : ViewModel() {
    /**
     * True while checkAccount waits for its answer; set back to false on either the answer or an
     * error.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Filled by resetPassword with the response's success flag (false when absent) and its
     * exception's error code.
     */
    val checkResult = MutableLiveData<Pair<Boolean, String>>()
    val infoLiveData = NonStickyLiveData<UniAccountUniversalInfo>()

    /**
     * Text to show plus an Int; every message posted in this class carries 0.
     */
    val messageLiveData = NonStickyLiveData<Pair<String, Int>>()
    /**
     * Holds one of the three UiState objects below, chosen by checkAccount or checkAccountOwner
     * from the check's answer.
     */
    val stateLiveData = MutableLiveData<UiState>()
    private var pendingInfo: UniAccountUniversalInfo? = null

    interface UiState
    object RegisteredState : UiState
    object UnregisteredState : UiState
    object ResetPasswordState : UiState

    /**
     * Builds the info for a sign-up. The typed password is kept as is in originalPassword, and
     * after StringUtils.getAccountPasswd in password. The info is posted to infoLiveData, so
     * observers get it later on the main thread, and it is also returned to the caller.
     */
    fun buildRegisterInfo(account: String, pwd: String): UniAccountUniversalInfo {
        val info = UniAccountUniversalInfo()
        val isEmail = account.isEmail()
        info.accountType = if (isEmail) UniAccountUniversalInfo.AccountType.Email else
            UniAccountUniversalInfo.AccountType.Phone
        info.usage = UniAccountUniversalInfo.Usage.Register
        info.account = account
        info.originalPassword = pwd
        info.password = StringUtils.getAccountPasswd(pwd)
        info.country = AreaCodeManager.getCountry()
        val isRecomend = isEmail
        info.isSelectPhone = !isRecomend
        var areaCode = ""
        if (!isRecomend) {
            areaCode = if (StringHelper.isPhone(account)) {
                val currentAreaCode = AreaCodeManager.getAreaCode()
                if (currentAreaCode.isBlank()) {
                    AreaCodeManager.getAreaCode()
                } else {
                    currentAreaCode
                }
            } else {
                ""
            }
        }
        info.areaCode = areaCode
        infoLiveData.postValue(info)
        return info
    }

    /**
     * Same as buildResetPasswordInfo's Register counterpart, except that no password is set,
     * because the new one is supplied later. The info is set at once (this runs on the main
     * thread): the check that follows reads it back when its answer comes, and that answer may
     * come before a posted value would land.
     */
    fun buildResetPasswordInfo(account: String): UniAccountUniversalInfo {
        val info = UniAccountUniversalInfo()
        val isEmail = account.isEmail()
        info.accountType = if (isEmail) UniAccountUniversalInfo.AccountType.Email else
            UniAccountUniversalInfo.AccountType.Phone
        info.usage = UniAccountUniversalInfo.Usage.ResetPassword
        info.account = account
        info.country = AreaCodeManager.getCountry()
        val isRecomend = isEmail
        info.isSelectPhone = !isRecomend
        var areaCode = ""
        if (!isRecomend) {
            areaCode = if (StringHelper.isPhone(account)) {
                val currentAreaCode = AreaCodeManager.getAreaCode()
                info.accountType = UniAccountUniversalInfo.AccountType.Phone
                if (currentAreaCode.isBlank()) {
                    AreaCodeManager.getAreaCode()
                } else {
                    currentAreaCode
                }
            } else {
                ""
            }
        }
        info.areaCode = areaCode
        // Set with value rather than posted, unlike buildRegisterInfo, so observers see it at
        // once.
        infoLiveData.value = info
        return info
    }

    /**
     * Runs only for a reset whose account AccountManager reports as unregistered. The app version
     * name is read before launching and sent with the account and area code. A failure posts the
     * network-error text and leaves stateLiveData unchanged.
     */
    private fun checkAccountOwner(account: String, areaCode: String) {
        val appVersion = UIUtils.getAppVersionName(AppContext.getAppProvider().appContext)
        viewModelScope.launch {
            launchCatchFlow(
                {
                    AppContext.getCloudServiceApi().checkAccountOwner(
                        account,
                        areaCode,
                        appVersion,
                        15000
                    )
                },
                catchCallback = {
                    messageLiveData.postValue(
                        Pair(
                            AppContext.getAppProvider().appContext.getString(
                                StringRes2.common_network_exception
                            ), 0
                        )
                    )
                }
            ).collect {
                // The account counts as registered only when neither of the answer's two flags is
                // true; if either is set, the state is UnregisteredState.
                if (!it.isImouRegister && !it.isNotExist) {
                    stateLiveData.value = RegisteredState
                } else {
                    stateLiveData.value = UnregisteredState
                }
            }
        }
    }

    /**
     * A null usage returns before loading is touched. Any usage other than Register or
     * ResetPassword returns after loading is set and the info stored, with no request sent.
     */
    fun checkAccount(info: UniAccountUniversalInfo) {
        val usage = info.usage ?: return
        loading.value = true
        pendingInfo = info
        if (usage != UniAccountUniversalInfo.Usage.Register &&
            usage != UniAccountUniversalInfo.Usage.ResetPassword
        ) return

        viewModelScope.launch {
            launchCatchFlow(
                {
                    AccountManager.getInstance().getRegisterInfo(info)
                },
                catchCallback = {
                    loading.value = false
                    messageLiveData.postValue(
                        Pair(
                            AppContext.getAppProvider().appContext.getString(
                                if (it is BusinessException && it.errorCode == 16) {
                                    // A BusinessException with error code 16 shows the time-error
                                    // text; every other failure shows the network-error text.
                                    StringRes2.mobile_common_bec_utc_time_error
                                } else {
                                    StringRes2.common_network_exception
                                }
                            ), 0
                        )
                    )
                }
            ).collect {
                loading.value = false
                // A non-empty answer means the account is registered.
                if (it.isNotEmpty()) {
                    // 已注册
                    if (usage == UniAccountUniversalInfo.Usage.ResetPassword) {
                        stateLiveData.value = ResetPasswordState
                        // Stores a UniUserInfo that holds only the area code and the account, as
                        // phone or email according to accountType.
                        val userInfo = UniUserInfo()
                        userInfo.areaCode = info.areaCode
                        if (info.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                            userInfo.phone = info.account
                        } else {
                            userInfo.email = info.account
                        }
                        AccountManager.getInstance().saveUserInfo(userInfo)
                    } else {
                        // The answer string is the format argument here: for Register with answer
                        // "A", the user sees already_register_in_other_produt filled with "A", and
                        // stateLiveData is not changed.
                        messageLiveData.postValue(
                            Pair(
                                AppContext.getAppProvider().appContext.getString(
                                    StringRes2.already_register_in_other_produt,
                                    it
                                ), 0
                            )
                        )
                    }
                } else {
                    // An unregistered account during a reset is not rejected here;
                    // checkAccountOwner decides its state. A sign-up goes straight to
                    // UnregisteredState.
                    if (usage == UniAccountUniversalInfo.Usage.ResetPassword) {
                        checkAccountOwner(info.account, info.areaCode)
                    } else {
                        stateLiveData.value = UnregisteredState
                    }
                }
            }
        }
    }

    /**
     * Sends info.password with info.valideCode, the account type code and the area code. The work
     * is launched in viewModelScope, so the call returns before the request ends. The request runs
     * on the IO dispatcher, and requestFinishCall then runs back on the main thread before any
     * message is posted.
     */
    suspend fun resetPassword(
        info: UniAccountUniversalInfo,
        requestFinishCall: () -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                YLCommonApi.resetPassword(
                    info.account,
                    info.password,
                    info.valideCode,
                    info.accountType.type,
                    info.areaCode
                )
            }
            requestFinishCall.invoke()
            messageLiveData.postValue(
                Pair(
                    AppContext.getAppProvider().appContext.getString(
                        if (result.result?.code?.toInt() == 0) {
                            StringRes2.user_forget_pwd_forget_pwd_success
                        } else {
                            StringRes2.mobile_common_bec_operate_fail
                        }
                    ), 0
                )
            )
            checkResult.postValue(
                Pair(result.result?.success ?: false, result.exception.errorCode)
            )
        }
    }
}

/*
 * Drives a verification-code screen. It reads the account info and purpose from the opening
 * bundle, keeps a one-minute resend countdown in SPUtils, and on submit sends the code to the
 * request that matches info.usage. Results reach the screen only through LiveData: viewState
 * carries navigation, countdown, blocked and dismiss commands, loginLoadingData carries progress,
 * and verifyToastData carries toasts. Callback-style account calls answer through
 * lcBusinessHandler, which reads the verifyState set just before the call to know which flow a
 * reply belongs to, while the other requests run as coroutines on Dispatchers.IO. setupBundle must
 * run first, because every flow reads the lateinit info.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import app.account.UserAccountManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.provider2.AppProvider
import router.Router.Postcard
import com.talberel.autonet.mobilecommon.bean.CheckValidCodeResp
import com.talberel.autonet.mobilecommon.bean.RegisterResp
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.verifylogin.event.UserVerificationEvent
import com.mm.android.mobilecommon.verifylogin.extensions.launchCatchFlow
import com.mm.android.mobilecommon.verifylogin.extensions.openFromBottom
import com.mm.android.mobilecommon.verifylogin.extensions.serializable
import com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException as SmbBusinessException
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyViewModel
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import com.mm.android.mobilecommon.verifylogin.utils.SPUtils
import com.mm.android.mobilecommon.verifylogin.utils.minutes
import com.mm.android.mobilecommon.verifylogin.utils.seconds
import com.mm.android.usermodule.verifylogin.signup.LoginActivity
import provider.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login.LoginContract
import app.login.LoginState
import app.login.LoginViewModel2
import resource.R
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.verifylogin.network.smb.YLCommonApi
import app.cloud.CloudServiceApi

/**
 * Login calls required by LoginContract are handed unchanged to loginViewModel, so the login logic
 * lives there while this class adds the verify flows.
 */
class VerifyCodeViewModel : ViewModel(), LoginContract {

    companion object

    /**
     * Commands for the screen, set on viewState. In restoreCountdown, CountdownState carries a
     * millisecond difference taken from System.currentTimeMillis.
     */
    sealed interface ViewState
    class UserInfoState(val userinfo: UniAccountUniversalInfo) : ViewState
    object SendEnabledState : ViewState
    class CountdownState(val countdown: Long) : ViewState
    class IntentState(val intent: Intent) : ViewState
    class PostcardState(val postcard: Postcard) : ViewState
    object BlockedState : ViewState
    object AccountExistState : ViewState
    object DismissState : ViewState

    // Tells the business handler which request its result belongs to
    sealed interface VerifyState
    /**
     * Starting value; the handler ignores any message that arrives while it is still set.
     */
    object IdleState : VerifyState
    object RegisterState : VerifyState
    object SendCodeState : VerifyState
    object BindState : VerifyState

    /**
     * Set only in setupBundle; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var info: UniAccountUniversalInfo
    /**
     * Defaults to 0 when the bundle has no USER_VERIFICATION_TYPE; handleEmailNotExist compares it
     * with an AccountFunctionSpec value.
     */
    private var verifyType: Int = 0
    /**
     * Kept so the TerminalBindConfigure sub-flows can read their extra keys when the code is
     * submitted, not only at setup.
     */
    private var paramsBundle: Bundle? = null

    /**
     * Given this class's LiveData in setupBundle, so its loading, state and toast updates reach
     * the same observers.
     */
    private val loginViewModel = LoginViewModel2()

    val loginLoadingData = MutableLiveData<Boolean>()
    val viewState = MutableLiveData<ViewState>()
    val loginStateData = MutableLiveData<LoginState>()
    /**
     * Holds a message and an icon value; postToast uses -1 unless a caller passes another icon.
     */
    val verifyToastData = NonStickyLiveData<Pair<String, Int>>()
    val loginToastIdData = NonStickyLiveData<Int>()
    val loginVerifyInfoData = NonStickyLiveData<UniAccountUniversalInfo>()

    val accountProvider: UserAccountManager by lazy { AppContext.getUserAccountManager() }
    private val appProvider: AppProvider by lazy { AppContext.getAppProvider() }
    val sassProvider: CloudServiceApi by lazy { AppContext.getSassProvider() }
    /**
     * Written just before each lcBusinessHandler-based request. A later request overwrites it, so
     * any reply still pending is handled by the branch of the newest flow.
     */
    private var verifyState: VerifyState = IdleState

    /**
     * Bound to the looper of the thread that builds this object; handleBusiness sets
     * LiveData.value directly, and LiveData only allows that on the main thread.
     */
    private val lcBusinessHandler = object : LCBusinessHandler(
        AppContext.getAppProvider().appContext,
        Looper.myLooper()
    ) {
        override fun handleBusiness(msg: Message) {
            // On success msg.obj is read as a UniUserInfo; on failure it is read as a
            // BusinessException.
            val success = msg.what == 1
            when (verifyState) {
                RegisterState -> {
                    if (!success) {
                        val ex = msg.obj as BusinessException
                        val errorCode = ex.errorCode
                        // Codes 23020–23022 get the toast with the default icon -1, and every
                        // other code gets icon 0; both paths then dismiss and stop loading.
                        if (errorCode == 23020 || errorCode == 23021 || errorCode == 23022) {
                            val errInfo = UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                            postToast(errInfo)
                        } else {
                            UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                                .let { postToast(it, 0) }
                        }
                        postDismiss()
                        loginLoadingData.value = false
                    } else {
                        // On success the current user is marked to remember the password, and the
                        // returned user info goes back to the screen in an Intent.
                        showToastRes(R.string.mobile_flutter_bind_portal_success, 20000)
                        val userId = accountProvider.userInfo.userId.toString()
                        appProvider.setRememberPassword(userId, true)
                        val intent = Intent().apply {
                            putExtra("userLoginInfo", msg.obj as UniUserInfo)
                        }
                        viewState.value = IntentState(intent)
                        loginLoadingData.value = false
                        // Storing 0 ends the countdown: on the next restore, 0 plus one minute is
                        // already in the past, so sending is enabled.
                        saveSentTime(0)
                    }
                }

                // Set by handleEmailNotExist. Error 2026 shows BlockedState instead of a toast,
                // and a success starts a fresh 60-second countdown and stores the send time.
                SendCodeState -> {
                    if (!success) {
                        val ex = msg.obj as BusinessException
                        if (ex.errorCode == 2026) {
                            viewState.value = BlockedState
                        } else {
                            UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                                .let { postToast(it, 0) }
                        }
                        postDismiss()
                    } else {
                        viewState.value = CountdownState(60.seconds())
                        showToastRes(R.string.user_verify_valid_code_valid_code_sent)
                        saveSentTime()
                    }
                    // Cleared here after the if, so both outcomes end the loading state.
                    loginLoadingData.value = false
                }

                // Set by registerWithLocation. It handles errors like the register branch, but
                // clears loading once after both outcomes.
                BindState -> {
                    if (!success) {
                        val ex = msg.obj as BusinessException
                        when (ex.errorCode) {
                            23020, 23021, 23022 -> {
                                val errInfo = UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                                postToast(errInfo)
                            }

                            else -> {
                                UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                                    .let { postToast(it, 0) }
                            }
                        }
                        postDismiss()
                    } else {
                        val userId = AppContext.getUserAccountManager().userInfo.userId.toString()
                        AppContext.getAppProvider().setRememberPassword(userId, true)
                        showToastRes(R.string.mobile_flutter_bind_portal_success, 20000)

                        val intent = Intent().apply {
                            putExtra("userLoginInfo", msg.obj as UniUserInfo)
                        }
                        viewState.value = IntentState(intent)
                        saveSentTime(0)
                    }
                    loginLoadingData.value = false
                }

                IdleState -> {
                }
            }
        }
    }

    /**
     * upgradeData may be null; setupBundle leaves it out and so takes the default that
     * LoginContract declares.
     */
    override fun initLoginParams(
        lifeScope: CoroutineScope,
        loadingStatus: MutableLiveData<Boolean>,
        loginState: MutableLiveData<LoginState>,
        toastData: NonStickyLiveData<Int>,
        loginMode: Int,
        upgradeData: MutableLiveData<android.util.Pair<Int, AppVersionInfo>>?
    ) {
        loginViewModel.initLoginParams(lifeScope, loadingStatus, loginState, toastData, loginMode, upgradeData)
    }

    override fun login(account: String, pwd: String, isReLogin: Boolean, needToken: Boolean, useAnonymousLogin: Boolean) {
        loginViewModel.login(account, pwd, isReLogin, needToken, useAnonymousLogin)
    }

    /**
     * If the bundle has no USER_VERIFICATION_PARAMETER, only paramsBundle is stored. info then
     * stays unset and loginVerifyInfoData stays null, which submitVerifyCode checks.
     */
    fun setupBundle(bundle: Bundle) {
        paramsBundle = bundle
        info = bundle.serializable(
            "USER_VERIFICATION_PARAMETER",
            UniAccountUniversalInfo::class.java
        ) ?: return
        // Runs after info is read, because the server mode it picks depends on info.isDimou.
        regSmbOperationCode()
        verifyType = bundle.getInt("USER_VERIFICATION_TYPE", 0)
        loginVerifyInfoData.value = info

        initLoginParams(viewModelScope, loginLoadingData, loginStateData, loginToastIdData, 0)
        // Runs last, since it needs info for the storage key.
        restoreCountdown()
    }

    /**
     * For any usage other than Register, ResetPassword or LoginAccount, the send time is stamped
     * now, so the screen opens with a full minute to wait. Example: a code sent at T and a screen
     * reopened at T+20s gives CountdownState(40s); reopened at T+70s the result is −10s, which
     * gives SendEnabledState.
     */
    private fun restoreCountdown() {
        if (info.usage != UniAccountUniversalInfo.Usage.Register &&
            info.usage != UniAccountUniversalInfo.Usage.ResetPassword &&
            info.usage != UniAccountUniversalInfo.Usage.LoginAccount){
            saveSentTime()
        }
        val lastSentTime = SPUtils.get(getSentTimeKey(), 0L) as Long
        val remaining = lastSentTime + 1.minutes() - System.currentTimeMillis()
        if (remaining > 0L) {
            viewState.value = CountdownState(remaining)
        } else {
            viewState.value = SendEnabledState
        }
    }

    /**
     * Keyed on account and usage, so each pair keeps its own countdown.
     */
    private fun getSentTimeKey() = "verify_code_sent${info.account}${info.usage}"

    private fun saveSentTime(time: Long = System.currentTimeMillis()) {
        SPUtils.put(getSentTimeKey(), time)
    }

    /**
     * The guard checks loginVerifyInfoData rather than info because it is null exactly when
     * setupBundle returned early, and reading info then would throw.
     */
    fun submitVerifyCode(verifyCode: String) {
        val verifyInfo = loginVerifyInfoData.value
        if (verifyInfo == null) {
            showToastRes(R.string.mobile_common_bec_common_tip)
            return
        }

        info.valideCode = verifyCode
        // Loading is turned on before the request is chosen; each request path turns it off again
        // on the outcomes it handles.
        loginLoadingData.value = true
        when (info.usage) {
            UniAccountUniversalInfo.Usage.Register -> {
                registerAccountRequest()
            }

            UniAccountUniversalInfo.Usage.ResetPassword -> {
                verifyForReset()
            }

            UniAccountUniversalInfo.Usage.LoginAccount -> {
                if (info.isThirdAccount) {
                    handleThirdAccount()
                } else {
                    registerWithLocation()
                }
            }

            UniAccountUniversalInfo.Usage.TerminalBindConfigure -> {
                // A missing bundle or any unmatched function falls through to
                // registerWithLocation; each matched function returns early to skip that call.
                when (paramsBundle?.getString("USER_VERIFICATION_FUNCTION", "")) {
                    "USER_VERIFICATION_TERMINAL_BINDING" -> {
                        requestTerminalBindConfigure()
                        return
                    }

                    "USER_VERIFICATION_TERMINAL_DELETE" -> {
                        requestDeleteTerminal()
                        return
                    }

                    "USER_VERIFICATION_TERMINAL_RENAME" -> {
                        requestEditTerminal()
                        return
                    }
                }
                registerWithLocation()
            }

            UniAccountUniversalInfo.Usage.GetDevicePassword -> {
                viewModelScope.launch {
                    try {
                        // The request runs on the IO dispatcher. A BusinessException is turned into a
                        // toast and a dismiss, and the loading flag is cleared on both paths.
                        withContext(Dispatchers.IO) {
                            sassProvider.checkValidCode(info, 10000)
                        }
                        viewState.value = IntentState(Intent())
                        loginLoadingData.value = false
                        saveSentTime(0) //验证成功清除发送时间
                    } catch (ex: BusinessException) {
                        val errInfo = UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                        postToast(errInfo)
                        postDismiss()
                        loginLoadingData.value = false
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Only a true status remembers the password, navigates and resets the countdown; false just
     * stops loading. Exceptions go to handleVerifyError, which also stops loading and dismisses.
     */
    private fun requestTerminalBindConfigure() {
        viewModelScope.launch {
            try {
                val codeStatus = withContext(Dispatchers.IO){
                    terminalBindCodeStatus()
                }
                if (codeStatus) {
                    val userId = accountProvider.userInfo.userId.toString()
                    appProvider.setRememberPassword(userId, true)
                    viewState.value = IntentState(Intent())
                    saveSentTime(0)
                }
                loginLoadingData.value = false
            } catch (ex: BusinessException){
                handleVerifyError(ex, info)
            }
        }
    }

    /**
     * verifyState is set before the call so the handler's reply goes to the BindState branch. The
     * last boolean is true only for phone accounts.
     */
    private fun registerWithLocation() {
        verifyState = BindState
        accountProvider.loginWithToken(
            info.account,
            info.password,
            0.0, 0.0,
            info.valideCode,
            info.accountType == UniAccountUniversalInfo.AccountType.Phone,
            lcBusinessHandler
        )
    }

    private fun handleThirdAccount() {
        //TODO 第三方账号登录
    }

    /**
     * Counts as success only when the result is a non-null RegisterResp whose success is true.
     * Otherwise the exception's message is shown if there is one, and the dialog is dismissed.
     */
    private fun registerAccountRequest() {
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                registerResp()
            }
            val data = resp.result as RegisterResp?
            if (data?.success == true) {
                showToastRes(R.string.user_register_register_success, 20000)
                navigateAfterVerify()
            } else {
                val tips = resp.exception.errorMessage
                if (tips != null) {
                    postToast(tips)
                }
                loginLoadingData.value = false
                postDismiss()
            }
        }
    }

    /**
     * Dimou accounts use the flow-based check; all others check the code through YLCommonApi.
     */
    private fun verifyForReset() {
        if (info.isDimou) {
            resetDimouPassword()
        } else {
            verifyForResetPsw()
        }
    }

    private fun postDismiss() {
        viewState.value = DismissState
    }

    /**
     * Sends the account type code and the usage name string. Success uses the same check as
     * registerAccountRequest and then moves on through navigateAfterVerify.
     */
    private fun verifyForResetPsw() {
        viewModelScope.launch {
            val smbResp = withContext(Dispatchers.IO) {
                YLCommonApi.checkValidCode(info.account, info.areaCode, info.valideCode, info.accountType.type, info.usage.name)
            }
            val data = smbResp.result as CheckValidCodeResp?
            if (data?.success == true) {
                navigateAfterVerify()
            } else {
                val tips = smbResp.exception.errorMessage
                if (tips != null) {
                    postToast(tips)
                }
                loginLoadingData.value = false
                postDismiss()
            }
        }
    }

    /**
     * 23002 always maps to AccountExistState, and 23003 does so only while registering; 20016
     * shows the slider failure text. Every case ends by stopping loading and posting DismissState.
     */
    private fun handleVerifyError(ex: BusinessException, info: UniAccountUniversalInfo) {
        when (ex.errorCode) {
            23020, 23021, 23022 -> {
                UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                    .let { postToast(it) }
            }

            23002 -> {
                viewState.value = AccountExistState
            }

            23003 -> {
                if (info.usage == UniAccountUniversalInfo.Usage.Register) {
                    viewState.value = AccountExistState
                } else {
                    UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                        .let { postToast(it, 0) }
                }
            }

            20016 -> {
                showToastRes(R.string.slider_captcha_verify_fail)
            }

            else -> {
                UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                    .let { postToast(it, 0) }
            }
        }
        loginLoadingData.value = false
        postDismiss()
    }

    /**
     * The countdown is cleared before branching, so every accepted code resets it, even for
     * LoginAccount, which sets nothing else.
     */
    private fun navigateAfterVerify() {
        saveSentTime(0) //验证成功清除发送时间
        when(info.usage) {
            UniAccountUniversalInfo.Usage.Register -> {
                UserVerificationEvent(UserVerificationEvent.REGISTRE_CODE, info).notifyEvent()
                loginLoadingData.value = false
                // Opens LoginActivity from the bottom with the account filled in, after notifying
                // REGISTRE_CODE listeners.
                viewState.value = PostcardState(
                    "/UserModule/activity/LoginActivity".openFromBottom()
                        .withString(LoginActivity.accountInfoAccountKey, info.account)
                )
            }

            UniAccountUniversalInfo.Usage.ResetPassword -> {
                // Returns the info, now carrying the accepted code, to the screen for the next
                // step.
                val intent = Intent().apply {
                    putExtra("USER_VERIFICATION_PARAMETER", info)
                }
                viewState.value = IntentState(intent)

                loginLoadingData.value = false
            }

            UniAccountUniversalInfo.Usage.LoginAccount -> {
            }

            else -> {
                val intent = Intent().apply {
                    // Inside run, this is the new Bundle, and putExtras resolves to the Intent
                    // from apply, so the bundle is copied into the Intent.
                    Bundle().run {
                        putSerializable(
                            "USER_VERIFICATION_PARAMETER",
                            info
                        )
                        putString("FROM_RESET_PASSWORD_SUCCESS", "FROM_RESET_PASSWORD_SUCCESS")
                        putExtras(this)
                    }
                }

                viewState.value = IntentState(intent)

                loginLoadingData.value = false
            }
        }
    }

    /**
     * Chooses server mode 100 for Dimou accounts and 101 otherwise, then configures the cloud
     * client with the app's current cloud address and version name.
     */
    private fun regSmbOperationCode() {
        if (info.isDimou) {
            AppContext.getAppProvider().setServerMode(100)
        } else {
            AppContext.getAppProvider().setServerMode(101)
        }
        AppContext.getCloudServiceApi().configureClient(
            AppContext.getAppProvider().currentCloudAddress,
            "app.cloud.example:443",
            "phone",
            "",
            "",
            "",
            UIUtils.getAppVersionName(AppContext.getAppProvider().appContext),
            1
        )
    }

    /**
     * Called from onCleared. It sets mode 101 back and configures the client with dcloudAddress in
     * place of the fixed host used at setup.
     */
    private fun reportExitStatus() {
        AppContext.getAppProvider().setServerMode(101)
        AppContext.getCloudServiceApi().configureClient(
            AppContext.getAppProvider().currentCloudAddress,
            AppContext.getAppProvider().dcloudAddress,
            "phone",
            "",
            "",
            "",
            UIUtils.getAppVersionName(AppContext.getAppProvider().appContext),
            1
        )
    }

    /**
     * Uses postValue, so it can be called from any thread and the toast is delivered later on the
     * main thread.
     */
    private fun postToast(errorTip: String, toastIcon: Int = -1) {
        verifyToastData.postValue(Pair(errorTip, toastIcon))
    }

    /**
     * Resolves the text through the application context, so it does not depend on an activity.
     */
    private fun showToastRes(@StringRes id: Int, toastIcon: Int = -1) {
        val errorTip = AppContext.getAppProvider().appContext.getString(id)
        postToast(errorTip, toastIcon)
    }

    /**
     * A missing list becomes an empty one; a copy is passed as a mutable list. Failures show the
     * toast with icon 20000.
     */
    private fun requestDeleteTerminal() {
        viewModelScope.launch {
            try {
                val paramsArray = paramsBundle?.getStringArrayList(
                    "USER_VERIFICATION_DELETE_TERMINAL_LIST"
                ) ?: emptyList()
                val result = withContext(Dispatchers.IO) {
                    deleteTerminalStatus(paramsArray.toMutableList())
                }
                if (result) {
                    val userId = accountProvider.userInfo.userId.toString()
                    appProvider.setRememberPassword(userId, true)
                    viewState.value = IntentState(Intent())
                    loginLoadingData.value = false
                    saveSentTime(0)
                } else {
                    loginLoadingData.value = false
                }
            } catch (ex: BusinessException) {
                val errorTip = UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                postToast(errorTip, 20000)
                postDismiss()
                loginLoadingData.value = false
            }
        }
    }

    /**
     * A missing name or id is sent as an empty string. The id is read from the key
     * USER_VERIFICATION_DELETE_TERMINAL_ID.
     */
    private fun requestEditTerminal() {
        viewModelScope.launch {
            try {
                val name = paramsBundle?.getString(
                    "USER_VERIFICATION_RENAME_TERMINAL_NAME"
                )
                val id = paramsBundle?.getString(
                    "USER_VERIFICATION_DELETE_TERMINAL_ID"
                )

                val result = withContext(Dispatchers.IO){
                    editTerminalStatus(id.orEmpty(), name.orEmpty())
                }
                if (result) {
                    val userId = accountProvider.userInfo.userId.toString()
                    appProvider.setRememberPassword(userId, true)
                    viewState.value = IntentState(Intent())
                    saveSentTime(0)
                }
                loginLoadingData.value = false
            } catch (ex: BusinessException){
                val errorTip = UniBusinessErrorTip.getErrorTip(ex, AppContext.getAppProvider().appContext)
                postToast(errorTip, 20000)
                postDismiss()
                loginLoadingData.value = false
            }
        }
    }

    /**
     * A passed slider means a code was sent, so this matches the SendCodeState success branch: a
     * 60-second countdown, a toast, and a stored send time.
     */
    fun onSliderVerified(result: SliderVerifyViewModel.VerifyResult){
        if (result.success) {
            viewState.value = CountdownState(60.seconds())
            showToastRes(R.string.user_verify_valid_code_valid_code_sent)
            saveSentTime()
        } else {
            val smbException = result.smbException
            when {
                // Checked first, because handleEmailNotExist sends a request as a side effect and
                // must not run when the IP is blocked.
                with(DMSSErrorCode) { smbException.errorCode.ipBlocked() } -> {
                    viewState.value = BlockedState
                    postDismiss()
                    loginLoadingData.value = false
                }

                //由于账号不存在，判定为新用户注册，自动调用服务器api，触发验证码发送
                handleEmailNotExist(smbException) -> {
                    // Loading stays on because requestValidCode answers through lcBusinessHandler,
                    // whose SendCodeState branch clears it.
                    loginLoadingData.value = true
                }

                else -> {
                    //这里发送验证码错误醒码弹窗，不需要显示，重置postDismiss中进行处理
                    postDismiss()
                    // Ends any failure that neither blocked the IP nor started a registration code
                    // request.
                    loginLoadingData.value = false
                }
            }
        }
    }

    /**
     * All four checks must hold: the verify type equals the spec for 1 shl 30 and 1, phone
     * accounts are not supported, server mode is 101, and the error is emailAccountNotExist. The
     * server mode is then switched to 100 before requestValidCode, and true is returned only when
     * that request was sent.
     */
    private fun handleEmailNotExist(smbException: SmbBusinessException): Boolean {
        if (AccountFunctionSpec.makeAccountFunctionSpec(1 shl 30, 1) == verifyType //邮箱类型
            && !CountryHelper.supportPhone()
            && (appProvider.serverMode == 101)
            && with(DMSSErrorCode) { smbException.errorCode.emailAccountNotExist() }
        ) {
            verifyState = SendCodeState
            appProvider.setServerMode(100)
            accountProvider.requestValidCode(info, lcBusinessHandler)
            return true
        }
        return false
    }

    /**
     * The trailing lambda dismisses and stops loading, and each value collected from the flow
     * leads to navigateAfterVerify.
     */
    fun resetDimouPassword(){
        viewModelScope.launch {
            launchCatchFlow({
                resetDimouPasswordCheck()
            }) {
                postDismiss()
                loginLoadingData.value = false
            }.collect {
                navigateAfterVerify()
            }
        }
    }

    /** The bundle the screen was opened with. */
    fun getBundle(): Bundle? = paramsBundle

    /** The verify progress, under the name the reset flows use. */
    val loadingState: MutableLiveData<Boolean>
        get() = loginLoadingData

    /**
     * Only posts DismissState; loginLoadingData keeps its value.
     */
    fun hideLoading() = postDismiss()

    /**
     * Shown with the default icon -1.
     */
    fun showToast(message: String) = postToast(message)

    /** A code was accepted: the resend countdown is over. */
    fun clearVerifyCode() = saveSentTime(0)

    /** The code for a password reset was accepted: the new password is asked next. */
    fun showResetPassword() = navigateAfterVerify()

    /**
     * Puts the server configuration back, then drops pending handler messages so that no late
     * reply runs handleBusiness after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        reportExitStatus()
        lcBusinessHandler.removeCallbacksAndMessages(null)
    }
}

/*
 * Runs the account and password login flow and reports results through LiveData and EventBus.
 * login() stores the credentials, sets stage and hands businessHandler to the login manager.
 * handleBusiness reads each reply according to the current stage and updates loadingStatus,
 * loginState, toastData or upgradeData. On success, handleUserInfo applies the user's area code.
 * In local mode it then posts a success bundle. Otherwise, when needVerify is set, it re-registers
 * the handler in ActiveState so that the next message goes to the version upgrade check.
 */
package app.login

import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.Pair

import androidx.lifecycle.MutableLiveData

import app.account2.AccountManager
import provider.AppContext
import com.mm.android.DMSSVDP.R

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent
import com.mm.android.mobilecommon.eventbus.event.account.LoginEvent
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.MD5Helper
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.DHHelper
import com.mm.android.mobilecommon.verifylogin.utils.InterfaceCacheManager
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import com.mm.android.mobilecommon.verifylogin.utils.SPUtils
import com.mm.android.mobilecommon.verifylogin.utils.UserProvider
import com.mm.android.mobilecommon.verifylogin.utils.setSelectAreaCode

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus

/**
 * needVerify changes three things: error 20044 becomes a LoginCredentials state, the success
 * bundle carries verification flags, and a non-local success switches to the upgrade check.
 */
class LoginViewModel2 constructor(private val needVerify: Boolean = false) : LoginContract {

    companion object {
        /**
         * Only a Message whose what equals this value counts as success; any other what takes the
         * failure branch.
         */
        private const val LOGIN_SUCCESS = 1
    }

    /**
     * These lateinit fields are set only by initLoginParams; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifeScope: CoroutineScope
    private lateinit var loadingStatus: MutableLiveData<Boolean>//加载状态
    private lateinit var loginState: MutableLiveData<LoginState>//登录状态
    private lateinit var toastData: NonStickyLiveData<Int>//不具有粘性的事件，所谓粘性是指先发送数据，订阅时，会受到之前发送的数据，现在不会收到
    /**
     * When null, checkUpgrade's result is dropped through the safe call.
     */
    private var upgradeData: MutableLiveData<Pair<Int, AppVersionInfo>>? = null //升级状态
    /**
     * Replaced on each login; the handler reads it for the remember-password choice and for the
     * retry credentials.
     */
    private var accountInfo: AccountInfo? = null
    /**
     * Passed with the account to InterfaceCacheManager.setCheckAccountOwner after a successful
     * LoadingState reply.
     */
    private var accountOwnerInfo: CheckAccountOwnerInfo? = null

    private var loginFrom = 0
    private var needChangeNickName = false //是否需要修改昵称
    /**
     * Read once at construction; a refresh interval of 1 selects local mode, and later config
     * changes are not seen.
     */
    private val localLogin: Boolean = AppContext.getConfig().getRefreshInterval() == 1//判断登录模式

    /**
     * Chooses how handleBusiness interprets the next message; the initial SuccessState branch
     * ignores messages until login or registerBusinessHandler changes it.
     */
    private var stage: LoginAction = SuccessState
    private val context = AppContext.getConfig().getContext()
    // 业务处理
    private val businessHandler = object : LCBusinessHandler(AppContext.getConfig().getContext(), Looper.myLooper()) {
        override fun handleBusiness(msg: Message) {
            when (stage) {//拿stage的值
                SuccessState -> {

                }
                ErrorState -> {
                    // ErrorState is the reply to login(); on success msg.obj is the UniUserInfo.
                    if (msg.isSuccessMessage()) { //登陆成功的处理
                        handleUserInfo(msg.obj as UniUserInfo)

                        //上传登录方式
                        if (accountInfo?.isRememberPassword() == true) {
                            DHHelper.uploadSignInType("phone")
                        } else {
                            DHHelper.uploadSignInType("email")
                        }
                    } else {
                        // A failure whose payload is not a BusinessException is ignored and leaves
                        // every LiveData unchanged.
                        val exception = msg.obj as? BusinessException ?: return //登录失败的异常
                        if (isNeedVerify() && exception.errorCode == 20044) { //登录失败的异常处理
                            // If accountInfo is null the run block is skipped and loading stays
                            // shown.
                            accountInfo?.run {  //先把loading的UI去掉，然后再设置loginState
                                loadingStatus.value = false
                                loginState.value = LoginCredentials(account, pwd, 0x21)
                            }
                        } else { //其他的异常处理
                            loadingStatus.value = false
                            postLoginError(exception)
                        }
                    }
                }
                // Loading is cleared whatever the outcome; a failed version query falls back to
                // resetLoginState.
                ActiveState -> {
                    loadingStatus.value = false
                    if (msg.isSuccessMessage()) {
                        checkUpgrade(msg.obj as AppVersionInfo)
                    } else {
                        resetLoginState()
                    }
                }
                // Outcomes: the isImouRegister flag or a missing account gives the DC10010107
                // toast, an upgradeable account gives failure 2035, any other existing account
                // gives 2036, and a failed message gives the user-not-exist toast.
                IdleState -> {
                    if (msg.isSuccessMessage()) {
                        val info = msg.obj as CheckAccountOwnerInfo

                        if (info.isImouRegister()) {
                            loadingStatus.value = false
                            toastData.value = R.string.web_cos_errorcode_DC10010107
                        } else {
                            loadingStatus.value = false
                            if (!info.isNotExist()) {
                                if (info.isUpgradeable()) {
                                    val exception = BusinessException()
                                    exception.errorCode = 2035
                                    postLoginError(exception)
                                } else {
                                    val exception = BusinessException()
                                    exception.errorCode = 2036
                                    postLoginError(exception)
                                }
                            } else {
                                toastData.value = R.string.web_cos_errorcode_DC10010107
                            }
                        }
                    } else {
                        loadingStatus.value = false
                        toastData.value = R.string.common_msg_user_not_exist
                    }
                }
                LoadingState -> {
                    if (msg.isSuccessMessage()) {
                        handleUserInfo(msg.obj as UniUserInfo)
                        // A null accountInfo returns here, after handleUserInfo, so nothing is
                        // cached; the area code is stored only when rememberPassword is set, else
                        // an empty string.
                        InterfaceCacheManager.setCheckAccountOwner(
                            accountInfo?.account ?: return,
                            if (accountInfo?.isRememberPassword() == true) AreaCodeManager.getAreaCode() else "",
                            accountOwnerInfo
                        )
                    } else {
                        AppContext.getConfig().setServerMode(101)//上报失败登录日志
                        // The rest client is rebuilt with the current cloud address, locale and
                        // app version before the failure is shown.
                        AppContext.getCloudServiceApi().initRestClient(
                            AppContext.getConfig().getCurrentCloudAddress(),
                            AppContext.getConfig().getPhoneLocale(),
                            "phone",
                            "",
                            "",
                            "",
                            UIUtils.getAppVersionName(context),
                            1
                        )
                        loadingStatus.value = false //不显示加载中
                        postLoginError(msg.obj as BusinessException) //登录异常显示
                    }
                }
            }
        }
    }

    /**
     * Must run before login() or any handler message.
     */
    override fun initLoginParams(
        lifeScope: CoroutineScope,
        loadingStatus: MutableLiveData<Boolean>,
        loginState: MutableLiveData<LoginState>,
        toastData: NonStickyLiveData<Int>,
        loginFrom: Int,
        upgradeData: MutableLiveData<Pair<Int, AppVersionInfo>>?
    ) {
        this.lifeScope = lifeScope
        this.loadingStatus = loadingStatus
        this.loginState = loginState
        this.toastData = toastData
        this.loginFrom = loginFrom
        this.upgradeData = upgradeData
    }

    fun registerBusinessHandler() {
        // Stage is set before the handler is installed, so the next update message is read as
        // AppVersionInfo.
        stage = ActiveState
        AppContext.getConfig().setUpdateHandler(businessHandler)
    }

    override fun login(account: String, pwd: String, rememberPassword: Boolean, autoLogin: Boolean, verifyFlag: Boolean) {
        // Marks this login as not a third-party login.
        SPUtils.put("isThirdLogin", false)
        loadingStatus.value = true

        // The stored password is the lowercase MD5 hex of pwd, while accountInfo keeps the plain
        // pwd for the LoginCredentials retry.
        AccountManager.getInstance().saveUserAccount(account, MD5Helper.encodeToLowerCase(pwd)) //保存用户密码

        this.accountInfo = AccountInfo(account, pwd, rememberPassword, autoLogin)

        // Set before the login call so that its reply takes the ErrorState branch.
        stage = ErrorState // ErrorState代表登陆中

        // DoubleArray is zero-filled, so both coordinates passed are 0.0.
        val longitudeAndLatitude = DoubleArray(2)

        val longitude = longitudeAndLatitude[0]
        val latitude = longitudeAndLatitude[1]
        //使用用户名和密码进行登陆
        AppContext.loginManager().loginWithLocation(account, pwd, latitude, longitude, rememberPassword, autoLogin, businessHandler)
    }

    fun isNeedVerify() = needVerify

    /**
     * A member extension, usable only inside this class.
     */
    fun Message.isSuccessMessage() = what == LOGIN_SUCCESS

    fun isLocalLogin() = localLogin

    private fun postLoginSuccess(info: UniUserInfo) { //登陆成功
        var isFirstLogin = false
        // isFirstLogin is true only while the "first_login" preference is still false, so only the
        // first success on this install reports it.
        if (!PreferencesHelper.getInstance(context).getBoolean("first_login")) {
            PreferencesHelper.getInstance(context).set("first_login", true)
            isFirstLogin = true
        }
        PreferencesHelper.getInstance(context).set("user_dcloud_token", info.token)


        val bundle = Bundle()
        bundle.putBoolean("isFirstLogin", isFirstLogin)
        bundle.putString("serviceAddressInfo", info.entryUrl)
        // Verification flags are included only when needVerify is set.
        if (needVerify) {
            bundle.putBoolean("validationFlag", info.validationFlag)
            bundle.putBoolean("verified", info.verified)
        }

        bundle.putLong("userId", info.userId)
        bundle.putInt("from", loginFrom)
        bundle.putBoolean("needChangeNickName", needChangeNickName)
        bundle.putBoolean("is_go_to_home", true)

        // Both events are posted before loginState changes, so EventBus subscribers run before
        // LiveData observers are notified.
        EventBus.getDefault().post(LoginSuccessEvent(null))
        EventBus.getDefault().post(GoLoginSuccessEvent(bundle)) //登录成功的消息，跳转到主界面
        loginState.value = LoginSuccessState(bundle)
    }

    private fun postLoginError(e: BusinessException) {
        loginState.value = LoginFailure(e)
    }

    private fun checkUpgrade(info: AppVersionInfo) { //判断是否需要升级
        // A result of 0 means no upgrade and resets the state; any other value is sent with the
        // info, and the state is then not reset.
        when (val upgradeType = AppContext.getConfig().compareVersion(info)) {
            0 -> resetLoginState()
            else -> upgradeData?.value = Pair(upgradeType, info) //需要升级的话就就赋值
        }
    }

    fun setNeedChangeNickName(needChangeNickName: Boolean) {
        this.needChangeNickName = needChangeNickName
    }

    fun resetLoginState() { //重置登陆的状态
        // Refreshes provider data, sets NoneState and broadcasts a LoginEvent with an empty
        // string.
        AppContext.getConfig().refreshCommonProviderData()
        loginState.value = NoneState
        EventBus.getDefault().post(LoginEvent(""))
    }

    fun handleUserInfo(uniUserInfo: UniUserInfo) {
        // The country short name from the server picks both the selected and the broadcast area
        // code.
        setSelectAreaCode(AreaCodeManager.getAreaCodeByShortName(uniUserInfo.country))
        AreaCodeManager.broadAreaCodeByShortName(uniUserInfo.country)
        // Only local mode hides loading here and posts success.
        if (localLogin) { //处理本地登录
            loadingStatus.value = false //取消界面的加载显示
            postLoginSuccess(uniUserInfo) //显示本地登录成功
        } else {//处理非本地登录
            // In non-local mode loading stays shown until the next handler message clears it.
            PreferencesHelper.getInstance(context).set("last_login_time", System.currentTimeMillis())

            if (needVerify) {//需要验证
                registerBusinessHandler()
            }
        }
        // Runs on both paths, after the success or handler switch above.
        UserProvider.notifyLogin()//通知登陆
    }
}

/*
 * Runs the login screen: it places the login layout inside the base account container, wires the
 * account and password inputs and the links, and sends credentials to LoginViewModel. Results come
 * back through LiveData observed in initData, where dispatchLoginState routes success to the user
 * service, failures to handleBusinessError and a LoginCredentials state to a dialog that opens the
 * verification screen. That screen's result (request 33) and the sign-up or verification results
 * (requests 1 and 2) return through onActivityResult, which fills the fields, starts another login
 * or saves user info. Event-bus events can also fill the fields and start a login.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.ParameterUtils
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.event.UserVerificationEvent
import com.mm.android.mobilecommon.verifylogin.extensions.TAG
import com.mm.android.mobilecommon.verifylogin.extensions.isEmail
import com.mm.android.mobilecommon.verifylogin.extensions.openFromBottom
import com.mm.android.mobilecommon.verifylogin.network.smb.dp2px
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.getDefaultAreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.launchRegionSelectActivity
import com.mm.android.mobilecommon.verifylogin.utils.wrapAreaCode
import com.mm.android.usermodule.databinding.ActivityAccountBaseBinding
import com.mm.android.usermodule.databinding.ActivityLoginBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.viewmodel.LoginViewModel
import hint.ValidCodeHintHelper
import app.login.LoginCredentials
import app.login.LoginFailure
import app.login.LoginState
import app.login.LoginSuccessState
import app.login.NoneState
import resource.R
import provider.AppContext
import router.Router
import java.lang.ref.WeakReference

/**
 * 登录页。
 */
class LoginActivity : AccountBaseActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and its
     * LiveData can be observed again after recreation.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Inflated without synchronization the first time it is read; every read shown happens in
     * activity callbacks or view listeners.
     */
    private val binding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String = getString(R.string.common_login)

    /**
     * Casts the toolbar params with as?, so the 8dp start margin is applied only when the toolbar
     * sits in a ConstraintLayout; any other params type is left unchanged.
     */
    override fun setupViews(baseBinding: ActivityAccountBaseBinding) {
        val params = baseBinding.toolbar.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            it.marginStart = 8.dp2px()
            // The params are assigned back so the toolbar is laid out again with the new margin.
            baseBinding.toolbar.layoutParams = it
        }

        // 添加登录布局到容器
        baseBinding.container.addView(binding.root)

        baseBinding.toolbar.navigationIcon = null
        // 处理点击事件
        initView()
        onLayoutReady()
    }

    /**
     * The order matters: the test script may fill both fields and log in, then account extras from
     * the intent overwrite the fields. The observers are registered only after that.
     */
    override fun initData() {
        viewModel.handleIntent(intent)
        applyTestScript()
        fillAccountFromIntent()
        resetInputState()

        // With this extra set, sign-up opens straight away. Its result comes back as request code
        // 1, which fills the fields and logs in automatically.
        if (intent.getBooleanExtra("is_go_register", false)) {
            navigateToSignUp()
        }

        viewModel.loadingStatus.observe(this) { loading -> dispatchLoading(loading) }
        viewModel.initCountries()
        // The activity is passed inside a WeakReference, so the view model's reference alone does
        // not keep it from being garbage collected.
        viewModel.observeAreaCode(WeakReference(this)) { areaCode -> onAreaCodeSelected(areaCode) }

        viewModel.versionInfoFlow.observe(this) { status -> dispatchVersionStatus(status) }
        viewModel.toastData.observe(this) { resId -> toast(resId) }
        viewModel.loginStateFlow.observe(this) { state -> dispatchLoginState(state) }
        // This flag drives a separate progress dialog, independent of the loading state handled by
        // dispatchLoading.
        viewModel.loginFlag.observe(this) { flag ->
            if (flag) {
                showProgressDialog(0)
            } else {
                dismissProgressDialog()
            }
        }
    }

    /**
     * Persists the broadcast's boolean under the same key. A broadcast with the action but no
     * extra stores false.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if ("com.mm.android.lcxw.login.IsIpVisable" == intent.getAction()) {
            val isIpVisable = intent.getBooleanExtra("IsIpVisable", false)
            PreferencesHelper.getInstance(this@LoginActivity).set("IsIpVisable", isIpVisable)
        }
    }

    /**
     * Registers only the single action that onReceive handles.
     */
    override fun createBroadCast(): IntentFilter? {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.mm.android.lcxw.login.IsIpVisable")
        return intentFilter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logoutMsg = getIntent().getStringExtra("logoutMsg")
        // The message is shown only when the extra is present and non-empty.
        if (logoutMsg != null && logoutMsg.length != 0) {
            toast(logoutMsg)
        }
    }

    /**
     * AuthErrorEvent clears the loading state and re-enables the button. UserVerificationEvent
     * copies only non-blank account and password values, so blank ones keep the current text. It
     * turns on auto login only for REGISTRE_CODE and always starts a login.
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is AuthErrorEvent) {
            dispatchLoading(false)
        } else if (event is UserVerificationEvent) {
            val info = event.userInfo
            LogUtil.d("VDP", "info.account = " + info.account)
            info.account?.takeIf { it.isNotBlank() }?.let { binding.accountInput.setText(it) }
            info.originalPassword?.takeIf { it.isNotBlank() }?.let { binding.passwordInput.setText(it) }
            if (UserVerificationEvent.REGISTRE_CODE == event.code) {
                viewModel.setAutoLogin(true)
            }
            doLogin()
            hideSoftKeyBoard()
        }
    }

    /**
     * Request code 1 is the one used by navigateToSignUp. Codes 1 and 2 share the field prefill
     * from the returned info, but only 1 logs in at once. Code 2 clears the password and focuses
     * it so the user types a new one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1, 2 -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val info = data.extras!!.getSerializable("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo
                        binding.accountInput.setText(info.account)
                        binding.passwordInput.setText(info.originalPassword)
                    }
                    if (requestCode == 1) {
                        viewModel.setAutoLogin(true)
                        doLogin()
                        hideSoftKeyBoard()
                    } else {
                        viewModel.setAutoLogin(false)
                        binding.passwordInput.setText("")
                        binding.passwordInput.requestFocus()
                    }
                }
            }
            // Request code 33 comes from navigateToVerification. The returned extra is saved only
            // when it is a UniUserInfo; any other type or a missing extra is ignored.
            33 -> {
                if (resultCode == RESULT_OK) {
                    val intent = data?.getSerializableExtra("userLoginInfo")
                    val userLoginInfo = if (intent is UniUserInfo) intent else null
                    if (userLoginInfo != null) {
                        viewModel.saveUserInfo(userLoginInfo)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting status 101 before initializing the REST client means later resumes skip this
        // block, unless the status is set back to 100.
        if (AppContext.getAccountService().isLoggedIn() && APPInfoUtils.instance().getAppStatus() == 100) {
            APPInfoUtils.instance().setAppStatus(101)
            AppContext.getCloudServiceApi().initRestClient(AppContext.getConfig().getCurrentCloudAddress()
                , AppContext.getConfig().getPhoneLocale()
                , "phone", "", "", "", UIUtils.getAppVersionName(this), 1)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        // When handleLogout returns true it has handled the back press, and the default back
        // navigation is skipped.
        if (!viewModel.handleLogout(intent)) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored first, so fillAccountFromIntent reads its extras instead of the
        // launching intent's.
        setIntent(intent)
        fillAccountFromIntent()
    }

    private fun dispatchVersionStatus(status: Pair<Int, AppVersionInfo>) {
        // A first value of 1 offers an optional update and 2 forces an upgrade; every other value
        // is ignored.
        when (status.first) {
            1 -> showUpdateDialog(status.second)
            2 -> showForcedUpgradeDialog()
            else -> { }
        }
    }

    private fun dispatchLoginState(state: LoginState) {
        when (state) {
            // Message-login extras are forwarded to the main activity and re-entry opens it
            // without extras. In every case the activity then sets result 10087 and finishes.
            NoneState -> {
                val extras = getIntent().getExtras()
                if (ParameterUtils.checkIsMessageLogin(extras)) {
                    Router.getInstance().build("/app/activity/MainActivity").with(extras).navigation()
                } else if (ParameterUtils.checkIsReEntry(extras)) {
                    Router.getInstance().build("/app/activity/MainActivity").navigation()
                }
                setResult(10087)
                finish()
            }
            is LoginSuccessState -> AppContext.getUserService().handleLoginSuccess(this, state.bundle)
            is LoginFailure -> handleBusinessError(state.exception)
            is LoginCredentials -> showBindTerminalDialog(state)
            else -> { }
        }
    }

    /**
     * The button's enabled flag is always the inverse of loading, which blocks repeated taps while
     * a request runs.
     */
    private fun dispatchLoading(flag: Boolean) {
        if (flag) {
            showLoading()
        } else {
            hideLoading()
        }
        binding.loginButton.isEnabled = !flag
    }

    /**
     * The description is read as a failure count; null or unparseable text counts as 1. For
     * example, "3" shows the account error, "5" the locked message, and "6", "0" or "-1" fall to
     * the frozen message. The password is cleared in every case.
     */
    private fun showLoginErrorCount(desc: String?) {
        var count = 1
        if (desc != null) {
            try {
                count = Integer.parseInt(desc)
            } catch (e: Exception) {
                count = 1
            }
        }

        val message = when (count) {
            in 1..4 -> getString(R.string.mobile_common_bec_common_account_error)
            5 -> getString(R.string.user_pwd_login_account_locked)
            else -> getString(R.string.mobile_common_bec_user_freeze)
        }

        binding.passwordInput.setText("")
        toast(message)
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Only the positive button moves on to
     * verification with the rejected credentials.
     */
    private fun showBindTerminalDialog(account: LoginCredentials) {
        val dialog = CommonAlertDialog.Builder(this)
        dialog.setMessageTitle(R.string.common_alert_hint).showTitle(true)
        dialog
            .setMessage(R.string.user_account_bind_terminal_tip)
            .setCancelable(false)
            .setPositiveButton(
                R.string.user_account_bind_terminal_verify
            ) { _, _ -> navigateToVerification(account) }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

    private fun resetInputState() {
    }

    /**
     * Runs only when the test account, password and host extras are all present; if any is
     * missing, nothing changes. The host is only logged.
     */
    private fun applyTestScript() {
        val intent = this.intent ?: return

        val userName = intent.getStringExtra("test_account") ?: return
        val password = intent.getStringExtra("test_password") ?: return
        val host = intent.getStringExtra("test_host") ?: return
        LogUtil.d(intent.TAG(), "in UserLoginActivity.initScript, username:" + userName + "  " + host)
        binding.accountInput.setText(userName)
        binding.passwordInput.setText(password)
        doLogin()
    }

    /**
     * Blank or missing extras leave the fields untouched. The cursor is moved to the end of a
     * prefilled password.
     */
    private fun fillAccountFromIntent() {
        val intent = getIntent() ?: return
        val account = intent.getStringExtra(accountInfoAccountKey).takeIf { !it.isNullOrBlank() }
        account?.let { binding.accountInput.setText(it) }
        val plainPassword = intent.getStringExtra(accountInfoPasswordKey).takeIf { !it.isNullOrBlank() }
        plainPassword?.let {
            binding.passwordInput.setText(it)
            binding.passwordInput.setSelection(it.length)
        }
    }

    private fun verifyInputFields() {
        binding.accountInput.getText()
        binding.passwordInput.getText()
    }

    private fun checkInputFields() {
        binding.accountInput.getText()
        binding.passwordInput.getText()
    }

    /**
     * Maps error codes to handling: 22001 reports the failure count and 2026 shows the
     * validation-code hint. For unlisted codes the server description is shown, or a generated tip
     * when that description is null or blank.
     */
    private fun handleBusinessError(e: BusinessException) {
        when (e.errorCode) {
            22001 -> showLoginErrorCount(e.errorDescription)
            2026 -> ValidCodeHintHelper.showHint(this, "Login")
            2035 -> checkInputFields()
            2036 -> verifyInputFields()
            else -> {
                val description = e.errorDescription.orEmpty().let { raw ->
                    if (raw.isBlank()) UniBusinessErrorTip.getErrorTip(e, this) else raw
                }
                toast(description)
            }
        }
    }


    /**
     * Changes to either field re-run the login button check. The password keyboard action reuses
     * the button's gating.
     */
    private fun initView() {
        binding.accountInput.setObserveInput { updateLoginButtonState() }
        binding.accountInput.setImeAction { binding.passwordInput.requestFocus() }
        binding.passwordInput.setObserveInput { updateLoginButtonState() }
        binding.passwordInput.setImeAction {
            // Uses the same clickable and enabled state as the button, so the keyboard action
            // cannot log in with input the button would reject.
            if (binding.loginButton.isClickable && binding.loginButton.isEnabled) {
                doLogin()
            }
        }
        binding.accountInput.setChangeAreaCode {
            // Opens region selection preset to the area code currently shown in the account input.
            launchRegionSelectActivity(
                this@LoginActivity,
                wrapAreaCode(binding.accountInput.regionCode()),
                "select_area_code",
                false
            )
        }

        binding.loginButton.click {
            hideSoftKeyBoard()
            doLogin()
        }
        // Passes the typed account with an empty password to the verification screen.
        binding.forgetPasswordText.click {
            "/UserModule/activity/AccountVerificationActivity".openFromBottom()
                .withSerializable("USER_VERIFICATION_PARAMETER", viewModel.buildLoginInfo(binding.accountInput.getText().toString(), ""))
                .withInt("USER_VERIFICATION_TYPE", 0)
                .withString("USER_VERIFICATION_PARAMETER_COUNTRYS", AreaCodeManager.getCountry())
                .navigation(this)
        }
        binding.signUpText.click {
            "/UserModule/activity/SignUpActivity".openFromBottom()
                .withString("area_code", "")
                .withString("select_area_type", "select_area_country")
                .withBoolean("open_area_select_from_register", true)
                .navigation(this)
        }
        // Computes the button state from the current field contents before the saved username is
        // restored.
        updateLoginButtonState()
        restoreSavedAccount()

    }


    /**
     * Enabled requires both fields to be filled and the account to be an email or accepted by
     * AccountVerifyManager.isNumber. Only isClickable and the label are changed here; isEnabled is
     * left to dispatchLoading, and the keyboard action checks both.
     */
    private fun updateLoginButtonState() {
        val enabled = binding.accountInput.isFillText() &&
                binding.passwordInput.isFillText() &&
                (binding.accountInput.getText().isEmail() || AccountVerifyManager.isNumber(binding.accountInput.getText()))
        val backgroundRes = if (enabled) R.color.brand_bg_1_normal else R.color.brand_bg_1_disabled
        binding.loginButton.isClickable = enabled
        binding.loginText.isEnabled = enabled
        binding.loginText.alpha = if (enabled) 1f else 0.4f
        binding.loginButton.setCardBackgroundColor(ContextCompat.getColor(this, backgroundRes))
    }

    private fun restoreSavedAccount() {
        // A null or blank stored username leaves the field as it is.
        AppContext.getAccountManager().getAccountUserName()?.takeIf { it.isNotBlank() }?.let {
            binding.accountInput.setText(it)
        }
    }

    private fun navigateToSignUp() {
        // When the locale's country supports phone accounts the spec is built from zeros.
        // Otherwise the function value depends on the view model's auto-login flag.
        val verificationType = if (CountryHelper.supportPhone(AppContext.getLocaleHelper().getCountry(this))) {
            AccountFunctionSpec.makeAccountFunctionSpec(0, 0)
        } else {
            val accountFunction = if (viewModel.isAutoLogin()) 1073741824 else 0
            AccountFunctionSpec.makeAccountFunctionSpec(accountFunction, 0)
        }
        "/UserModule/activity/SignUpActivity".openFromBottom()
            .withInt("USER_VERIFICATION_TYPE", verificationType)
            .withString("from_activity", "UserLoginActivity")
            .navigation(this, 1)
    }

    private fun navigateToVerification(account: LoginCredentials) {
        val info: UniAccountUniversalInfo
        // Builds phone-change info with the selected country for phone accounts, and email-change
        // info for everything else. Both then get the current area code, the password and the
        // remember-password flag.
        if (binding.accountInput.phoneType()) {
            info = UniAccountUniversalInfo.createChangePhoneInfo(account.account, UniAccountUniversalInfo.Usage.LoginAccount).apply {
                setSelectPhone(true)
                setCountry(AreaCodeManager.getCountry())
            }
        } else {
            info = UniAccountUniversalInfo.createChangeEmailInfo(account.account, UniAccountUniversalInfo.Usage.LoginAccount)
        }
        info.areaCode = AreaCodeManager.getAreaCode()
        info.password = account.pwd
        info.setThirdAccount(account.isRememberPassword())
        // Opened with verification type 9 and request code 33, so the verified user info returns
        // to onActivityResult.
        Router.getInstance()
            .build("/UserModule/activity/VerificationCodeActivity")
            .withSerializable("USER_VERIFICATION_PARAMETER", info)
            .withInt("USER_VERIFICATION_TYPE", 9)
            .withTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .navigation(this, 33)
    }

    private fun doLogin() {
        // Returns without logging in if either field's text is null. The account input's phone
        // type tells the view model how to treat the account.
        val account = binding.accountInput.getText() ?: return
        val password = binding.passwordInput.getText() ?: return
        viewModel.login(account, password, binding.accountInput.phoneType())
    }

    private fun onLayoutReady() {
    }

    private fun showForcedUpgradeDialog() {
        // The content view is set on the window after show(). Tapping the upgrade button sets
        // result 10089 and finishes.
        val dialog = AlertDialog.Builder(this, R.style.NoTitleAppBaseTheme).create()
        dialog.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setContentView(R.layout.user_module_dialog_foreced_upgrade)
        dialog.window!!.findViewById<View>(R.id.update_forced)?.setOnClickListener {
            toast(R.string.upgrade_start)
            setResult(10089)
            finish()
        }
    }

    private fun onAreaCodeSelected(areaCode: AreaCodeBean) {
        // A blank dialing code makes the default area code be broadcast instead. Otherwise the
        // label is short name, a tab and the code; for example, "US" and "1" give "US\t+1".
        if (areaCode.internationalDialingCode.isBlank()) {
            AreaCodeManager.broadAreaCode(getDefaultAreaCodeBean())
        } else {
            binding.accountInput.setAreaCode(areaCode.shortName + "\t+" + areaCode.internationalDialingCode)
        }
    }

    /**
     * Both buttons call viewModel.logout, and the dialog can only be closed through one of them.
     */
    private fun showUpdateDialog(appventionInfo: AppVersionInfo) {
        val stringBuffer = StringBuffer()
        stringBuffer.append(getString(R.string.app_version_update_update_content)).append(appventionInfo.updateInfo)
        val dialog: Dialog = AlertDialog.Builder(this, R.style.NoTitleAppBaseTheme)
            .setTitle(getString(R.string.app_version_update_software_update)).setMessage(stringBuffer.toString())
            .setPositiveButton(getString(R.string.app_version_update_update)) { _, _ ->
                viewModel.logout()
            }
            .setNegativeButton(getString(R.string.app_version_update_not_update)) { _, _ ->
                viewModel.logout()
            }
            .create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Extra keys read by fillAccountFromIntent. The account key is public for callers building the
     * intent, while the password key stays private.
     */
    companion object {
        val accountInfoTag = "account_info"
        const val accountInfoAccountKey = "account_info_account"
        private const val accountInfoPasswordKey = "account_info_password"

    }
}

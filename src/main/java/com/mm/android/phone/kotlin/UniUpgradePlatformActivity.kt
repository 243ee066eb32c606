/*
 * Walks the user through upgrading the current account to a platform. The start button opens a
 * password dialog, and its entry calls upgradePlatform, which switches the login and session
 * providers into an upgrade state, shows a progress dialog and hands the credentials to
 * UpgradePlatformModel with a Handler for the reply. A reply with what == 1 carries a UniUserInfo
 * and leads to push registration, login events, a device list reload and finishing with RESULT_OK.
 * Any other reply carries a BusinessException, restores the earlier login and session info, and
 * then either reopens the password dialog with an error or shows a failure toast.
 */
package com.mm.android.phone.kotlin

import account.AccountTypes
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cloud.buss.task.DeviceListTask
import com.cloud.buss.task.SendPushIdTask
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.UpgradePlatformLayoutBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonEnterPasswordDialog
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.TimeUtils
import model.UpgradePlatformModel
import org.greenrobot.eventbus.EventBus
import provider.AppContext
import app.download.PushAlarmManager
import app.common.util.ActivityHelper

class UniUpgradePlatformActivity : BaseActivity(), View.OnClickListener {

    private val viewBinding: UpgradePlatformLayoutBinding by ViewBindingDelegate(
        UpgradePlatformLayoutBinding::inflate)

    /**
     * Created at the end of onCreate; as a lateinit it must not be read earlier in onCreate, and
     * clicks reach upgradePlatform only after onCreate returns.
     */
    private lateinit var mModel: UpgradePlatformModel

    /**
     * Found by id in initView and null if the layout has no such id, which is why each use goes
     * through ?.let.
     */
    private var bottomContainer: LinearLayout? = null

    /**
     * Found by the same id whose binding field gets the click listener; its text switches between
     * the upgrading and start labels.
     */
    private var startUpgradeButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initData()
        initTitleBar()
        mModel = UpgradePlatformModel()
    }

    private fun initTitleBar() {
        viewBinding.title.titleLeftImage?.let {
            it.setBackgroundResource(R.drawable.title_btn_back)
            it.visibility = View.VISIBLE
            it.setOnClickListener(this)
        }
        viewBinding.title.titleCenter?.let {
            it.setText(R.string.upgrade_system)
        }
    }

    /**
     * isFirstLogin is true only when the "first_login" preference does not read true, and the
     * preference is then set so later calls pass false.
     */
    private fun postLoginEvents(info: UniUserInfo) {
        var bIsFirstLogin: Boolean = false
        if (!PreferencesHelper.getInstance(this).getBoolean("first_login")) {
            //第一次登录
            bIsFirstLogin = true
            PreferencesHelper.getInstance(this).set("first_login", bIsFirstLogin)
        }
        val bundle = Bundle()
        bundle.putBoolean("isFirstLogin", bIsFirstLogin)
        bundle.putString("serviceAddressInfo", info.getEntryUrl())
        // LoginSuccessEvent with a null argument is posted first, then GoLoginSuccessEvent with
        // the flag and the user info's entry URL.
        EventBus.getDefault().post(LoginSuccessEvent(null))
        EventBus.getDefault()
            .post(GoLoginSuccessEvent(bundle))
    }


    /**
     * Only onEditClick acts; the positive onClick is empty, so the upgrade starts from the entered
     * password alone.
     */
    private fun showPasswordConfirmDialog() {
        CommonEnterPasswordDialog.Builder(this)
            .setMessage(R.string.user_pwd_login_please_input_password)
            .setPositiveButton(R.string.mobile_common_confirm,
                object : CommonEnterPasswordDialog.OnClickListener {
                    override fun onClick(dialog: CommonEnterPasswordDialog, which: Int) {
                    }

                    override fun onEditClick(password: String) {
                        LogUtil.d("UniUpgradePlatformActivity", "password entered")
                        // Shows the in-progress state before the request; the failure branch of
                        // the Handler in upgradePlatform puts it back.
                        startUpgradeButton?.let {
                            it.text = getText(R.string.upgradeing)
                        }
                        bottomContainer?.let {
                            it.isPressed = true
                        }
                        // 升级升级平台
                        var areaName = AppContext.getDMSSLocalDataProvider().isFirstSelectCountry
                        if (!TextUtils.isEmpty(AppContext.getAccountProvider().accountCountry)) {
                            areaName = AppContext.getAccountProvider().accountCountry
                        }
                        upgradePlatform(
                            AppContext.getAccountCustomProvider().getAccountEmail(), password, areaName)
                    }
                }).setNegativeButton(R.string.mobile_common_cancel).setIsEditMode(true).show()
    }

    /**
     * Builds a signature with hmacSHA256Encrypt over account and password and a second form of the
     * password, and sends both instead of the raw password.
     */
    private fun upgradePlatform(account: String, pwd: String, countryName: String) {
        val signature = StringUtils.hmacSHA256Encrypt(account, pwd)
        val sendword = StringUtils.getAccountPasswd(pwd)
        LogUtil.d("updatePlatformToDcloud", "user:${account}")

        // Before the request, the code sets login state 101, stores a session entry with the
        // current session id and device id, and sets the login info to the AccountTypes defaults.
        // The failure branch undoes this with state 100 and the account provider's user name and
        // password.
        AppContext.getLoginProvider().setLoginState(101)
        val sessionId = AppContext.getLoginProvider().getSessionId()
        val deviceID = ActivityHelper.getDeviceId(applicationContext)
        AppContext.getSessionProvider().setSessionInfo(
            sessionId, "", "phone",
            "", "", "", deviceID, 1
        )

        AppContext.getLoginProvider().setLoginInfo(AccountTypes.DEFAULT_USER, AccountTypes.DEFAULT_PASSWORD)
        showProgressDialogFragment(this, resources.getString(R.string.upgrade_progress_tip))
        // Handler() binds to the looper of the thread that calls upgradePlatform (here a dialog
        // callback), so handleMessage runs there and can touch views.
        val loginRequestHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // The progress dialog is hidden for every reply before the branch is chosen.
                hideProgressDialogFragment()
                // what == 1 means success with a UniUserInfo in obj; any other value is expected
                // to carry a BusinessException, and the as casts throw on any other type.
                if (msg.what == 1) {
                    val regInfo = PushAlarmManager.getInstance()
                        .getRegisterInfo(this@UniUpgradePlatformActivity)
                    // Registers the push id with the sender id, client id and time offset once the
                    // new login exists.
                    SendPushIdTask(
                        OEMMoudle.instance().getSenderID(), regInfo, AppContext.getLoginProvider()
                            .getClientId(), TimeUtils.getTimeOffset(), null
                    ).execute("")
                    postLoginEvents(msg.obj as UniUserInfo)
                    showToast(R.string.upgrade_success)
                    // The result is set before finish so the caller receives RESULT_OK; the device
                    // list reload uses getUsername(3) and the stored login password.
                    setResult(Activity.RESULT_OK)
                    DeviceListTask(
                        applicationContext,
                        AppContext.getAccountCustomProvider().getUsername(3),
                        AppContext.getAccountProvider().getLoginPassword(), null).execute("")
                    finish()
                } else {
                    bottomContainer?.let {
                        it.isPressed = false
                    }
                    startUpgradeButton?.let {
                        it.text = getText(R.string.upgrade_start)
                    }
                    val e: BusinessException = msg.obj as BusinessException
                    AppContext.getLoginProvider().setLoginState(100)
                    AppContext.getSessionProvider().setSessionInfo(
                        AppContext.getLoginProvider().getSessionId(),
                        "",
                        "phone",
                        "",
                        "",
                        "",
                        ActivityHelper.getDeviceId(applicationContext),
                        1
                    )
                    AppContext.getLoginProvider().setLoginInfo(
                        AppContext.getAccountProvider().getLoginUserName(),
                        AppContext.getAccountProvider().getLoginPassword()
                    )
                    // Error code 3 reopens the prompt with the error text and the same
                    // countryName; every other code only shows the failure toast.
                    if (e.errorCode == 3) { // 密码错误
                        showPasswordErrorDialog(account, countryName, resources.getString(R.string.login_psw_error))
                    } else {
                        showToast(R.string.upgrade_fail)
                    }
                }
            }
        }
        // The reply comes back only through loginRequestHandler, which restores or finishes this
        // screen.
        mModel.upgrade(account, signature, sendword, countryName, loginRequestHandler)
    }

    /**
     * Calls super.finish() directly and then swaps in the back transition.
     */
    private fun exitWithAnimation() {
        super.finish()
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }

    private fun initView() {
        bottomContainer = findViewById(R.id.bottom_container_port)
        startUpgradeButton = findViewById(R.id.start_upgrade_btn)
        viewBinding.startUpgradeBtn.setOnClickListener(this)
    }

    private fun initData() {

    }

    /**
     * Retry prompt, like showPasswordConfirmDialog, but it shows the error message and reuses the
     * failed attempt's countryName instead of resolving the area again.
     */
    private fun showPasswordErrorDialog(account: String, countryName: String,
        message: String) {
        CommonEnterPasswordDialog.Builder(this)
            .setMessage(R.string.user_pwd_login_please_input_password)
            .setPositiveButton(R.string.mobile_common_confirm,
                object : CommonEnterPasswordDialog.OnClickListener {
                    override fun onClick(dialog: CommonEnterPasswordDialog, which: Int) {
                    }

                    override fun onEditClick(password: String) {
                        startUpgradeButton?.let {
                            it.text = getText(R.string.upgradeing)
                        }
                        bottomContainer?.let {
                            it.isPressed = true
                        }
                        upgradePlatform(
                            AppContext.getAccountCustomProvider().getAccountEmail(), password, countryName)
                    }
                }).setNegativeButton(R.string.mobile_common_cancel).setIsEditMode(true)
            .setErrorMessage(message).show()
    }

    /**
     * The back image leaves with the back animation; the start button opens the password prompt,
     * the only path that first starts an upgrade.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_image -> {
                exitWithAnimation()
            }
            R.id.start_upgrade_btn -> {
                showPasswordConfirmDialog()
            }
        }
    }
}

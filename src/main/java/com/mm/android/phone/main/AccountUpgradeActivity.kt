/*
 * Upgrades the signed-in account on the platform after the user re-enters their password. Tapping
 * the button opens a password dialog. Its input, the account email and a country code go to
 * upgradePlatformAccount. That method derives two password forms, switches the login provider to
 * type 101 with default credentials, shows a progress dialog and passes the request to the model
 * along with an UpgradeResultCallBack handler. The handler then either registers the push id,
 * posts login events and finishes with RESULT_OK, or restores login type 100 with the stored
 * credentials and offers a retry or shows a failure toast.
 */
package com.mm.android.phone.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import app.download.PushAlarmManager

import com.cloud.buss.task.SendPushIdTask
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityAccountUpgradeBinding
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

import app.common.util.ActivityHelper

import model.UpgradePlatformModel as AccountUpgradeModel

import provider.AppContext

import account.AccountTypes

import org.greenrobot.eventbus.EventBus

class AccountUpgradeActivity : BaseActivity() {

    /**
     * Layout binding. The nested UpgradeResultCallBack also reaches into it to reset the button
     * after a failed upgrade.
     */
    private val viewBinding by ViewBindingDelegate(ActivityAccountUpgradeBinding::inflate)
    /**
     * Assigned in initData during onCreate. Upgrades start only from a button tap, so it is set
     * before upgradePlatformAccount reads it.
     */
    private lateinit var model: AccountUpgradeModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView and bindEvent, because both reach views through
        // viewBinding.
        setContentView(viewBinding.root)
        initView()
        bindEvent()
        initData()
    }

    private fun initView() {
        initTitleBar()
    }

    private fun initTitleBar() {
        viewBinding.titleAccountUpgrade.initView(
            R.drawable.mobile_common_title_back, 0,
            R.string.upgrade_system
        )
        viewBinding.titleAccountUpgrade.setVisibleBottom(0)
        // Only index 0 is handled, and it closes the screen; any other index does nothing.
        viewBinding.titleAccountUpgrade.setOnTitleClickListener { index ->
            when (index) {
                0 -> {
                    finish()
                }
            }
        }
    }

    private fun bindEvent() {
        viewBinding.rtvCreateArea.setOnClickListener {
            showPasswordDialog()
        }
    }

    private fun initData() {
        model = AccountUpgradeModel()
    }

    private fun showPasswordDialog() {
        CommonEnterPasswordDialog.Builder(this)
                .setMessage(R.string.user_pwd_login_please_input_password)
                .setPositiveButton(R.string.mobile_common_confirm,
                        object : CommonEnterPasswordDialog.OnClickListener {
                            // Left empty because the entered password arrives through onEditClick
                            // instead.
                            override fun onClick(dialog: CommonEnterPasswordDialog, which: Int) {
                            }

                            override fun onEditClick(editValue: String) {
                                // The label changes to the upgrading text and the button stays
                                // pressed as a busy mark; the failure branch of the handler
                                // reverts both.
                                viewBinding.rtvCreateArea?.apply {
                                    text = getText(R.string.upgradeing)
                                }
                                viewBinding.rtvCreateArea?.apply {
                                    isPressed = true
                                }
                                // The country starts as the isFirstSelectCountry value, and the
                                // account country replaces it only when it is non-empty.
                                var country: String =
                                    AppContext.getDMSSLocalDataProvider().isFirstSelectCountry
                                if (!TextUtils.isEmpty(
                                        AppContext.getAccountProvider().getAccountCountry()
                                    )
                                ) {
                                    country =
                                        AppContext.getAccountProvider().getAccountCountry()
                                }
                                upgradePlatformAccount(
                                    this@AccountUpgradeActivity,
                                    AppContext.getAccountCustomProvider().getAccountEmail(),
                                    editValue,
                                    country
                                )
                            }
                        }).setNegativeButton(R.string.mobile_common_cancel)
                .setIsEditMode(true)
                .show()
    }

    /**
     * Same flow as showPasswordDialog, but it shows errorTip and reuses the country code of the
     * failed attempt instead of choosing it again. The email is read again from the account
     * provider.
     */
    private fun showPasswordRetryDialog(username: String, countryCode: String, errorTip: String) {
        CommonEnterPasswordDialog.Builder(this)
            .setMessage(R.string.user_pwd_login_please_input_password)
            .setPositiveButton(R.string.mobile_common_confirm,
                object : CommonEnterPasswordDialog.OnClickListener {
                    override fun onClick(dialog: CommonEnterPasswordDialog, which: Int) {
                    }

                    override fun onEditClick(editValue: String) {
                        viewBinding.rtvCreateArea?.apply {
                            text = getText(R.string.upgradeing)
                        }
                        viewBinding.rtvCreateArea?.apply {
                            isPressed = true
                        }
                        var password = editValue
                        upgradePlatformAccount(
                            this@AccountUpgradeActivity,
                            AppContext.getAccountCustomProvider().getAccountEmail(),
                            password,
                            countryCode
                        )
                    }
                }).setNegativeButton(R.string.mobile_common_cancel)
            .setIsEditMode(true)
            .setErrorMessage(errorTip)
            .show()
    }

    private fun upgradePlatformAccount(context: AccountUpgradeActivity, username: String, password: String, countryCode: String) {
        // The model receives two derived forms of the password: signPassword from
        // hmacSHA256Encrypt over username and password, and encryptPassword from getAccountPasswd.
        // The plain password itself is not passed on.
        val signPassword = StringUtils.hmacSHA256Encrypt(username, password)
        val encryptPassword = StringUtils.getAccountPasswd(password)
        // Only the user name is logged, never the password.
        LogUtil.d(
            "updatePlatformToDcloud",
            "user:" + username
        )

        // Login type 101 is set before the upgrade; on any failure the handler sets it back to
        // 100.
        AppContext.getLoginProvider().setLoginType(101)

        val resultCallBack = UpgradeResultCallBack(context, username, countryCode)
        val sessionId = AppContext.getLoginProvider().getSessionId()
        // The session is re-registered with the upgrade service under the new login type. The
        // failure branch repeats this same call after switching back to 100.
        AppContext.getUpgradeService().upgradeAccount(
                sessionId, "", "phone", "",
                "", "",
                ActivityHelper.getDeviceId(this.applicationContext),
                1
        )
        // Default credentials stay in place while the upgrade runs; failure restores the stored
        // user name and password.
        AppContext.getLoginProvider().setLoginCredentials(
                AccountTypes.DEFAULT_NAME, AccountTypes.DEFAULT_VALUE
        )

        val tip = this.resources?.getString(R.string.upgrade_progress_tip)
        // The progress dialog is shown before model.upgrade, and the handler hides it on every
        // message it receives.
        showProgressDialogFragment(context, tip)
        model.upgrade(
                username, signPassword, encryptPassword, countryCode, resultCallBack
        )
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * UI thread here, so handleMessage may touch views. Contract: what == 1 means success, with a
     * UniUserInfo in obj; any other value carries a BusinessException in obj, and a different obj
     * type fails the cast.
     */
    private class UpgradeResultCallBack constructor(
            private val context: AccountUpgradeActivity,
            private val username: String,
            private val countryCode: String
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Hidden first so that neither branch leaves the progress dialog on screen.
            context.hideProgressDialogFragment()
            if (msg.what == 1) {
                // After success, the push registration id is sent for the now-upgraded user id,
                // together with the time offset.
                val registrationID =
                        PushAlarmManager.getInstance().getRegisterInfo(context)
                val mBaiduPushSender = SendPushIdTask(
                        OEMMoudle.instance().getSenderID(), registrationID,
                        AppContext.getLoginProvider().getUserId().toString(),
                        TimeUtils.getTimeOffset(), null
                )
                mBaiduPushSender.execute("")
                // The login events are posted before finish, so subscribers learn of the new login
                // while this screen still exists.
                context.notifyLoginSuccess(context, msg.obj as UniUserInfo)
                context.showToast(R.string.upgrade_success)
                // RESULT_OK tells the launching screen that the upgrade succeeded.
                context.setResult(Activity.RESULT_OK)
                context.finish()
            } else {
                // Undoes the busy state set in onEditClick, so the user can try again.
                context.viewBinding.rtvCreateArea?.apply {
                    isPressed = false
                }
                context.viewBinding.rtvCreateArea?.apply {
                    text = context.getText(R.string.upgrade_start)
                }
                val e = msg.obj as BusinessException
                // Revert the login state to the stored credentials
                AppContext.getLoginProvider().setLoginType(100)
                AppContext.getUpgradeService().upgradeAccount(
                    AppContext.getLoginProvider().getSessionId(), "", "phone", "",
                    "", "",
                    ActivityHelper.getDeviceId(context.applicationContext),
                    1
                )
                AppContext.getLoginProvider().setLoginCredentials(
                    AppContext.getAccountProvider().getLoginUserName(),
                    AppContext.getAccountProvider().getLoginPassword()
                )
                // Error code 3 gets the password-error text and a retry dialog; every other code
                // ends with a failure toast.
                if (e.errorCode == 3) {
                    context.showPasswordRetryDialog(
                        username, countryCode,
                        context.resources.getString(R.string.login_psw_error)
                    )
                } else {
                    context.showToast(R.string.upgrade_fail)
                }
            }
        }
    }

    /**
     * The first_login preference flag decides isFirstLogin. Only a call that finds the flag unset
     * reports true, and it sets the flag so later calls report false. The bundle carries that flag
     * plus the entry URL, and two events follow: LoginSuccessEvent with a null payload, then
     * GoLoginSuccessEvent with the bundle.
     */
    private fun notifyLoginSuccess(context: AccountUpgradeActivity, userInfo: UniUserInfo) {
        var isFirstLogin = false
        if (!PreferencesHelper.getInstance(context).getBoolean(
                "first_login"
            )
        ) {
            PreferencesHelper.getInstance(context).set(
                "first_login", true
            )
            isFirstLogin = true
        }
        var bundle = Bundle()
        bundle.apply {
            putBoolean("isFirstLogin", isFirstLogin)
            putString("serviceAddressInfo", userInfo.getEntryUrl())
        }
        // LoginSuccessEvent is posted before GoLoginSuccessEvent; subscribers to both receive them
        // in that order.
        EventBus.getDefault().post(LoginSuccessEvent(null))
        EventBus.getDefault().post(GoLoginSuccessEvent(bundle))
    }
}

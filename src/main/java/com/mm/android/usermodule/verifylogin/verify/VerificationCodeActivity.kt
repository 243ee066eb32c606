/*
 * Hosts the verification-code step by mounting a VerifyCodeFragment and reacting to what two
 * activity-scoped view models publish. Loading flags from both models drive one shared loading
 * indicator. View states from VerifyCodeViewModel decide whether to navigate, return a result,
 * broadcast the registered user or warn that the account already exists. Login states decide
 * between routing to the main screen, handing a success bundle to the user service, or showing an
 * error tip. All observers are registered in initData, so no state is handled before that runs.
 */
package com.mm.android.usermodule.verifylogin.verify

import android.app.Activity
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import provider.AppContext
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.ParameterUtils
import com.mm.android.mobilecommon.verifylogin.event.UserVerificationEvent
import com.mm.android.mobilecommon.verifylogin.extensions.showDialogFragment
import com.mm.android.usermodule.databinding.ActivityAccountBaseBinding
import com.mm.android.usermodule.verifylogin.signup.AccountBaseActivity
import com.mm.android.usermodule.verifylogin.viewmodel.AccountViewModel
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel.AccountExistState
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel.IntentState
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel.PostcardState
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel.UserInfoState
import hint.ValidCodeHintHelper
import app.login.LoginFailure
import app.login.LoginState
import app.login.LoginSuccessState
import app.login.NoneState
import app.resources2.AnimationIds
import app.resources2.StringRes2
import router.Router

class VerificationCodeActivity : AccountBaseActivity() {


    /**
     * Both models come from viewModels(), so they are scoped to this activity and outlive
     * configuration changes.
     */
    private val accountViewModel: AccountViewModel by viewModels()
    private val verifyCodeViewModel: VerifyCodeViewModel by viewModels()

    override fun getTitleText() = getString(StringRes2.third_account_login_please_input_valid_code)

    override fun setupViews(baseBinding: ActivityAccountBaseBinding) {
        // Defaults to false when the launching intent lacks the extra.
        val needChangeEmail = intent.getBooleanExtra("NEED_CHANGE_EMAIL", false)
        val fragment = VerifyCodeFragment.newInstance(needChangeEmail)
        // commitAllowingStateLoss lets the add go through even after state was saved, and
        // setMaxLifecycle caps the fragment at RESUMED.
        supportFragmentManager
            .beginTransaction()
            .add(baseBinding.container.id, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }


    override fun initData() {
        super.initData()
        // This and loginLoadingData drive the same indicator, so whichever emits last decides
        // whether it is shown.
        accountViewModel.loading.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }
        verifyCodeViewModel.viewState.observe(this, ::dispatchEvent)
        verifyCodeViewModel.loginStateData.observe(this, ::dispatchState)
        verifyCodeViewModel.loginToastIdData.observe(this, ::showToastRes)
        verifyCodeViewModel.loginLoadingData.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }
    }

    private fun showToastRes(@StringRes resId: Int) {
        toast(resId)
    }

    /**
     * PostcardState and IntentState close this activity; UserInfoState and AccountExistState leave
     * it open, and any other state is ignored.
     */
    private fun dispatchEvent(viewEvent: VerifyCodeViewModel.ViewState) {
        when (viewEvent) {
            is PostcardState -> {
                viewEvent.postcard.navigation(this)
                finish()
            }
            is IntentState -> {
                setResult(Activity.RESULT_OK, viewEvent.intent)
                finish()
            }
            is UserInfoState -> {
                // The registered user info is broadcast before the login screen opens, and this
                // activity stays on the stack.
                UserVerificationEvent(UserVerificationEvent.REGISTRE_CODE, viewEvent.userinfo).notifyEvent()
                Router.getInstance()
                    .build("/UserModule/activity/LoginActivity")
                    .withTransition(AnimationIds.slide_in_bottom, AnimationIds.slide_out_bottom)
                    .navigation()
            }
            // AccountExistState is a single object, so it is matched by equality rather than by
            // type.
            AccountExistState -> showRegisterFailedDialog()
            else -> {
            }
        }

    }



    /**
     * Does nothing if no verify info has been published yet. A phone account gets the phone
     * message, and every other account type gets the email one.
     */
    private fun showRegisterFailedDialog() {
        val info = verifyCodeViewModel.loginVerifyInfoData.value
            ?: return
        val id = if (info.accountType == UniAccountUniversalInfo.AccountType.Phone) {
            StringRes2.user_register_register_failed_for_exist_phone
        } else {
            StringRes2.user_register_register_failed_for_exist_email
        }
        val dialog = LCAlertDialog.Builder(this)
            .setTitle(id)
            .setCancelButton(StringRes2.common_cancel, null)
            .setConfirmButton(StringRes2.setting_login, ::onDialogConfirm)
            .create()
        showDialogFragment(dialog)
    }


    /**
     * Only the confirm button finishes the activity; the cancel button is given no listener.
     */
    private fun onDialogConfirm(dialog: LCAlertDialog, which: Int, checked: Boolean) {
        finish()
    }

    private fun dispatchState(state: LoginState) {
        when (state) {
            // A message-login launch goes to the main screen with the original extras, and a
            // re-entry launch goes there without them. Any other launch opens nothing, but result
            // 10087 is still set before finishing.
            NoneState -> {
                val bundle = intent.extras
                if (ParameterUtils.checkIsMessageLogin(bundle)) {
                    Router.getInstance()
                        .build("/app/activity/MainActivity")
                        .with(bundle)
                        .navigation()
                } else if (ParameterUtils.checkIsReEntry(bundle)){
                    Router.getInstance().build("/app/activity/MainActivity").navigation()
                }
                // The result is set before finish() so that it is delivered to the caller.
                setResult(10087)
                finish()
            }
            is LoginSuccessState -> AppContext.getUserService().handleLoginSuccess(this, state.bundle)
            is LoginFailure -> handleBusinessError(state.exception)

            else -> {
            }
        }

    }


    /**
     * Codes 2026 and 22001 get their own handling; every other code falls back to the shared
     * error-tip lookup.
     */
    private fun handleBusinessError(e: BusinessException) {
        when (e.errorCode) {
            2026 -> ValidCodeHintHelper.showHint(this, "Login")
            22001 -> showAccountErrorTip(e.errorDescription)
            else -> toast(UniBusinessErrorTip.getErrorTip(e, this))
        }
    }

    // The description carries the number of failed login attempts.
    private fun showAccountErrorTip(errorCodeDesc: String) {
        // A non-numeric description counts as zero failures, e.g. "abc" gives 0 and so the generic
        // account-error tip.
        val errorCount = try {
            errorCodeDesc.toInt()
        } catch (ignored: Exception) {
            0
        }
        // Thresholds: 1 or fewer failures shows the account error, 2 to 4 suggests
        // forgot-password, and 5 or more reports the account as locked. Negative counts fall into
        // the first case.
        val idErrorTip = when {
            errorCount < 2 -> StringRes2.mobile_common_bec_common_account_error
            errorCount in 2..4 -> StringRes2.user_pwd_login_get_password_by_forget_pwd_when_login_failed
            else -> StringRes2.user_pwd_login_account_locked
        }
        toast(getString(idErrorTip))
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Lets the user enter a new password and submit it through one of two flows chosen by the
 * account's isDimou flag. Dimou accounts are sent on to the verification-code screen with the
 * encoded password. All other accounts call AccountViewModel.resetPassword directly, and the
 * submitting flag stops a second request while one is still running. The checkResult observer
 * handles the outcome: on success it raises a verification event and opens the login screen, and
 * on failure it either closes this screen or shows an error tip. refreshButtons enables the
 * confirm controls only when the password is filled in and passes the rule view.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.resources2.AnimationIds
import com.mm.android.DMSSVDP.R
import app.resources2.StringRes2
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.verifylogin.event.UserVerificationEvent
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode
import com.mm.android.usermodule.databinding.ActivityResetPasswordBinding
import com.mm.android.usermodule.verifylogin.viewmodel.AccountViewModel
import kotlinx.coroutines.launch
import router.Router

/**
 * 重置密码界面
 */
class ResetPasswordActivity : BaseFragmentActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be read from the
     * thread that first creates it.
     */
    private val binding: ActivityResetPasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityResetPasswordBinding.inflate(layoutInflater)
    }
    private val accountInfo by lazy {
        // This is null when the extra is missing or has another type; then the confirm click does
        // nothing and isDimou() returns false.
        intent?.extras?.getSerializable("USER_VERIFICATION_PARAMETER") as? UniAccountUniversalInfo
    }

    private val viewModel by viewModels<AccountViewModel>()
    /**
     * Set just before resetPassword is called and cleared in its completion callback, so repeated
     * taps during a request are ignored.
     */
    private var submitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun isDimou() = accountInfo?.isDimou ?: false

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.confirmButton.setText(if (isDimou()) StringRes2.nextToCouse else StringRes2.mobile_common_confirm)
        binding.confirmButton.setOnClickListener {
            lifecycleScope.launch {
                accountInfo?.apply {
                    // password holds the value produced by StringUtils.getAccountPasswd, while
                    // originalPassword on the next line keeps the raw typed text.
                    password = StringUtils.getAccountPasswd(binding.passwordInput.getText().toString())
                    originalPassword = binding.passwordInput.getText().toString()
                    if (isDimou()) {
                        Router.getInstance()
                            .build("/UserModule/activity/VerificationCodeActivity")
                            .apply {
                                // Sets dimouResetPwdTemp to the encoded password before the
                                // account info is attached to the route as a serializable extra.
                                dimouResetPwdTemp = password
                            }
                            .withSerializable("USER_VERIFICATION_PARAMETER", this)
                            .withInt("USER_VERIFICATION_TYPE", 1)
                            .withTransition(
                                AnimationIds.slide_in_bottom,
                                AnimationIds.slide_out_bottom
                            )
                            .navigation(this@ResetPasswordActivity, 2)
                    } else if (submitting.not()) {
                        submitting = true
                        showLoading()
                        // this@apply is the account info, now updated with both password fields.
                        viewModel.resetPassword(this@apply) {
                            submitting = false
                            hideLoading()
                        }
                    }
                }
            }
        }
        // On every edit the rule view is rechecked first, so refreshButtons reads an up-to-date
        // isValid().
        binding.passwordInput.setObserveInput {
            binding.passwordRuleView.checkInput(binding.passwordInput.getText())
            refreshButtons()
        }
        // Run once at setup so the confirm controls match the input before any typing.
        refreshButtons()
        viewModel.apply {
            // pair.first is the success flag and pair.second is the error code used in the failure
            // branch.
            checkResult.observe(this@ResetPasswordActivity) { pair ->
                toast(
                    if (pair.first) {
                        StringRes2.user_account_safe_modify_password_success
                    } else {
                        StringRes2.user_account_safe_modify_password_faild
                    }
                )
                if (pair.first) {
                    accountInfo?.apply {
                        // The event fires only when accountInfo is non-null, but navigation to
                        // login happens either way; this activity is not finished here.
                        UserVerificationEvent(
                            UserVerificationEvent.REGISTRE_CODE,
                            this
                        ).notifyEvent()
                    }
                    Router.getInstance().build("/UserModule/activity/LoginActivity")
                        .withTransition(
                            AnimationIds.slide_in_bottom,
                            AnimationIds.slide_out_bottom
                        )
                        .navigation()
                } else {
                    // 验证码校验失败
                    if (with(DMSSErrorCode) { pair.second.isCodeVerifyFail() }) {
                        // A failed code check closes this screen; every other error is mapped to a
                        // tip and shown as a toast.
                        finish()
                    } else {
                        toast(
                            UniBusinessErrorTip.getErrorTip(
                                DMSSErrorCode.getSassErrorCode(pair.second),
                                this@ResetPasswordActivity
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 更新按钮状态
     */
    private fun refreshButtons() {
        // Both conditions are required, so a filled field that breaks a rule keeps the button
        // disabled.
        val passwordValid = binding.passwordInput.isFillText() &&
                binding.passwordRuleView.isValid()
        val color = if (passwordValid) {
            R.color.brand_bg_1_normal
        } else {
            R.color.brand_bg_1_disabled
        }
        // The card and the button are toggled together so that neither one accepts taps while the
        // password is invalid.
        binding.confirmCard.isClickable = passwordValid
        binding.confirmCard.isEnabled = passwordValid
        binding.confirmButton.isClickable = passwordValid
        binding.confirmButton.isEnabled = passwordValid
        binding.confirmCard.setCardBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                color,
                theme
            )
        )
    }
}

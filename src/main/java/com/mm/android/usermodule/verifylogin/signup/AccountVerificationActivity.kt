/*
 * Lets the user enter an e-mail address or phone number and checks the account before a password
 * reset. Each input change runs onObserveInput, which enables the next button only for valid text.
 * A click sends the text to accountViewModel.checkAccount. The resulting state arrives through
 * stateLiveData, and onAccountStateChanged then opens the verification-code screen, opens the
 * reset-password screen or shows a sign-up tips dialog. Area code choices come back through the
 * observer that initData binds on accountCheckViewModel.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import app.resources2.AnimationIds
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.extensions.isEmail
import com.mm.android.mobilecommon.verifylogin.extensions.showDialogFragment
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.getDefaultAreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.launchRegionSelectActivity
import com.mm.android.mobilecommon.verifylogin.widget.InputEditText
import com.mm.android.usermodule.databinding.LayoutVerificationCheckAccountBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.viewmodel.AccountCheckViewModel
import com.mm.android.usermodule.verifylogin.viewmodel.AccountViewModel
import java.lang.ref.WeakReference
import router.Router

class AccountVerificationActivity : BaseFragmentActivity() {

    private val accountCheckViewModel: AccountCheckViewModel by viewModels()

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * The binding is built lazily without locking, so only the main thread may touch it; the first
     * access is in onCreate through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutVerificationCheckAccountBinding.inflate(layoutInflater)
    }

    /**
     * This is null when the extra is absent or is not a UniAccountUniversalInfo, and the input
     * then starts empty.
     */
    private val accountInfo: UniAccountUniversalInfo? by lazy {
        intent?.extras?.getSerializable("USER_VERIFICATION_PARAMETER") as? UniAccountUniversalInfo
    }

    /**
     * Request codes 1 and 2 share one branch. Only RESULT_OK forwards the returned parameter to
     * the reset-password screen, and it does so under request code 2. Any other result, or any
     * other request code, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1,
            2 -> when (resultCode) {
                RESULT_OK -> Router.getInstance().build("/UserModule/activity/ResetPasswordActivity")
                    .withSerializable(
                        "USER_VERIFICATION_PARAMETER",
                        data?.getSerializableExtra("USER_VERIFICATION_PARAMETER")
                    )
                    .withTransition(AnimationIds.slide_in_bottom, AnimationIds.slide_out_bottom)
                    .navigateForResult(this, 2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView and initData so that the LiveData observers they
        // register are attached to a screen already in place.
        setContentView(binding.root)
        initView()
        initData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() = with(binding) {
        root.setOnTouchListener(::onRootTouch)
        nextButton.click { onNextStepClick() }
        // post delays the focus and keyboard request until the inner field has been attached, so
        // showSoftInput has a live view to target.
        accountInput.findViewById<InputEditText>(R.id.et_input)?.post { requestInputFocus(binding) }
        accountInput.setObserveInput { onObserveInput(this) }
        accountInfo?.account?.let {
            accountInput.setText(it)
            accountInput.setSelection(it.length)
        }
        // The chosen code is not read here; handleAreaCodeResult applies it when the observer
        // bound in initData delivers it.
        accountInput.setChangeAreaCode {
            launchRegionSelectActivity(this@AccountVerificationActivity, "", "select_area_code", false)
        }
        accountViewModel.stateLiveData.observe(this@AccountVerificationActivity) { onAccountStateChanged(it) }

        accountViewModel.messageLiveData.observe(this@AccountVerificationActivity) { finalPair ->
            showToast(finalPair.first, finalPair.second)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    private fun initData() {
        accountViewModel.loading.observe(this) { isLoading ->
            if (isLoading) showLoading()
            else hideLoading()
        }
        accountCheckViewModel.run {
            // The activity is passed inside a WeakReference, so the view model holds it only
            // weakly.
            bindAreaCodeObserver(WeakReference(this@AccountVerificationActivity)) {
                handleAreaCodeResult(it)
            }
        }
    }

    /**
     * A blank dialing code is never shown. Instead, the default area code bean is broadcast
     * through AreaCodeManager. Any other bean is shown as short name, tab, plus sign and code; for
     * example, shortName "X" with code "44" gives "X\t+44".
     */
    private fun handleAreaCodeResult(it: AreaCodeBean) {
        if (it.internationalDialingCode.isBlank()) {
            AreaCodeManager.broadAreaCode(getDefaultAreaCodeBean())
        } else binding.accountInput.setAreaCode("${it.shortName}\t+${it.internationalDialingCode}")
    }

    // The next step is only enabled for a filled-in e-mail address or phone number
    private fun onObserveInput(binding: LayoutVerificationCheckAccountBinding) {
        // Unfilled input is always false. Filled input counts only if it is an e-mail address or
        // AccountVerifyManager accepts it as a number.
        val current = with(binding) {
            if (accountInput.isFillText()) accountInput.getText().toString().isEmail() ||
                    AccountVerifyManager.isNumber(accountInput.getText().toString())
            else false
        }
        binding.nextLabel.isEnabled = current
        // Enabled state, clickability and background colour change together, so a disabled button
        // both looks and acts inactive.
        binding.nextButton.run {
            isEnabled = current
            isClickable = current
            setCardBackgroundColor(
                if (current) {
                    resources.getColor(R.color.brand_bg_1_normal)
                } else resources.getColor(R.color.brand_bg_1_disabled)
            )
        }
    }

    private fun onNextStepClick() {
        // The raw text is sent unchanged; the answer comes back through stateLiveData into
        // onAccountStateChanged.
        accountViewModel.checkAccount(
            accountViewModel.buildResetPasswordInfo(
                binding.accountInput.getText().toString()
            )
        )
    }

    private fun onNavigationClicked(v: View) {
        finish()
    }

    private fun onAccountStateChanged(it: AccountViewModel.UiState) {
        when (it) {
            // This passes the current infoLiveData value with verification type 1 and
            // NEED_CHANGE_EMAIL set to true.
            AccountViewModel.ResetPasswordState -> Router.getInstance()
                .build("/UserModule/activity/VerificationCodeActivity")
                .withSerializable(
                    "USER_VERIFICATION_PARAMETER",
                    accountViewModel.infoLiveData.value
                )
                .withInt("USER_VERIFICATION_TYPE", 1)
                .withBoolean("NEED_CHANGE_EMAIL", true)
                .withTransition(AnimationIds.slide_in_bottom, AnimationIds.slide_out_bottom)
                .navigateForResult(this, 2)
            // apply sets isDimou on the very object held by infoLiveData before it is passed on;
            // if the value is null, the flag is skipped and null is sent.
            AccountViewModel.RegisteredState -> Router.getInstance()
                .build("/UserModule/activity/ResetPasswordActivity")
                .withSerializable(
                    "USER_VERIFICATION_PARAMETER",
                    accountViewModel.infoLiveData.value?.apply { isDimou = true }
                )
                .withTransition(AnimationIds.slide_in_bottom, AnimationIds.slide_out_bottom)
                .navigateForResult(this, 2)
            // An unregistered account gets a tips dialog. Its callback opens sign-up with plain
            // navigate, so onActivityResult never sees a result from it.
            AccountViewModel.UnregisteredState -> showDialogFragment(
                SignUpTipsDialogFragment.create {
                    Router.getInstance().build("/UserModule/activity/SignUpActivity")
                        .withTransition(AnimationIds.slide_in_bottom, AnimationIds.slide_out_bottom)
                        .navigate()
                }
            )
        }
    }

    /**
     * Any press on the root clears focus and hides the keyboard. Returning false leaves the event
     * unconsumed.
     */
    private fun onRootTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.accountInput.clearFocus()
                hindSoftKeyboard()
            }
        }
        return false
    }

    private fun requestInputFocus(binding: LayoutVerificationCheckAccountBinding) {
        // The same inner et_input field receives focus and is then passed to showSoftInput so the
        // keyboard opens for it.
        binding.accountInput.findViewById<InputEditText>(R.id.et_input)?.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.accountInput.findViewById<View>(R.id.et_input), 1)
    }
}

/*
 * Runs a sign-up screen. The submit card is enabled only when the account is a valid email, or a
 * number when the country supports phones, and the password passes the strength view. The account
 * and password then go to the shared AccountViewModel. Both view models are scoped to the
 * activity, so their LiveData may already hold values when this view attaches observers.
 * Submitting needs the privacy box ticked; otherwise a dialog asks first and submits on agreement.
 * The unregistered state opens the verification code screen.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.verifylogin.extensions.CustomClickableSpan
import com.mm.android.mobilecommon.verifylogin.extensions.addSpan
import com.mm.android.mobilecommon.verifylogin.extensions.isEmail
import com.mm.android.mobilecommon.verifylogin.extensions.isWeakPwd
import com.mm.android.mobilecommon.verifylogin.extensions.openFromBottom
import com.mm.android.mobilecommon.verifylogin.extensions.showDialogFragment
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.usermodule.databinding.FragmentSignupBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.viewmodel.AccountViewModel
import com.mm.android.usermodule.verifylogin.viewmodel.SignUpViewModel
import provider.AppContext
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Stack

class SignUpFragment : BaseFragment() {

    private lateinit var binding: FragmentSignupBinding
    private val signUpViewModel by activityViewModels<SignUpViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    private fun showPrivacyAgreeDialog() {
        // The dialog callback passes the user's choice, which is copied into the checkbox.
        // Submission happens only on agreement, so declining leaves the form unsent.
        showDialogFragment(PrivacyAgreeDialogFragment.newInstance {
            binding.privacyCheckBox.isChecked = it
            if (it) submitSignUp()
        })
    }

    private fun updateSubmitButton() {
        // All four checks must hold. For example, a filled account "abc" with a valid password
        // still stays disabled, because "abc" is neither an email nor a number.
        val btnEnabled = binding.accountInput.isFillText()
            && binding.passwordInput.isFillText()
            && isAccountInputValid()
            && binding.passwordStrengthView.isPasswordValid()

        val btnColor = if (btnEnabled) R.color.brand_bg_1_normal
        else R.color.brand_bg_1_disabled

        binding.signUpButton.isEnabled = btnEnabled
        // Card clickability follows the same flag, so taps on a disabled card never reach
        // submitSignUp.
        binding.signUpCard.isClickable = btnEnabled
        binding.signUpCard.setCardBackgroundColor(ResourcesCompat.getColor(resources, btnColor, activity?.theme))
    }

    private fun isAccountInputValid(): Boolean {
        val input = binding.accountInput.getText()
        // Phone numbers are accepted only while CountryHelper reports phone support; otherwise
        // only emails pass.
        return if (CountryHelper.supportPhone()) {
            AccountVerifyManager.isNumber(input) || input.isEmail()
        } else {
            input.isEmail()
        }
    }

    private fun submitSignUp() {
        // A weak password is rejected here with a toast even though the strength view let the
        // button enable. A null text in either field returns without any message.
        if (checkPassword()) {
            val password = binding.passwordInput.getText() ?: return
            val account = binding.accountInput.getText() ?: return
            // The result is not returned here; it arrives through infoLiveData, which initData
            // observes.
            accountViewModel.buildRegisterInfo(account, password)
        }
    }

    private fun checkPassword(): Boolean {
        val password = binding.passwordInput.getText() ?: return false
        if (isWeakPwd(password)) {
            toast(R.string.user_register_or_forget_pwd_pwd_setted_too_simple)
            return false
        }
        return true
    }

    private fun initData() {
        // 获取国家更新提示
        signUpViewModel.observeAreaCode(
            WeakReference(this),
            Observer {
                // The hint is recomputed on every area-code update because phone support depends
                // on the chosen country.
                val hint = if (CountryHelper.supportPhone()) {
                    R.string.mobile_flutter_mailAndTelTitleTip
                } else {
                    R.string.user_account_info_email_address
                }
                binding.accountInput.setHint(hint)
            }
        )

        // Each published register info is fed straight into checkAccount, chaining build and
        // check; the outcome is read from stateLiveData below.
        accountViewModel.infoLiveData.observe(viewLifecycleOwner) { info ->
            accountViewModel.checkAccount(info)
        }

        // Each message is a pair whose two parts are passed to toast in order.
        accountViewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            toast(message.first, message.second)
        }

        // Only the unregistered state moves on to the verification code screen. It passes the
        // current register info with verification type 0 and allows the email to be changed.
        // A state already held when the view is created was handled by an earlier view, so the
        // replay of it is skipped.
        var skipStateReplay = accountViewModel.stateLiveData.value != null
        accountViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (skipStateReplay) {
                skipStateReplay = false
                return@observe
            }
            if (state == AccountViewModel.UnregisteredState) {
                "/UserModule/activity/VerificationCodeActivity".openFromBottom()
                    .withSerializable(
                        "USER_VERIFICATION_PARAMETER",
                        accountViewModel.infoLiveData.value as Serializable?
                    )
                    .withInt("USER_VERIFICATION_TYPE", 0)
                    .withBoolean("NEED_CHANGE_EMAIL", true)
                    .navigation(activity)
            }
        }

        // Countries load only after every observer is attached, so the first area-code update
        // already reaches the hint observer.
        signUpViewModel.initCountries()
    }

    private fun initView() {
        binding.accountInput.setObserveInput { updateSubmitButton() }
        // The strength view is refreshed before the button state, because updateSubmitButton reads
        // its isPasswordValid result.
        binding.passwordInput.setObserveInput {
            binding.passwordStrengthView.updatePassword(binding.passwordInput.getText())
            updateSubmitButton()
        }
        binding.signUpCard.click {
            val agreeChecked = binding.privacyCheckBox.isChecked
            if (!agreeChecked) {
                showPrivacyAgreeDialog()
            } else {
                submitSignUp()
            }
        }
        setPrivacyView()
        updateSubmitButton()
    }

    private fun setPrivacyView() {
        // Tapping the sentence toggles the checkbox. Taps on the policy titles are routed to their
        // spans by the movement method set below.
        binding.privacyText.click {
            binding.privacyCheckBox.isChecked = !binding.privacyCheckBox.isChecked
        }
        val textColor = ResourcesCompat.getColor(resources, R.color.brand_bg_1_normal, null)
        val actions = arrayOf(
            { AppContext.getPolicyProvider().goDolynkPassPrivacy(context) },
            { AppContext.getPolicyProvider().goPrivacyPolicy(context) },
            { AppContext.getPolicyProvider().goUserPolicy(context) },
        )
        // The stack pops the last pushed action first. So the user policy action attaches to the
        // service title, the privacy action to the privacy title, and the first action to the
        // third title. The actions array must stay in the reverse of the append order.
        val spans = Stack<CharacterStyle>().apply {
            for (action in actions) {
                push(CustomClickableSpan(textColor, onClick = action))
            }
        }
        val readAndCompliedAgreement =
            getString(R.string.user_register_read_and_complied_terms_of_agreement)
        val serviceCustomPolicy = getString(R.string.User_Register_Service_Custom_Policy).format(UIUtils.getAppName(requireContext()))
        // The service title is formatted with the app name and wrapped in 《》, like the other
        // titles.
        val serviceCustomPolicyTitle = "《$serviceCustomPolicy》"
        val privacyTitle = "《" + getString(R.string.mobile_flutter_privacy_policy_title) + "》"
        val dolynkPassPrivacyTitle =
            "《" + getString(R.string.dolynk_pass_privacy_policy) + "》"

        val readAndCompliedSpan = SpannableStringBuilder(readAndCompliedAgreement)
        readAndCompliedSpan
            .append("\t").addSpan(serviceCustomPolicyTitle, spans.pop())
            .append("\t").addSpan(privacyTitle, spans.pop())
            .apply {
                if (dolynkPassPrivacyTitle != null) {
                    append("\t")
                    addSpan(dolynkPassPrivacyTitle, spans.pop())
                }
            }

        val titles = arrayOf(
            serviceCustomPolicyTitle,
            privacyTitle,
            dolynkPassPrivacyTitle,
        )

        // 设置协议变色
        for (t in titles) {
            if (t == null) continue

            // indexOf finds the first occurrence, so the colour lands on the earlier match if the
            // leading sentence already contains a title's text.
            val start = readAndCompliedSpan.indexOf(t)
            if (start < 0) continue

            val end = start + t.length
            readAndCompliedSpan.setSpan(
                ForegroundColorSpan(textColor),
                start,
                end,
                0
            )
        }

        // Without LinkMovementMethod the clickable spans receive no taps.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.text = readAndCompliedSpan
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Every binding access in the other methods assumes this has already run.
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sets the initial button state before the data observers can deliver values.
        initView()
        initData()
    }

}

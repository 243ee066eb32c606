/*
 * Runs the verification-code step of login: it shows where the code was sent, takes the typed
 * code, and handles resending behind a slider check. The activity-scoped VerifyCodeViewModel gets
 * the fragment arguments through setupBundle and then drives the screen through viewState. That
 * state can start the slider, start a countdown, show a blocked hint or clear the input. A
 * completed code goes to submitVerifyCode, and slider results come back through onSliderVerified.
 * Back presses open an exit confirmation that finishes the activity.
 */
package com.mm.android.usermodule.verifylogin.verify

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.verifylogin.extensions.addSpan
import com.mm.android.mobilecommon.verifylogin.extensions.color
import com.mm.android.mobilecommon.verifylogin.extensions.copyIntent
import com.mm.android.mobilecommon.verifylogin.extensions.isValid
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyDialog
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyViewModel
import com.mm.android.mobilecommon.verifylogin.sliderverify.hasDMSSErrorMessage
import com.mm.android.mobilecommon.verifylogin.utils.seconds
import com.mm.android.usermodule.databinding.FragmentVerifyCodeBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.viewmodel.VerifyCodeViewModel
import com.mm.android.DMSSVDP.R
import app.resources2.StringRes2
import provider.AppContext
import hint.ValidCodeHintHelper
import kotlin.math.roundToInt

class VerifyCodeFragment : BaseFragment() {
    companion object {
        /**
         * The flag is stored under "NEED_CHANGE_EMAIL" and read back in onCreate through
         * requireArguments, so the fragment needs arguments set as this method sets them.
         */
        fun newInstance(needChangeEmail: Boolean): VerifyCodeFragment {
            val bundle = Bundle()
            bundle.putBoolean("NEED_CHANGE_EMAIL", needChangeEmail)
            return VerifyCodeFragment().apply {
                arguments = bundle
            }
        }
    }

    private var sliderDialogShown = false
    /**
     * Counts slider successes, but only when needChangeEmail is true; the current value is passed
     * to every new SliderVerifyDialog.
     */
    private var successCount = 0
    private var needChangeEmail = false
    /**
     * Remembers which view lifecycle already holds the slider observers, so repeated resends on
     * the same view don't stack duplicate observers, while a recreated view registers them again.
     */
    private var sliderObserversOwner: LifecycleOwner? = null

    private lateinit var binding: FragmentVerifyCodeBinding

    private val viewModelDelegate by activityViewModels<VerifyCodeViewModel>()

    /**
     * Returning true consumes the back press and shows the exit confirmation instead.
     */
    override fun onBackPressed(): Boolean {
        showExitDialog()
        return true
    }

    /**
     * Built lazily so viewLifecycleOwner is read only when the first countdown state arrives,
     * after the view exists.
     */
    private val codeTimerDelegate by lazy {
        VerifyCodeValidTimer(viewLifecycleOwner.lifecycle)
    }

    /**
     * Re-enables the resend button and swaps the countdown label back to the plain resend text.
     */
    private val onFinished: () -> Unit = {
        binding.tvResend.apply {
            isEnabled = true
            setText(StringRes2.Common_Send_Again)
        }
    }

    private val onTick: (millisUntilFinished: Long) -> Unit = { millisUntilFinished ->
        if (this.isValid()) {
            // Rounds to the nearest second: 59400 ms gives 59, 500 ms gives 1, and 400 ms gives 0,
            // which calls onFinished right away.
            val seconds = (millisUntilFinished / 1000f).roundToInt()
            val replay = getString(StringRes2.Common_Send_Again)
            val colorSpan = ForegroundColorSpan(context.color(R.color.neutral_fg_1_normal))
            // Builds a label such as "59s", a tab, then the resend text, with only the seconds
            // part colored.
            val spanString = SpannableStringBuilder().addSpan("${seconds}s", colorSpan).append("\t").append(replay)
            if (seconds > 0) {
                binding.tvResend.apply {
                    isEnabled = false
                    setText(spanString)
                }
            }
            if (seconds <= 0) {
                onFinished()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        copyIntent()
        needChangeEmail = requireArguments().getBoolean("NEED_CHANGE_EMAIL", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentVerifyCodeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        // An empty arguments bundle skips every observer, so no account text or state changes
        // reach the screen.
        if (arguments?.isEmpty != true) {
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        viewModelDelegate.run {
            // Arguments are handed to the view model before the observers are attached.
            setupBundle(requireArguments())
            loginVerifyInfoData.observe(viewLifecycleOwner) {
                showSendToAccount(it)
            }
            viewState.observe(viewLifecycleOwner) { event ->
                when (event) {
                    // A send-enabled state first goes through the slider check instead of sending
                    // right away.
                    VerifyCodeViewModel.SendEnabledState -> {
                        startSlideVerify()
                    }

                    is VerifyCodeViewModel.CountdownState -> {
                        // Counts down in one-second steps; startCountdown sets the callbacks
                        // before startTimer runs, and input focus moves to the code field.
                        codeTimerDelegate.startCountdown(event.countdown, 1.seconds(), onTick, onFinished)
                        codeTimerDelegate.startTimer()
                        binding.codeInputView.focusInput()
                    }

                    VerifyCodeViewModel.BlockedState -> {
                        // The hint key depends on the account type, so without account info
                        // nothing is shown.
                        val info = loginVerifyInfoData.value ?: return@observe
                        ValidCodeHintHelper.showHint(
                            activity,
                            if (info.accountType == UniAccountUniversalInfo.AccountType.Phone) "GetValidCodeToPhone" else "GetValidCodeToEmail"
                        )
                    }

                    VerifyCodeViewModel.DismissState -> {
                        binding.codeInputView.clearCode()
                    }

                    else -> {

                    }
                }
            }
            verifyToastData.observe(viewLifecycleOwner) {
                toast(it.first, it.second)
            }
        }
    }

    private fun initView() {
        binding.apply {
            // Posted so the clear runs after the input view has been laid out.
            codeInputView.post {
                binding.codeInputView.clearCode()
            }
            // Fires with the full entered code, which is submitted as is.
            codeInputView.observeComplete = {
                viewModelDelegate.submitVerifyCode(it)
            }
            // Resending clears any partial code first and then repeats the slider check.
            tvResend.click {
                binding.codeInputView.clearCode()
                startSlideVerify()
            }
        }
        // Registered with the activity as lifecycle owner, so a system back press reaches the same
        // exit dialog.
        activity?.onBackPressedDispatcher?.addCallback(requireActivity(), object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun showExitDialog() {
        // Confirming finishes the whole activity; cancel or a touch outside only dismisses the
        // dialog.
        CommonAlertDialog.Builder(requireContext()).showTitle(false)
            .setMessage(StringRes2.Common_Verification_Code_Delay)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setNegativeButton(StringRes2.common_cancel, null)
            .setPositiveButton(StringRes2.mobile_common_confirm) { _, _ ->
                activity?.finish()
            }.show()
    }

    @SuppressLint("StringFormatInvalid")
    private fun showSendToAccount(info: UniAccountUniversalInfo) {
        // Email accounts show as they are; any other type gets a dialing prefix, e.g. areaCode 1
        // and account 5550100 give "+1 5550100".
        val account = if (info.accountType == UniAccountUniversalInfo.AccountType.Email) info.account else "+${info.areaCode} ${info.account}"
        val text = getString(StringRes2.third_account_login_verification_code_send_to, account)

        SpannableString(text).apply {
            // Colors the first place the account appears; if the formatted string doesn't contain
            // it, the text stays plain.
            val start = text.indexOf(account)
            if (start != -1) {
                val span = ForegroundColorSpan(
                    AppContext.instance().applicationContext().color(R.color.brand_bg_1_normal)
                )
                setSpan(span, start, start + account.length, 0)
            }
            binding.tvSendTo.text = this
        }
    }

    private fun startSlideVerify() {
        // Returns quietly when there is no account info yet or the fragment is detached.
        val info = viewModelDelegate.loginVerifyInfoData.value ?: return
        activity ?: return
        requireActivity().run {
            // Scoped to the activity, so the slider state is shared through the activity rather
            // than tied to this fragment's view.
            ViewModelProvider(this).get(SliderVerifyViewModel::class.java).run {
                if (sliderObserversOwner !== viewLifecycleOwner) {
                sliderObserversOwner = viewLifecycleOwner
                // Mirrors the slider loading flag into the login loading state.
                loading.observe(viewLifecycleOwner) {
                    viewModelDelegate.loginLoadingData.value = (it)
                }
                verifyResult.observe(viewLifecycleOwner) {
                    viewModelDelegate.onSliderVerified(it)
                    if (it.success) {
                        if (needChangeEmail) {
                            successCount += 1
                        }
                    }
                }
                // Toast order: a DMSS error message first, then code 10020337 mapped to the
                // network-exception text, and otherwise the business error tip for the code.
                toastData.observe(viewLifecycleOwner) {
                    if (it.hasDMSSErrorMessage()) {
                        toast(it.errorMessage)
                        return@observe
                    }
                    if (it.errorCode == 10020337) {
                        toast(StringRes2.common_network_exception)
                        return@observe
                    }
                    toast(UniBusinessErrorTip.getErrorTip(it.errorCode, context), -1)
                }
                }
                // Set on every call, outside the observer guard, so the slider always gets the
                // latest account info.
                accountInfo = info
            }
            // A new dialog is shown on each call, tagged with its class name and given the current
            // success count.
            SliderVerifyDialog(successCount).show(supportFragmentManager, SliderVerifyDialog::class.java.simpleName)
            sliderDialogShown = true
        }
    }
}

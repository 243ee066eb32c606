/*
 * Shows a non-draggable bottom sheet with a consent tip in which the service agreement, privacy
 * policy and optional pass-policy titles are coloured, clickable links, and reports the user's
 * choice when it closes. newInstance stores the callback, onViewCreated wires the buttons and
 * builds the tip, onStart forces the sheet fully open, and onDismiss passes the final agreed flag
 * to the callback.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.mm.android.DMSSVDP.R
import app.resources2.StringRes2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mm.android.mobilecommon.verifylogin.extensions.CustomClickableSpan
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.usermodule.databinding.DialogPrivacyAgreeBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.widget.BaseBottomDialogFragment
import provider.AppContext
import java.util.Stack

class PrivacyAgreeDialogFragment : BaseBottomDialogFragment() {

    /**
     * Built on first access and kept, so onCreateView returns this same root every time it is
     * called.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogPrivacyAgreeBinding.inflate(layoutInflater)
    }

    /**
     * Stays false unless the agree button ran, so any other way of closing reports disagreement.
     */
    private var agreed = false

    /**
     * Set only through newInstance and kept only in this instance.
     */
    private var onDismissCallback: ((Boolean) -> Unit)? = null

    companion object {

        fun newInstance(onDismissCallback: (Boolean) -> Unit): PrivacyAgreeDialogFragment {
            val fragment = PrivacyAgreeDialogFragment()
            fragment.onDismissCallback = onDismissCallback
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.disagreeButton.click {
            agreed = false
            dismissAllowingStateLoss()
        }
        binding.agreeButton.click {
            agreed = true
            dismissAllowingStateLoss()
        }
        setPrivacyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the two buttons, after the base class has
        // handled the dismiss.
        onDismissCallback?.invoke(agreed)
    }

    override fun onStart() {
        super.onStart()
        // Leaves the sheet's default behaviour unchanged if no dialog or bottom-sheet view exists
        // yet.
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.isDraggable = false
        behaviour.isHideable = true
        behaviour.skipCollapsed = true
        // Clears the sheet container's colour so only the layout's own background shows.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

    }

    private fun setPrivacyView() {
        val clickStack = Stack<CustomClickableSpan>()
        val spanColor = ResourcesCompat.getColor(resources, R.color.brand_bg_1_normal, null)

        // dolynkPass
        val dolynkPassAction: () -> Unit = {
            AppContext.getPolicyProvider().goDolynkPassPrivacy(context)
        }

        // 隐私政策
        val privacyAction: () -> Unit = {
            AppContext.getPolicyProvider().goPrivacyPolicy(context)
        }

        // 服务协议
        val serviceCustomAction: () -> Unit = {
            AppContext.getPolicyProvider().goUserPolicy(context)
        }

        // Pushed in reverse so that popping matches the label order below
        for (clickableSpan in arrayOf(dolynkPassAction, privacyAction, serviceCustomAction)) {
            // The stack ends with the service-agreement span on top, then privacy, then the
            // pass-policy span.
            val customClickableSpan = CustomClickableSpan(spanColor, onClick = clickableSpan)
            clickStack.push(customClickableSpan)
        }


        // 服务协议
        val serviceCustomName = String.format(
            getString(StringRes2.User_Register_Service_Custom_Policy),
            UIUtils.getAppName(requireContext())
        )
        val privacyName = getString(StringRes2.mobile_flutter_privacy_policy_title)

        val dolynkPassTitle = getString(StringRes2.dolynk_pass_privacy_policy)

        // When there is no pass-policy title, the two-argument tip is used and only two spans are
        // popped, leaving the pass-policy span unused.
        val tip = if (dolynkPassTitle == null) {
            String.format(
                getString(StringRes2.User_Register_Privacy_Custom_Tip),
                serviceCustomName,
                privacyName
            )
        } else {
            getString(
                StringRes2.User_Register_Privacy_Tip,
                serviceCustomName,
                privacyName,
                dolynkPassTitle
            )
        }
        val spannable = SpannableString(tip)

        // Iterates in the same order the stack pops, so each label gets its own action: service
        // first, privacy second, pass policy third.
        arrayOf(serviceCustomName, privacyName, dolynkPassTitle).forEach {
            it?.let { label ->
                val index = tip.indexOf(label)
                if (index < 0) {
                    return
                }
                val endIndex = index + label.length
                spannable.setSpan(clickStack.pop(), index, endIndex, 0)
                // Colours the same range so the link text stays visible in the brand colour.
                spannable.setSpan(ForegroundColorSpan(spanColor), index, endIndex, 0)
            }
        }
        // Without a link movement method, taps on the clickable spans would not trigger their
        // actions.
        binding.privacyTipText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyTipText.text = spannable
    }

}

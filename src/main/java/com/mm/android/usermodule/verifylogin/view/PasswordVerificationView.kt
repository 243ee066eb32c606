/*
 * Shows one row per rule from AccountVerifyManager.pwdRules, each with a title and a state
 * indicator, and marks which rules a password meets. The constructor builds the rows in list order
 * and resets every rule to unmet. checkInput then matches the password against each rule's regex
 * and updates the row at the same index, so rows and rules must stay aligned. isValid reads the
 * flags left by the last checkInput and does not test again.
 */
package com.mm.android.usermodule.verifylogin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.verifylogin.extensions.dp2Px
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager
import com.mm.android.usermodule.databinding.LayoutVerificationItemBinding
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding
import java.util.ArrayList
import java.util.regex.Pattern

class PasswordVerificationView : LinearLayout {

    private val context: Context

    /**
     * Row bindings kept in the same order as rules, because checkInput looks rows up by rule
     * index.
     */
    private val ruleViews = ArrayList<LayoutVerificationItemBinding>()

    /**
     * The list is new, but it holds the same rule objects as pwdRules. The avaliable flags written
     * here are therefore shared with anything else that reads those objects.
     */
    private val rules: List<AccountVerifyManager.PasswordRule> by lazy {
        val avaliableRules = ArrayList<AccountVerifyManager.PasswordRule>()
        avaliableRules.addAll(AccountVerifyManager.pwdRules)
        avaliableRules
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        orientation = VERTICAL
        horizontalPadding = 8.dp2Px()
        verticalPadding = 4.dp2Px()
        setBackgroundResource(R.drawable.account_input_view_bg)
        // Runs after padding and background are set. This is the first access to rules, so the
        // lazy list is built here.
        addRuleViews()
    }

    private fun bindRule(ruleView: LayoutVerificationItemBinding, rule: AccountVerifyManager.PasswordRule) {
        ruleView.tvTitle.text = rule.title
        ruleView.stateIndicator.isEnabled = false
        ruleView.stateIndicator.isSelected = false
    }

    private fun addRuleViews() {
        rules.forEach {
            val ruleViewBinding = LayoutVerificationItemBinding.inflate(LayoutInflater.from(context))
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            addView(ruleViewBinding.root, params)
            // Every rule starts unmet, so isValid stays false until checkInput finds matches. With
            // an empty rule list, isValid is true, because all() over no items is true.
            it.avaliable = false
            bindRule(ruleViewBinding, it)
            ruleViews.add(ruleViewBinding)
        }
    }

    /** Marks each rule the password meets, and shows it met. */
    fun checkInput(password: String?) {
        // Null or empty input marks every rule unmet. Otherwise the regex must match the whole
        // password, and it is compiled anew for each rule on every call.
        rules.forEachIndexed { index, rule ->
            rule.avaliable = !password.isNullOrEmpty() && Pattern.compile(rule.regex).matcher(password).matches()
            ruleViews[index].stateIndicator.isEnabled = rule.avaliable
            ruleViews[index].stateIndicator.isSelected = rule.avaliable
        }
    }

    /** Whether the password last checked meets every rule. */
    fun isValid(): Boolean = rules.all { it.avaliable }
}

/*
 * An account or password input field built on ConstraintLayout and configured once from XML
 * attributes. The constructor reads the attributes first, then sets up character filters, input
 * type, paste rules and listeners for the chosen mode. On every text change it updates the clear
 * button and, in plain account mode, shows the region-code label only when
 * AccountVerifyManager.isNumber accepts the trimmed text. After each change it calls the
 * observeInput callback. Callers register callbacks through the setters and read the trimmed text
 * through getText.
 */
package com.mm.android.mobilecommon.verifylogin.widget

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.databinding.LayoutAccountInputViewBinding
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.utils.click
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager

/**
 * Also acts as an ActionMode.Callback whose methods all return false or do nothing.
 */
class AccountInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActionMode.Callback {

    /**
     * Inflating with this as parent attaches the layout to the view. Property initializers run in
     * order, so binding already exists when init runs.
     */
    private val binding = LayoutAccountInputViewBinding.inflate(LayoutInflater.from(context), this)

    // 底层背景
    private var resBg: Int = 0

    // 输入类型
    private var inputType: Int = INPUT_ACCOUNT

    // 隐藏密码
    private var hidePassword = true

    // 操作按键回调
    private var imeAction: (() -> Unit)? = null

    // 切换国家区号
    private var changeAreaCode: (() -> Unit)? = null

    // 观察输入值的变化
    private var observeInput: (() -> Unit)? = null

    // 焦点切换
    var focusChanged: ((Boolean) -> Unit)? = null

    /**
     * obtainAttrs must come first, because initView branches on the inputType and resBg values it
     * sets.
     */
    init {
        obtainAttrs(attrs)
        initView()
    }

    /**
     * Only INPUT_ACCOUNT toggles the region label. Null text leaves its visibility as it was.
     */
    private fun checkShowRegionText(text: CharSequence?) = when (inputType) {
        INPUT_ACCOUNT -> {
            text?.toString()?.trim()?.let { contentText ->
                binding.tvRegionNumber.visibility =
                    if (AccountVerifyManager.isNumber(contentText)) VISIBLE else GONE
            }
        }
        else -> {
        }
    }

    private fun initView() {
        // A resBg of 0 means the background_id attribute was absent, so the default drawable is
        // used.
        setBackgroundResource(if (resBg == 0) R.drawable.account_input_view_bg else resBg)
        // 忽略其他应用触摸事件
        filterTouchesWhenObscured = true
        // 设置输入字符过滤与长度限制
        val filterArray = when (inputType) {
            // Both account modes get a WordInputFilter built from a letters, digits, - _ @ .
            // pattern and a 64-character cap. Every other mode gets a wider symbol pattern and a
            // 32-character cap.
            INPUT_ACCOUNT, INPUT_ACCOUNT_NO_REGION -> arrayOf(
                WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"),
                InputFilter.LengthFilter(64)
            )
            else -> arrayOf(
                WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                InputFilter.LengthFilter(32)
            )
        }
        binding.etInput.filters = filterArray

        binding.ivPwdVisible.visibility = if (inputType == INPUT_PASSWORD) VISIBLE else GONE
        binding.tvRegionNumber.visibility = GONE
        // 账号输入可粘贴，密码输入仅在明文显示时可粘贴
        when (inputType) {
            INPUT_ACCOUNT, INPUT_ACCOUNT_NO_REGION -> {
                binding.etInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Account modes take focus as soon as the view is built.
                binding.etInput.requestFocus()
                binding.etInput.isFocusableInTouchMode = true
                setPasteEnable(true)
            }
            else -> {
                // hidePassword starts true, so pasting begins disabled for passwords.
                setPasteEnable(!hidePassword)
                binding.ivPwdVisible.click {
                    // Each tap flips the state and re-applies the input type and icon. Pasting is
                    // allowed only while the password is shown.
                    hidePassword = !hidePassword
                    updatePwdVisibleImage()
                    setPasteEnable(!hidePassword)
                }
            }
        }

        // onChanged updates the clear button and region label during the edit. afterChanged
        // notifies the observer once the edit is done.
        binding.etInput.addTextChangedListener(object : TextWatcherAdapter(
            onChanged = { text, _, _, _ ->
                handleInputText(text)
            },
            afterChanged = {
                observeInput?.invoke()
            }
        ) {})

        binding.ivClear.setOnClickListener {
            binding.etInput.text?.clear()
        }
        binding.tvRegionNumber.click {
            changeAreaCode?.invoke()
        }

        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            focusChanged?.invoke(hasFocus)
            // The clear button shows only while the field is focused and holds non-blank text.
            if (!hasFocus) {
                binding.ivClear.visibility = GONE
            } else {
                binding.ivClear.visibility = if (isFillText()) VISIBLE else GONE
            }
        }
        // Applies the initial hidden-password input type and icon. It returns at once for other
        // modes.
        updatePwdVisibleImage()
    }

    private fun obtainAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs, R.styleable.AccountInputView
        ).apply {
            // 0 is INPUT_ACCOUNT, so omitting the attribute gives an account field.
            inputType = getInt(R.styleable.AccountInputView_input_type, 0)
            val hintText = getString(R.styleable.AccountInputView_hint_text).orEmpty()
            val imeLabelId = getString(R.styleable.AccountInputView_ime_label).orEmpty()
            val imeId = getInt(R.styleable.AccountInputView_ime_action_id, 0)
            resBg = getResourceId(R.styleable.AccountInputView_background_id, 0)
            binding.etInput.setImeActionLabel(imeLabelId, imeId)
            binding.etInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the configured action id is consumed. Returning false for others lets
                    // the default editor handling run.
                    if (actionId == imeId) {
                        imeAction?.invoke()
                        return true
                    }
                    return false
                }
            })
            binding.etInput.hint = hintText
            // Recycling happens after every value has been read.
            recycle()
        }
    }

    // 设置是否允许粘贴
    private fun setPasteEnable(enable: Boolean) {
        binding.etInput.setEnablePaste(enable)
    }

    private fun updatePwdVisibleImage() {
        if (inputType != INPUT_PASSWORD) {
            return
        }
        // Changing inputType can move the cursor, so it is put back at the end. For "abc" the
        // selection is set to 3.
        val cursorPosition = binding.etInput.text.toString().trim().length
        val inputType: Int
        val iconId: Int
        if (hidePassword) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            iconId = R.drawable.ic_account_hide
        } else {
            inputType = InputType.TYPE_CLASS_TEXT
            iconId = R.drawable.ic_account_show
        }
        binding.etInput.inputType = inputType
        // Resetting the typeface keeps the same font in both the hidden and shown states.
        binding.etInput.typeface = Typeface.DEFAULT
        binding.etInput.setSelection(cursorPosition)
        // The icon is visible only in password mode, so it changes only there.
        if (binding.ivPwdVisible.visibility == VISIBLE) {
            binding.ivPwdVisible.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconId
                )
            )
        }
    }

    internal fun handleInputText(text: CharSequence?) {
        binding.ivClear.visibility = if (isFillText()) VISIBLE else GONE
        checkShowRegionText(text)
    }

    /**
     * Returns null when the editor has no text. Otherwise it returns the text trimmed of
     * surrounding whitespace.
     */
    fun getText(): String? = binding.etInput.text?.toString()?.trim()

    fun isFillText(): Boolean {
        return binding.etInput.text?.toString()?.trim()?.isNotEmpty() == true
    }

    /**
     * Checks the same trimmed text that drives the region label.
     */
    fun phoneType() = AccountVerifyManager.isNumber(getText())

    /**
     * Returns the label text even when the label is hidden.
     */
    fun regionCode() = binding.tvRegionNumber.text.toString()

    fun setAreaCode(areaCode: String) {
        // Only INPUT_ACCOUNT stores an area code. Other modes ignore the call.
        when (inputType) {
            INPUT_ACCOUNT -> {
                binding.tvRegionNumber.text = areaCode
            }
            else -> {
            }
        }
    }

    fun setFocusableStatue() {
        binding.etInput.isFocusable = true
        binding.etInput.isFocusableInTouchMode = true
        binding.etInput.requestFocus()
    }

    fun setHint(hint: String) {
        binding.etInput.hint = hint
    }

    fun setHint(@StringRes hint: Int) {
        binding.etInput.setHint(hint)
    }

    fun setSelection(position: Int) {
        binding.etInput.setSelection(position)
    }

    fun setImeAction(action: () -> Unit) {
        imeAction = action
    }

    fun setChangeAreaCode(action: () -> Unit) {
        changeAreaCode = action
    }

    fun setObserveInput(action: () -> Unit) {
        observeInput = action
    }

    fun setText(text: String) {
        binding.etInput.setText(text)
    }

    /**
     * Returning false here and from onCreateActionMode means these callbacks supply no menu
     * actions.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * These values must match the integers passed through the input_type attribute.
     */
    companion object {

        private const val INPUT_ACCOUNT = 0

        private const val INPUT_PASSWORD = 1

        private const val INPUT_ACCOUNT_NO_REGION = 2
    }
}

/*
 * Lets the user link a scanned device to an account by entering a username and password.
 * PwdResetToolActivity passes the device as a serialized DeviceRelateEncryptInfo, which initData
 * reads and whose serial number fills the header text. Two flags follow whether each field holds
 * text, and the next button is enabled only when both do. Submitting by button or by keyboard
 * action calls the presenter's relateDevice, whose outcome comes back through the view callbacks
 * at the end.
 */
package com.mm.android.phone.me.checkTool

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityRelateDeviceBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.phone.more.RelateDeviceListActivity
import contract.RelateDevicePresenter
import contract.RelateDeviceView
import org.jetbrains.anko.onClick
import presenter.RelateDevicePresenterImpl

class RelateDeviceActivity<T : RelateDevicePresenter?> : BaseMvpActivity<T?>(), RelateDeviceView {
    private val viewBinding: ActivityRelateDeviceBinding by ViewBindingDelegate(ActivityRelateDeviceBinding::inflate)
    private var titleBar: CommonTitle? = null
    /**
     * Set only in initData; while it is null, submitRelate does nothing.
     */
    private var deviceInfo: DeviceRelateEncryptInfo? = null
    /**
     * Each flag is updated only by its own field's afterChanged, and setNextEnabled needs both
     * flags together.
     */
    private var hasPasswordInput = false
    private var hasAccountInput = false
    private fun setNextEnabled(hasAccountInput: Boolean, hasPasswordInput: Boolean) {
        viewBinding.nextButton.isEnabled = hasAccountInput && hasPasswordInput
    }

    override fun bindEvent() {
        // Gaining focus shows the eye toggle with the text masked and moves the caret; losing
        // focus hides the toggle and restores password input.
        viewBinding.editPassword.setOnFocusChangeEXListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                viewBinding.editPassword.setNeedEye(true)
                viewBinding.editPassword.setPassWordShut(true)
                viewBinding.editPassword.setRightDrawableShut()
                val charSequence = viewBinding.editPassword.text.toString()
                val length = charSequence.length
                var startIndex = 0
                var endIndex = length - 1
                var startFlag = false
                // Skip leading and trailing characters up to ' ' to find the trimmed length
                while (if (!startFlag) startIndex <= endIndex else startIndex <= endIndex) {
                    val lenNum = if (!startFlag) charSequence[startIndex] else charSequence[endIndex]
                    val startSpace = lenNum <= ' '
                    if (!startFlag) {
                        if (!startSpace) {
                            startFlag = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!startSpace) {
                            break
                        }
                        endIndex--
                    }
                }
                // The caret goes to the trimmed length, counted from the start of the untrimmed
                // text. For "  ab " the trim is "ab", so the caret sits at index 2, before the
                // 'a'. Text without edge spaces puts it at the end, and empty text skips the loop
                // and gives 0.
                val trim = charSequence.subSequence(startIndex, endIndex + 1).toString()
                val lenNum = trim.length
                viewBinding.editPassword.setSelection(lenNum)
            } else {
                viewBinding.editPassword.setNeedEye(false)
                viewBinding.editPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        // Returning true consumes the GO or DONE action only when the button is enabled and the
        // input method is active. Otherwise false leaves the default handling in place.
        viewBinding.editPassword.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (viewBinding.nextButton.isEnabled && (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    submitRelate()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        viewBinding.nextButton.onClick { v: View? ->
            submitRelate()
        }
        viewBinding.editUsername.setTextChangeListener(object : ClearPasswordEditText.ITextChangeListener {
            override fun afterChanged(v: EditText, s: Editable) {
                // Clearing the field sets the flag back to false, which disables the button again.
                hasAccountInput = s.length > 0
                setNextEnabled(hasAccountInput, hasPasswordInput)
            }

            override fun beforeChanged(v: EditText, s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(v: EditText, text: CharSequence, start: Int, before: Int, count: Int) {}
        })
        viewBinding.editPassword.setTextChangeListener(object : ClearPasswordEditText.ITextChangeListener {
            override fun afterChanged(v: EditText, s: Editable) {
                hasPasswordInput = s.length > 0
                setNextEnabled(hasAccountInput, hasPasswordInput)
            }

            override fun beforeChanged(v: EditText, s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(v: EditText, text: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Account and password are sent untrimmed, exactly as typed.
     */
    private fun submitRelate() {
        if (deviceInfo != null) {
            val account = viewBinding.editUsername.text.toString()
            val password = viewBinding.editPassword.text.toString()
            (mPresenter as RelateDevicePresenter).relateDevice(deviceInfo, account, password)
        }
    }

    override fun initData() {
        // The key matches the one PwdResetToolActivity writes after a request-code-100 scan. An
        // empty serial number leaves the layout's default text.
        if (bundle != null && bundle.containsKey("DeviceRelateEncryptInfo")) {
            deviceInfo = bundle.getSerializable("DeviceRelateEncryptInfo") as DeviceRelateEncryptInfo
            if (StringUtils.notNullNorEmpty(deviceInfo!!.sn)) {
                viewBinding.snText.text = deviceInfo!!.sn
            }
        }
    }

    override fun initLayout() {
        setContentView(viewBinding.getRoot())
    }

    override fun initPresenter() {
        mPresenter = RelateDevicePresenterImpl(this, this) as T
    }

    override fun initView() {
        titleBar = findViewById(R.id.title)
        // The password starts in the same masked, eye-less state that losing focus restores.
        viewBinding.editPassword.setNeedEye(false)
        viewBinding.editPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        initTitleBar()
    }

    private fun initTitleBar() {
        titleBar!!.setVisibleBottom(0)
        titleBar!!.initView(R.drawable.mobile_common_title_back, 0, 0)
        titleBar!!.setTitleTextCenter(getString(R.string.text_account_relate))
        // 0: left (back) button
        titleBar!!.setOnTitleClickListener { part: Int ->
            when (part) {
                0 -> finish()
            }
        }
    }

    /**
     * This and the other failure callbacks only show a toast, so the user can retry on this
     * screen.
     */
    override fun onCredentialsIncorrect() {
        showToast(R.string.user_pwd_login_incorrect_username_or_password)
    }

    override fun onTooManyAttempts() {
        showToast(R.string.text_5_minute_error)
    }

    override fun onRepeatRelateError() {
        showToast(R.string.text_repeat_relate_device)
    }

    /**
     * Finishing after navigation keeps Back from returning to this form.
     */
    override fun onRelateSuccess() {
        goToActivity(
            RelateDeviceListActivity::class.java
        )
        finish()
    }

    override fun onCommonFailure() {
        showToast(R.string.mobile_common_bec_common_failed_tip)
    }
}

/*
 * A two-button switch between "email" and "phone" entry for one attached EditText. Tapping the
 * unselected icon updates the selection flags, notifies the listener, then swaps the field's hint,
 * input filter and text. A TextWatcher saves each edit into inputCache under the selected mode, so
 * each mode gets its own text back when the user returns to it. The share type from setType is
 * read at each email switch and in attachEditText, so set it before attaching the field.
 */
package com.mm.android.mobilecommon.verifylogin.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.verifylogin.utils.setEmailFilter
import com.mm.android.mobilecommon.verifylogin.utils.setGateWayEmailFilter
import com.mm.android.mobilecommon.verifylogin.utils.setPhoneFilter

class AccountTypeChangeView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet): FrameLayout(context,attributeSet) {

    private var ivPhone: ImageView? = null
    private var ivEmail: ImageView? = null
    private var editText: EditText? = null
    /**
     * Share type: only GATEWAY_SHARE_TYPE picks the gateway email filter, and only NORMAL_TYPE
     * keeps the plain email hint.
     */
    private var type: String? = NORMAL_TYPE


    /**
     * Keyed only by "email" or "phone"; a missing key restores as an empty string.
     */
    private val inputCache: MutableMap<String, String> = mutableMapOf()

    private var listener: OnAccountTypeChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_change_account_type, this, true)
        ivEmail = findViewById<ImageView>(R.id.iv_email_account_type)
        ivPhone = findViewById<ImageView>(R.id.iv_phone_account_type)
        ivEmail?.setOnClickListener {
            if (it != null) {
                // Tapping the mode that is already selected does nothing, so the listener hears
                // only real changes.
                if (!it.isSelected) {
                    // The selection flags must change before setText below, because setText fires
                    // afterTextChanged, which picks its cache key from ivEmail.isSelected.
                    // Otherwise the phone text would overwrite the email slot.
                    setAccountTypeSelected("email")
                    listener?.onAccountTypeChange("email")
                    editText?.let { editText ->
                        editText.setHint(if (type == NORMAL_TYPE)
                            R.string.emailHintText else R.string.device_function_add_share_hint)
                        if (type == GATEWAY_SHARE_TYPE) {
                            editText.setGateWayEmailFilter()
                        } else {
                            editText.setEmailFilter()
                        }
                        editText.setText(inputCache["email"] ?: "")
                        editText.setSelection(editText.length())
                    }
                }
            }
        }
        ivPhone?.setOnClickListener {
            if (it != null) {
                if (!it.isSelected) {
                    setAccountTypeSelected("phone")
                    listener?.onAccountTypeChange("phone")
                    editText?.let { editText ->
                        editText.setHint(R.string.user_register_or_forget_pwd_please_input_phone)
                        editText.setPhoneFilter()
                        editText.setText(inputCache["phone"] ?: "")
                        editText.setSelection(editText.length())
                    }
                }
            }
        }

    }

    /**
     * Applies an email filter first, as for email mode. Each call adds one more TextWatcher.
     */
    fun attachEditText(editText: EditText?) {
        this.editText = editText
        if (type == GATEWAY_SHARE_TYPE) {
            this.editText?.let {
                it.setGateWayEmailFilter()
            }
        } else {
            this.editText?.let {
                it.setEmailFilter()
            }
        }
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Until a mode is selected, neither icon is selected, so typed text goes to the
                // "phone" slot.
                val type = if (ivEmail?.isSelected == true) {
                    "email"
                } else {
                    "phone"
                }
                inputCache.put(type, editable?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun isSelectPhone(): Boolean {
        return ivPhone?.isSelected ?: false
    }

    /**
     * Any other string is ignored. performClick runs the click handler above, which also notifies
     * the listener. setAccountTypeSelected then sets the flags again.
     */
    fun selectType(type: String) {
        if (type != "email" && type != "phone") {
            return
        }
        if (type == "email") {
            ivEmail?.performClick()
        } else {
            ivPhone?.performClick()
        }
        setAccountTypeSelected(type)
    }

    /**
     * Sets only the two flags, so exactly one icon ends up selected. It does not notify the
     * listener or touch the text field.
     */
    fun setAccountTypeSelected(type: String) {
        if (type != "email" && type != "phone") {
            return
        }
        ivEmail?.isSelected = type == "email"
        ivPhone?.isSelected = type == "phone"
    }

    /**
     * Seeds the text restored on the next switch to that mode. The visible text does not change
     * now.
     */
    fun setCacheInput(str: String, type: String) {
        if (type != "email" && type != "phone") {
            return
        }
        inputCache[type] = str
    }

    fun setAccountTypeChangeListener(listener: OnAccountTypeChangeListener) {
        this.listener = listener
    }

    fun setType(type: String?) {
        this.type = type
    }

    companion object {
        @JvmStatic
        val IPC_SHARE_TYPE = "IPC"
        @JvmStatic
        val GATEWAY_SHARE_TYPE = "GATEWAY"
        @JvmStatic
        val NORMAL_TYPE = "NORMAL"
    }

    interface OnAccountTypeChangeListener {
        fun onAccountTypeChange(type: String)
    }
}

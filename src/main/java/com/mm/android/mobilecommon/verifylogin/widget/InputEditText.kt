/*
 * An edit text that can refuse pasting. After setEnablePaste(false), the paste and
 * paste-as-plain-text menu items return false without changing the text. All other items go to the
 * base class.
 */
package com.mm.android.mobilecommon.verifylogin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class InputEditText @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var enablePaste = true

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (!enablePaste && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }

    fun setEnablePaste(enablePaste: Boolean) {
        this.enablePaste = enablePaste
    }
}

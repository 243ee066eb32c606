/*
 * Hands numeric text to a callback instead of typing it in, for both keyboard commits and
 * clipboard pastes. Keyboard input goes through DigitsInputConnection, which strips spaces and
 * asks changeText; paste menu actions read the first clipboard item in onTextContextMenuItem. Both
 * paths decide with AccountVerifyManager.isNumber.
 */
package com.mm.android.usermodule.verifylogin.view

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.mm.android.mobilecommon.verifylogin.utils.AccountVerifyManager
import com.mm.android.usermodule.widget.XEditText

@SuppressLint("AppCompatCustomView")
open class VerifyCodeInputEditText @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XEditText(context, attrs, defStyleAttr) {


    var pasteCallback: ((String) -> Unit)? = null

    // 输入内容为数字时交给粘贴回调处理
    private val changeText: (String) -> Boolean = {
        if (AccountVerifyManager.isNumber(it)) {
            pasteCallback?.invoke(it)
            // True marks the commit as consumed, even when pasteCallback is null.
            true
        }else{
            false
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): DigitsInputConnection {
        return DigitsInputConnection(super.onCreateInputConnection(outAttrs), false, changeText)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id==android.R.id.paste || id ==android.R.id.pasteAsPlainText){
            val clipboard: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            if (clip !=null && clip.itemCount>0){
                val item = clip.getItemAt(0)
                // Only literal spaces are removed before the numeric check.
                val str = item.coerceToText(context).toString().replace(" ","")
                if (AccountVerifyManager.isNumber(str)){
                    pasteCallback?.invoke(str)
                }
            }
            // Paste actions always return false without calling super, so pasted text is never
            // inserted by this view, numeric or not.
            false
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    class DigitsInputConnection(target: InputConnection?, mutable: Boolean, private val changeText: (String) -> Boolean) : InputConnectionWrapper(target, mutable) {

        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            val str = text.toString().replace(" ","")
            // A consumed commit never reaches the wrapped connection, so numeric keyboard text is
            // not inserted into the field.
            if (changeText.invoke(str)){
                return true
            }
            return super.commitText(text, newCursorPosition)
        }
    }
}

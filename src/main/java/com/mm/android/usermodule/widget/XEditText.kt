package com.mm.android.usermodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

/**
 * An edit text that tells [delKeyEventListener] of each press of the delete key, also when the
 * field is empty (the code input keeps its digits in boxes and its field empty).
 */
open class XEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    var delKeyEventListener: (() -> Unit)? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delKeyEventListener?.invoke()
        }
        return super.onKeyDown(keyCode, event)
    }
}

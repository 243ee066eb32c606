package com.mm.android.mobilecommon.verifylogin.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickableSpan(
    private val color: Int = -1,
    private val underLine: Boolean = false,
    private val onClick: (() -> Unit)? = null,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Any value other than the default -1 overrides the color; -1 keeps whatever super set.
        if (color != -1) {
            ds.color = color
        }
        ds.isUnderlineText = underLine
    }
}

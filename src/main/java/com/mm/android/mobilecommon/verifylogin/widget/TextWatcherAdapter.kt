/*
 * A TextWatcher that forwards each callback to an optional lambda. Callers pass only the callbacks
 * they need, and a null lambda makes that callback do nothing.
 */
package com.mm.android.mobilecommon.verifylogin.widget

import android.text.Editable
import android.text.TextWatcher

open class TextWatcherAdapter(
    private val beforeChanged: ((CharSequence?, start: Int, after: Int, count: Int) -> Unit)? = null,
    private val onChanged: ((CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    private val afterChanged: ((Editable?) -> Unit)? = null
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged?.invoke(s, start, before, count)
    }

    /**
     * The lambda takes after before count, the reverse of TextWatcher's order, so the arguments
     * are swapped here.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeChanged?.invoke(s, start, after, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterChanged?.invoke(s)
    }
}

// Stand-in for the Anko helpers the Kotlin code imports (org.jetbrains.anko, not served by any
// registry): view property setters and click listeners. The listener adapters are the project's own
// ClickListenerWrapper and ItemClickListenerWrapper beside this file.
package org.jetbrains.anko

import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textResource: Int
    get() = noGetter()
    set(v) = setText(v)

var ImageView.imageResource: Int
    get() = noGetter()
    set(v) = setImageResource(v)

var View.backgroundResource: Int
    get() = noGetter()
    set(v) = setBackgroundResource(v)

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener(ClickListenerWrapper(l))
}

fun AdapterView<out Adapter>.onItemClick(l: (p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) -> Unit) {
    onItemClickListener = ItemClickListenerWrapper(l)
}

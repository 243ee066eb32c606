/*
 * Extension helpers that turn resource ids and dp values into pixels, colours, strings and
 * drawables, and set view height, top margin and visibility. When a Context is left out or null,
 * they use the application context from Utils.getApp(), so they also work outside an activity.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import android.content.Context
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.verifylogin.utils.Utils

fun Int.dp2px(context: Context = Utils.getApp()): Int {
    val displayMetrics = context.getResources().getDisplayMetrics();
    // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
    // 27.5 + 0.5 = 28.
    return (this * displayMetrics.density + 0.5f).toInt();
}

fun Int.dimen2px(
    context: Context = Utils.getApp(),
) = context.resources.getDimensionPixelSize(this)

/**
 * Goes through getDimensionPixelSize, so the float is always a whole pixel count, unlike
 * Any.dimen2pxF below, which keeps the fraction from getDimension.
 */
fun Int.dimen2pxF(context: Context = Utils.getApp()) =
    context.resources.getDimensionPixelSize(this).toFloat()

fun Int.id2Color(
    context: Context?,
) = context?.run {
    ContextCompat.getColor(this, this@id2Color)
} ?: ContextCompat.getColor(Utils.getApp(), this)

fun Int.id2String(context: Context = Utils.getApp()) = context.resources.getString(this)

/** The same as [Int.id2String] in call form, as the error tables use it. */
fun id2String(id: Int) = id.id2String()

fun Int.id2Drawable(context: Context?) = context?.run {
    ContextCompat.getDrawable(this, this@id2Drawable)
} ?: ContextCompat.getDrawable(Utils.getApp(), this)

fun Any.dimen2px(@DimenRes res: Int) = Utils.getApp().resources.getDimensionPixelSize(res)

fun Any.dimen2pxF(@DimenRes res: Int) = Utils.getApp().resources.getDimension(res)

/**
 * change view height after next choreographer frame running
 */
fun postFrameAndSetFixHeight(
    view: View?,
    fixHeightCreator: () -> Int,
) {
    view ?: return
    // Waits for the next frame callback and then posts to the view's queue, so fixHeightCreator is
    // evaluated after that frame has run, not at call time.
    Choreographer.getInstance().postFrameCallback {
        view.post {
            val desLp = view.layoutParams
            desLp.height = fixHeightCreator.invoke()
            view.layoutParams = desLp
        }
    }
}

fun setMargin(
    view: View?,
    newTopMarginDpValue: Int,
) {
    val params = view?.layoutParams
    if (view == null || params !is ViewGroup.MarginLayoutParams) {
        return
    }
    // The argument is in dp and is converted with the application context's density.
    params.topMargin = newTopMarginDpValue.dp2px()
    view.layoutParams = params
}

fun AppCompatImageView.setResVisible(
    @DrawableRes integer: Int?,
    isVisible: Boolean = false,
) {
    // The image is set and shown only when a resource is given and isVisible is false; a null
    // resource, or isVisible true, hides the view with GONE.
    integer?.run {
        if (!isVisible) {
            visibility = View.VISIBLE
            setImageResource(integer)
        } else {
            visibility = View.GONE
        }
    } ?: run {
        visibility = View.GONE
    }

}

fun TextView.setTextColorByDimen(@ColorRes integer: Int) {
    setTextColor(integer.id2Color(context))
}

fun TextView.setTextSizeByDimen(@DimenRes integer: Int) {
    // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
    // scaling it a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(integer))
}

/**
 *  @param isVisible 控件是否可见
 */
fun View?.showByFlag(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun <T : View?> T.showByFlagAndDoIfVisible(
    isVisible: Boolean,
    action: T.() -> Unit,
) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) action()
}

fun View?.showOrInvisibleByFlag(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Numbers are truncated, and strings are parsed as a double first, so "3.9" gives 3; unparsable
 * strings and any other type give null.
 */
fun Any?.toInt() = when (this) {
    is Int -> this
    is Number -> toInt()
    is String -> {
        try {
            toDouble().toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    else -> {
        null
    }
}

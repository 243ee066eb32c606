/*
 * Reports the soft-keyboard height of a view's window on every global layout pass. observe
 * registers a layout listener and records the view in a shared list, so the same view is never
 * registered twice. It also adds a detach listener that removes the layout listener and the list
 * entry. The height is the root view's height minus the bottom of the visible display frame. It is
 * reported as 0 unless it exceeds both the navigation bar height and 50.
 */
package com.mm.android.usermodule.verifylogin.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import provider.AppContext
import com.mm.android.mobilecommon.utils.ScreenUtils
import java.lang.ref.WeakReference

object KeyboardUtils {
    /**
     * Shared by every observed view; an entry stays until its view detaches, and while present
     * observe ignores further calls for that view.
     */
    private val attachedViews = ArrayList<View>()

    class DetachCleanupListener(
        private val view: View,
        private val observer: ViewTreeObserver,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            attachedViews.remove(v)
            // The observer captured at registration may no longer be alive by detach time, so the
            // view's current observer is used instead.
            val liveObserver = if (observer.isAlive) observer else v.viewTreeObserver
            if (liveObserver.isAlive) {
                liveObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    private fun notifyKeyboardHeight(view: View, collapsed: (Int) -> Unit) {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = view.rootView.height
        // Example: root height 2400 and visible bottom 1500 give 900, reported if the nav bar is
        // under 900; with no keyboard the difference is at most the nav bar height, so 0 is
        // reported.
        val keypadHeight = screenHeight - r.bottom
        val navBarHeight = ScreenUtils.getNavBarHeight(AppContext.getInstance().getContext())
        if (keypadHeight > navBarHeight && keypadHeight > 50) {
            collapsed(keypadHeight)
        } else {
            collapsed(0)
        }
    }

    fun View.observe(collapsed: (Int) -> Unit) {
        if (attachedViews.contains(this)) return
        WeakReference(this).get()?.let { target ->
            val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                notifyKeyboardHeight(target, collapsed)
            }
            val observer = target.viewTreeObserver
            observer.addOnGlobalLayoutListener(onGlobalLayoutListener)
            attachedViews.add(target)
            // Ties cleanup to detachment, which also lets the same view be observed again after it
            // is re-attached.
            val listener = DetachCleanupListener(target, observer, onGlobalLayoutListener)
            target.addOnAttachStateChangeListener(listener)
        }
    }
}

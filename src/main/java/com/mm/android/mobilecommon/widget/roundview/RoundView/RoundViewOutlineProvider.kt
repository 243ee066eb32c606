/*
 * Gives a view a rounded outline with optional per-corner radii and a fixed alpha. When
 * higherApi32() is true, it builds a path with four separate corners. Otherwise it uses a single
 * round rect with radius alone. Views with no size yet are skipped.
 */
package com.mm.android.mobilecommon.widget.roundview.RoundView

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.ext.UIUtilKt.higherApi32
import com.mm.android.mobilecommon.verifylogin.network.smb.dimen2px

/**
 * Each corner defaults to radius, which defaults to the corner_rectangle_card_type dimension
 * converted by dimen2px. Passing only radius rounds all four corners alike.
 */
class RoundViewOutlineProvider constructor(
    private val radius: Int = R.dimen.corner_rectangle_card_type.dimen2px(),
    private val leftTopRadius: Int = radius,
    private val rightTopRadius: Int = radius,
    private val leftBottomRadius: Int = radius,
    private val rightBottomRadius: Int = radius,
    private val alpha: Float = 0.3f
)  :
    ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // A view that is not laid out yet has zero size. The outline is then left untouched, alpha
        // included.
        if (width <= 0f || height <= 0f) return

        if (higherApi32()) {
            outline.setPath(Path().apply {
                // Radii pairs in order: left-top, right-top, right-bottom, left-bottom
                addRoundRect(
                        RectF(0f, 0f, width, height),
                        floatArrayOf(
                                leftTopRadius.toFloat(),
                                leftTopRadius.toFloat(),
                                rightTopRadius.toFloat(),
                                rightTopRadius.toFloat(),
                                rightBottomRadius.toFloat(),
                                rightBottomRadius.toFloat(),
                                leftBottomRadius.toFloat(),
                                leftBottomRadius.toFloat()
                        ),
                        Path.Direction.CW
                )
            })
        }else{
            // This branch ignores the per-corner values. For example, radius 8 with leftTopRadius
            // 20 draws every corner at 8 here, but top-left at 20 in the path branch.
            outline.setRoundRect(0, 0, width.toInt(), height.toInt(), radius.toFloat())
        }
        // Alpha is set on both branches.
        outline.alpha=alpha
    }
}

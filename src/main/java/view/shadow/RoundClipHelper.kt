/*
 * Rounds a view's corners by clipping its canvas to a rounded-rectangle path. applyAttributes
 * seeds all four corner radii from one XML radius. The setters and reset overwrite those radii and
 * invalidate the view. draw rebuilds the path from the view's current size on each pass, clips the
 * canvas, and then runs the caller's drawing.
 */
package view.shadow

import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.verifylogin.network.smb.dimen2px

/**
 * @Description : 裁剪实现
 */
class RoundClipHelper(private val view: View) : RoundRectImpl {
    /**
     * Reused on every draw and reset first, so contours from earlier sizes or radii never
     * accumulate.
     */
    private val clipPath = Path()
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0

    override fun applyAttributes(attrs: AttributeSet) {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.RoundRectShadow, 0, 0)
        // Falls back to the card corner dimension in pixels when round_radius is absent; every
        // corner gets this one value.
        val cornerRadius = a.getDimensionPixelOffset(R.styleable.RoundRectShadow_round_radius, R.dimen.corner_rectangle_card_type.dimen2px())
        topLeftRadius = cornerRadius
        topRightRadius = cornerRadius
        bottomLeftRadius = cornerRadius
        bottomRightRadius = cornerRadius
        a.recycle()
        // Clears the will-not-draw flag so the view runs its drawing pass, where the clip is
        // applied.
        view.setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas, superDraw: () -> Unit) {
        // Saving first lets the finally block undo the clip even if superDraw throws, leaving the
        // canvas unclipped for later drawing.
        val saveCount = canvas.save();
        try {
            clipPath.reset()
            val width = view.width.toFloat()
            val height = view.height.toFloat()
            // The radii form x,y pairs clockwise from top-left; for example, setRadii(8, 0) yields
            // [8,8,8,8,0,0,0,0].
            val radii = floatArrayOf(
                topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                topRightRadius.toFloat(), topRightRadius.toFloat(),
                bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
            )
            clipPath.addRoundRect(0f, 0f, width, height, radii, Path.Direction.CW)

            canvas.clipPath(clipPath)
            superDraw.invoke()
        }finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun setRadius(radius: Int) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        view.invalidate()
    }

    override fun setRadii(topRadius: Int, bottomRadius: Int) {
        topLeftRadius = topRadius
        topRightRadius = topRadius
        bottomLeftRadius = bottomRadius
        bottomRightRadius = bottomRadius
        view.invalidate()
    }

    override fun setInsetRadii(topLeftRadius: Int, topRightRadius: Int, bottomLeftRadius: Int, bottomRightRadius: Int, alpha: Float) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        view.invalidate()
    }

    /**
     * Zero radii turn the clip into a plain rectangle covering the view's bounds.
     */
    override fun reset() {
        topLeftRadius = 0
        topRightRadius = 0
        bottomLeftRadius = 0
        bottomRightRadius = 0
        view.invalidate()
    }
}

package view.shadow

import android.graphics.Canvas
import android.util.AttributeSet

/**
 * How a round-cornered view gets its corners: by clipping its drawing or by its outline.
 */
interface RoundRectImpl {

    /** Reads the corner radius (and shadow) from the view's layout attributes. */
    fun applyAttributes(attrs: AttributeSet)

    /** Draws the view through superDraw with the corners applied. */
    fun draw(canvas: Canvas, superDraw: () -> Unit)

    fun setRadius(radius: Int)

    fun setRadii(topRadius: Int, bottomRadius: Int)

    /** Each corner its own radius; alpha is the shadow's opacity where a shadow is drawn. */
    fun setInsetRadii(topLeftRadius: Int, topRightRadius: Int, bottomLeftRadius: Int, bottomRightRadius: Int, alpha: Float)

    /** Square corners again. */
    fun reset()
}

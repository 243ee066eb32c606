/*
 * Rounds a view through its outline, not canvas clipping, and can optionally cast an elevation
 * shadow. applyAttributes reads the radius and shadow options from XML, sets the elevation,
 * installs a RoundViewOutlineProvider and enables clipToOutline. The setters only swap the
 * provider and keep the current elevation and shadow color. reset clears the rounding, the
 * elevation and, on API 28+, the shadow color.
 */
package view.shadow

import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.verifylogin.network.smb.dimen2px
import com.mm.android.mobilecommon.verifylogin.network.smb.id2Color
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundViewOutlineProvider

/**
 * @Description : 基于outline的阴影实现
 */
class RoundViewShadowHelper(private val view: View) : RoundRectImpl {
    override fun applyAttributes(attrs: AttributeSet) {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.RoundRectShadow, 0, 0)
        val cornerRadius = a.getDimensionPixelOffset(R.styleable.RoundRectShadow_round_radius, R.dimen.corner_rectangle_card_type.dimen2px())
        val shadowEnable = a.getBoolean(R.styleable.RoundRectShadow_shadow_enable, false)
        val shadowColor = a.getColor(R.styleable.RoundRectShadow_shadow_color, R.color.neutral_bg_shadow.id2Color(view.context))
        // Defaults to the home shadow size; this value is applied only when shadow_enable is true.
        val shadowElevation = a.getDimensionPixelOffset(R.styleable.RoundRectShadow_shadow_elevation, R.dimen.home_shadow_size.dimen2px())
        val shadowAlpha = a.getFloat(R.styleable.RoundRectShadow_shadow_alpha, 1f)
        a.recycle()

        if (shadowEnable) {
            view.elevation = shadowElevation.toFloat()
            // outlineSpotShadowColor exists only from API 28. Older versions keep the default
            // shadow color and use a fixed 0.1 alpha instead of the XML alpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.outlineSpotShadowColor = shadowColor
                view.outlineProvider = RoundViewOutlineProvider(cornerRadius, alpha = shadowAlpha)
            }else {
                view.outlineProvider = RoundViewOutlineProvider(cornerRadius, alpha = 0.1f)
            }
        } else {
            // Without a shadow, the elevation stays unchanged and only the rounded outline is
            // installed.
            view.outlineProvider = RoundViewOutlineProvider(cornerRadius)
        }
        // Makes the outline clip the view's content to the rounded shape, which replaces any
        // clipping in draw.
        view.clipToOutline = true
    }

    /**
     * Does no canvas work, so rounding depends on applyAttributes having enabled clipToOutline;
     * the setters never set it.
     */
    override fun draw(canvas: Canvas, superDraw: () -> Unit) {
        superDraw.invoke()
    }

    /**
     * Builds a new provider instead of editing the old one, so the elevation and shadow color set
     * earlier remain.
     */
    override fun setRadius(radius: Int) {
        view.outlineProvider = RoundViewOutlineProvider(radius)
    }

    override fun setRadii(topRadius: Int, bottomRadius: Int) {
        view.outlineProvider = RoundViewOutlineProvider(
            leftTopRadius = topRadius, rightTopRadius = topRadius,
            leftBottomRadius = bottomRadius, rightBottomRadius = bottomRadius
        )
    }

    override fun setInsetRadii(topLeftRadius: Int, topRightRadius: Int, bottomLeftRadius: Int, bottomRightRadius: Int, alpha: Float) {
        view.outlineProvider = RoundViewOutlineProvider(
            leftTopRadius = topLeftRadius, rightTopRadius = topRightRadius,
            leftBottomRadius = bottomLeftRadius, rightBottomRadius = bottomRightRadius,
            alpha = alpha
        )
    }

    override fun reset() {
        view.outlineProvider = RoundViewOutlineProvider(0)
        view.elevation = 0f
        // Guarded the same way as in applyAttributes, because the setter needs API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = Color.TRANSPARENT
        }
    }
}

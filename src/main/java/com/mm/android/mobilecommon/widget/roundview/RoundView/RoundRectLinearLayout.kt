/*
 * A LinearLayout that hands its rounding and drawing to a RoundRectImpl chosen once:
 * RoundViewShadowHelper when higherApi32() is true, otherwise RoundClipHelper. Reading it in init
 * applies the XML attributes and fixes that choice. draw passes the base drawing as a block, so
 * the helper decides what happens around it.
 */
package com.mm.android.mobilecommon.widget.roundview.RoundView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.mm.android.mobilecommon.ext.UIUtilKt.higherApi32
import view.shadow.RoundClipHelper
import view.shadow.RoundRectImpl
import view.shadow.RoundViewShadowHelper

class RoundRectLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val roundRectImpl: RoundRectImpl by lazy {
        if (higherApi32()) RoundViewShadowHelper(this) else RoundClipHelper(this)
    }

    init {
        roundRectImpl.applyAttributes(attrs)
    }

    /**
     * Calls the same reset as reset(), so the two behave alike.
     */
    fun clearElevation(){
        roundRectImpl.reset()
    }

    override fun draw(canvas: Canvas) {
        roundRectImpl.draw(canvas){
            super.draw(canvas)
        }
    }

    fun reset(){
        roundRectImpl.reset()
    }


    fun setRadius(radius:Int){
        roundRectImpl.setRadius(radius)
    }

    fun setRadius(leftTopRadius:Int,rightTopRadius:Int,leftBottomRadius:Int,rightBottomRadius:Int){
        // 0.3f: the shadow opacity RoundViewOutlineProvider uses by default
        roundRectImpl.setInsetRadii(leftTopRadius,rightTopRadius,leftBottomRadius,rightBottomRadius,0.3f)
    }

    /**
     * Takes one radius for both top corners and one for both bottom corners.
     */
    fun setTopAndBottomRadius(topRadius:Int,bottomRadius:Int) {
        roundRectImpl.setRadii(topRadius,bottomRadius)
    }
}

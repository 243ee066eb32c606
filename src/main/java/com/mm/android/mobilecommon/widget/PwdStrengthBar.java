/*
 * Draws three equal bars with fixed gaps between them and lights the first level bars, where level
 * is 0 to 3. All lit bars take the colour for that level. updateBar stores the level and asks for
 * a redraw, and onDraw paints from the stored value.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three segments showing a password's strength (0 to 3, see StringHelper.getPwdStrength): weak
 * lights the first in red, medium two in orange, strong all three in green.
 */
public class PwdStrengthBar extends View {

    private static final int SEGMENTS = 3;
    private static final int[] COLORS = {Color.parseColor("#F5222D"), Color.parseColor("#FA8C16"),
            Color.parseColor("#52C41A")};
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int level;

    public PwdStrengthBar(Context context) {
        this(context, null);
    }

    public PwdStrengthBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBar(int level) {
        // The input is clamped to 0 to 3, so 5 shows as 3 and -1 as 0. Level 0 lights nothing, so
        // COLORS[level - 1] is never read for it.
        this.level = Math.max(0, Math.min(SEGMENTS, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gap is 4 dp. At density 2 and a width of 300 px, each bar is (300 - 8 * 2) / 3 ≈
        // 94.7 px wide, and the bars start at 0, ≈102.7 and ≈205.3.
        float gap = getResources().getDisplayMetrics().density * 4;
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            // Every lit bar shares the level's colour. For example, level 2 paints bars 0 and 1
            // with COLORS[1] and bar 2 grey.
            paint.setColor(i < level ? COLORS[level - 1] : OFF_COLOR);
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hold-to-record button: a round button with a ring that fills as the take's progress (0 to 1)
 * grows; grey when ready, red while recording, green once a take is kept.
 */
public class RingtoneRecordButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private boolean recorded;

    public RingtoneRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress of the take, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = Math.min(1f, Math.max(0f, progress));
        invalidate();
    }

    /** Back to ready: no progress, no take. */
    public void resetState() {
        progress = 0;
        recorded = false;
        invalidate();
    }

    /** A take is kept. */
    public void setRecordedState() {
        recorded = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 12f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recorded ? Color.rgb(46, 125, 50) : progress > 0 ? Color.rgb(198, 40, 40) : Color.GRAY);
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}

package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures the spanned text in the given typeface, whatever font the view itself uses
 * (the account screens' titles are set in their own font this way).
 */
public class TypefaceOverrideSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceOverrideSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}

/*
 * Draws each day cell of a month calendar: a rounded rectangle behind the selected day, a marker
 * on days that have a scheme, and the day number centred in the cell. onPreviewHook runs ahead of
 * drawing and sets the marker circle radius and fill style, with a smaller dot in the app's simple
 * mode. Outside simple mode onDrawScheme normally draws a video icon bitmap rather than a circle.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.mm.android.DMSSVDP.R;

import provider.AppContext;

import app.common.util.ActivityHelper;

public final class CustomMonthView extends MonthView {
    private int padding;
    private int circleRadius;
    public CustomMonthView(Context context) {
        super(context);
        // padding is 4 dp converted to pixels and insets the selected-day rectangle on each side.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        padding = ActivityHelper.dpToPx(getContext(), 4.0F);
    }

    @Override
    protected void onLoopStart(int w, int h) {

    }

    /**
     * Makes a bitmap of the drawable's intrinsic size, ARGB_8888 unless the drawable reports
     * itself opaque, and draws the drawable into its top-left two thirds; a 30 by 30 drawable
     * fills 20 by 20 of a 30 by 30 bitmap.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*2/3 ,drawable.getIntrinsicHeight()*2/3 );// 实际开发中可以在此指定选中后的图片的宽高
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onPreviewHook() {
        // Radius in pixels: 3 in simple mode, 10 otherwise.
        if (AppContext.getInstance().isSimpleMode()) {
            circleRadius = 3;
        } else {
            circleRadius = 10;
        }

        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override public void onClick(View v) {
        // Clicks are ignored while mItemHeight or mItemWidth is zero.
        if (mItemHeight == 0 || mItemWidth == 0) return;
        super.onClick(v);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // With x = 0 and mItemWidth = 90 the dot is centred at 60; cy sits a quarter of mItemHeight
        // below y.
        int cx = x + mItemWidth * 2 / 3;
        int cy = y + mItemHeight / 4;

        // A bitmap is built on every scheme draw and recycled right after use. Its centre sits at
        // four fifths of the cell width: x = 0, mItemWidth = 90 and a 30-pixel-wide bitmap give a
        // left edge of 72 - 15 = 57, vertically centred on cy.
        Bitmap videoBitmap = drawableToBitmap(getContext().getDrawable(R.drawable.calendar_body_video_n));
        if (videoBitmap != null && !AppContext.getInstance().isSimpleMode()) {
            canvas.drawBitmap(videoBitmap, (x + mItemWidth * 4 / 5 - videoBitmap.getWidth() / 2), (cy - videoBitmap.getHeight() / 2), mSchemePaint);
            videoBitmap.recycle();
        } else {
            canvas.drawCircle(cx, cy, circleRadius, mSchemePaint);
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // A 90 by 60 cell at (0, 0) with padding 12 gives the rectangle (12, 12) to (78, 48),
        // drawn with 5-pixel corner radii.
        int startX = x + padding;
        int endX = x + mItemWidth - padding;
        int startY = y + padding;
        int endY = y + mItemHeight - padding;

        RectF backRect = new RectF(startX, startY, endX, endY);
        canvas.drawRoundRect(backRect, 5f, 5f, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Selected days use mSelectTextPaint; other days use mCurDayTextPaint for today,
        // mCurMonthTextPaint for the current month and mOtherMonthTextPaint for the rest.
        float baselineY = mTextBaseLine + y;
        // The text is horizontally centred in the cell, on the library's baseline shifted down by
        // the cell top.
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

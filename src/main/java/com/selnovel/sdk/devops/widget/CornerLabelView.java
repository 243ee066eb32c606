/*
 * Draws a colored diagonal ribbon with rotated text across one corner of a square view. Attributes
 * are read in the constructor before the paints are built, and onSizeChanged sets radius to half
 * the smaller side. onDraw moves to the center, rotates by 90 degrees times position, fills the
 * ribbon path, then rotates a further 45 degrees and places the text within the ribbon. onMeasure
 * forces a square size.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mm.android.DMSSVDP.R;

/**
 * 圆角标示
 */
public class CornerLabelView extends View {
  /**
   * 位置依赖于 icon 上部分
   */
  private int position;
  /**
   * 边长
   */
  private int sideLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
  /**
   * bgPaint is built from bgColor in initPaints, so later changes to bgColor do not reach it.
   */
  private Paint bgPaint;
  private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
  private int textColor = Color.WHITE;
  private TextPaint textPaint;
  private int bgColor = Color.RED;
  private Path path;
  private String text = "";
  /**
   * 文本距离侧边的距离，如果未设置则以圆的圆心为中心点
   */
  private int marginLeanSide = -1;
  /**
   * icon 半径
   */
  private int radius;

  public CornerLabelView(Context context) {
    this(context, null);
  }

  public CornerLabelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read before the paints are built, so the paints pick up colors and text size
    // set in XML.
    readAttributes(context, attrs);
    initPaints();
  }

  private void initPaints() {
    path = new Path();
    bgPaint = new Paint();
    bgPaint.setAntiAlias(true);
    bgPaint.setColor(bgColor);
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    // Load attributes
    final TypedArray a = context.obtainStyledAttributes(
      attrs, R.styleable.mdpCornerLabelView, 0, 0);

    // Only attributes actually present are visited, so fields keep their defaults for any
    // attribute left out.
    final int N = a.getIndexCount();
    for (int i = 0; i < N; ++i) {
      int attr = a.getIndex(i);
      if (attr == R.styleable.mdpCornerLabelView_mdp_position) {
        position = a.getInt(attr, 0);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_side_length) {
        sideLength = a.getDimensionPixelSize(attr, sideLength);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_text_size) {
        textSize = a.getDimensionPixelSize(attr, textSize);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_text_color) {
        textColor = a.getColor(attr, textColor);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_text) {
        text = a.getString(attr);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_bg_color) {
        bgColor = a.getColor(attr, bgColor);
      } else if (attr == R.styleable.mdpCornerLabelView_mdp_margin_lean_side) {
        marginLeanSide = a.getDimensionPixelSize(attr, marginLeanSide);
      }
    }
    a.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // move center point
    canvas.translate(radius, radius);
    // rotate canvas
    canvas.rotate(90 * position);
    // detect  sideLength
    sideLength = Math.min(sideLength, 2 * radius);
    // drop the shape of the previous draw
    path.reset();
    // move center point to left-1 point
    path.moveTo(-radius, -radius);
    // draw a line to left-2 point
    path.lineTo(sideLength - radius, -radius);
    // draw a line to right point
    path.lineTo(radius, radius - sideLength);
    // draw a line back  to  left-1 point
    path.lineTo(radius, radius);
    // close path
    path.close();
    // draw bg path
    canvas.drawPath(path, bgPaint);
    // rotate 45 degrees
    canvas.rotate(45);
    // get hypotenuse
    int hypotenuse = (int) (sideLength * (Math.sqrt(2) / 2));

    // Gives the text height: ascent is negative, so ascent -40 and descent 10 give 30.
    int offsetY = (int) -(textPaint.ascent() + textPaint.descent());
    // Half the text width, negated, centers the text on the rotated x axis.
    int offsetX = (int) -textPaint.measureText(text) / 2;
    if (marginLeanSide >= 0) {
      if (position == 1 || position == 2) {
        // For positions 1 and 2, the offset based on the margin is used while it is at least the
        // centered offset (hypotenuse minus text height, halved). Otherwise the text is centered.
        if ((hypotenuse - (marginLeanSide - textPaint.ascent())) >= ((hypotenuse - offsetY) / 2)) {
          offsetY = (int) -(hypotenuse - (marginLeanSide - textPaint.ascent()));
        } else {
          offsetY = -(hypotenuse - offsetY) / 2;
        }
      } else {
        // 保证边距要比文字高
        if (marginLeanSide < textPaint.descent()) {
          // The margin is kept between the descent and (hypotenuse minus text height) / 2; with
          // hypotenuse 56 and height 30, the maximum is 13. The clamped value is written back to
          // the field, so it carries into later draws.
          marginLeanSide = (int) textPaint.descent();
        }
        if (marginLeanSide > (hypotenuse - offsetY) / 2) {
          marginLeanSide = (hypotenuse - offsetY) / 2;
        }
        offsetY = -marginLeanSide;
      }
    } else {
      // 保证绘制的线条不超过圆心
      if (sideLength > radius) {
        sideLength = radius;
      }
      // With offsetY 30 and sideLength 80, the result is (30 - 56.57) / 2, which truncates to -13.
      // The cap just above also changes the sideLength field itself.
      offsetY = (int) (offsetY + (-sideLength * (Math.sqrt(2) / 2))) / 2;
    }
    // Positions 1 and 2 end up rotated 135 or 225 degrees. Moving to the far edge of the ribbon
    // and flipping both axes keeps the text upright.
    if (position == 1 || position == 2) {
      // move to y
      canvas.translate(0, (float) (-sideLength * (Math.sqrt(2) / 2)));
      // reverse y
      canvas.scale(-1.0f, -1.0f);
    }
    /**
     * draw text
     */

    canvas.drawText(text, offsetX, offsetY, textPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // Wrap on both axes gives a square of twice sideLength. Wrap on one axis copies the other
    // axis's size. Two unequal exact sizes use the smaller one. Equal exact sizes keep the result
    // from super.
    if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
      setMeasuredDimension(sideLength * 2, sideLength * 2);
    } else if (widthMode == MeasureSpec.AT_MOST) {
      setMeasuredDimension(heightSize, heightSize);
    } else if (heightMode == MeasureSpec.AT_MOST) {
      setMeasuredDimension(widthSize, widthSize);
    } else if (widthSize != heightSize) {
      int size = Math.min(widthSize, heightSize);
      setMeasuredDimension(size, size);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // radius is half the smaller side. onDraw depends on it for the center and the ribbon
    // geometry.
    radius = Math.min(w, h) / 2;
  }
}

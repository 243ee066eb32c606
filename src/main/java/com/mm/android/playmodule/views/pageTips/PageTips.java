/*
 * Shows a page position either as a row of dot images or as a "current/total" text inside a
 * LinearLayout. The constructor reads the dot margin, text color and text size from the PageTips
 * styleable attributes, builds maxDotCount dot views in a centered horizontal container with only
 * the first one visible, and adds a text view that starts hidden. showPageText switches to the
 * text, and getViewHeight measures with the same pixel text size the view uses, which setTextSize
 * keeps in step.
 */
package com.mm.android.playmodule.views.pageTips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.UIUtils;

import com.mm.android.DMSSVDP.R;

public class PageTips extends LinearLayout {
  private Context context;
  private LinearLayout dotsContainer;
  private ImageView[] dotViews;
  private int maxDotCount = 8;
  private int selectedDotRes;
  private TextView pageText;
  private int unselectedDotRes;
  private float textSize;

  public PageTips(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.PageTips);
    // getDimension returns pixels; the default 5 is used as 5 px, and the cast drops any fraction.
    int dotMargin = (int) a.getDimension(R.styleable.PageTips_tips_margin, 5);
    int textColor = a.getColor(R.styleable.PageTips_text_color, 0xFF000000);
    // Kept in pixels, so it is applied with COMPLEX_UNIT_PX and fed straight to the Paint in
    // getViewHeight.
    textSize = a.getDimension(R.styleable.PageTips_text_size, 10);
    // The TypedArray is recycled once every attribute is read and must not be used after this.
    a.recycle();
    
    // The dot array is sized from maxDotCount here only, before any setter can run.
    dotViews = new ImageView[maxDotCount];
    dotsContainer = new LinearLayout(this.context);
    dotsContainer.setOrientation(LinearLayout.HORIZONTAL);
    dotsContainer.setGravity(Gravity.CENTER);
    dotsContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    
    for (int i = 0; i < dotViews.length; i++) {
      ImageView imageView = new ImageView(this.context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(dotMargin, 0, dotMargin, 0);
      imageView.setLayoutParams(params);
      dotViews[i] = imageView;
      // Only the first dot gets the selected image and stays visible; the others get the
      // unselected one and take no space while GONE.
      if (i == 0) {
        imageView.setImageResource(selectedDotRes);
      } else {
        imageView.setImageResource(unselectedDotRes);
        dotViews[i].setVisibility(GONE);
      }
      dotsContainer.addView(imageView);
    }
    
    pageText = new TextView(context);
    pageText.setGravity(Gravity.CENTER);
    pageText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    pageText.setTextColor(textColor);
    pageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    addView(dotsContainer);
    addView(pageText);

    dotsContainer.setVisibility(VISIBLE);
    pageText.setVisibility(GONE);

  }

  public void showPageText(int totalPages, int currentPage, boolean allVisibleBg) {

    // getBackground() must return a background here, so one has to be set in the layout or through
    // setBackGroud first; true makes it fully transparent, false fully opaque.
    if (allVisibleBg) {
      getBackground().setAlpha(0);
    } else {
      getBackground().setAlpha(255);
    }

    dotsContainer.setVisibility(GONE);
    pageText.setVisibility(VISIBLE);
    // For page 3 of 10 this shows "3/10".
    pageText.setText(currentPage + "/" + totalPages);
  }

  public int getViewHeight() {
    Paint p = new Paint();
    p.setTextSize(textSize);
    Paint.FontMetrics metrics = p.getFontMetrics();
    // The text height is the ceiling of descent minus ascent, so 13.2 px becomes 14, and two
    // dip2px(context, 5) amounts are added to it.
    int h = (int) Math.ceil(metrics.descent - metrics.ascent);
    return h + UIUtils.dip2px(context, 5) + UIUtils.dip2px(context, 5);
  }

  /**
   * 设置指示背景
   *
   * @param bgRes
   */
  public void setBackGroud(int bgRes) {

    // -1 keeps the current background but makes it fully transparent, so a background must already
    // exist; any other value replaces it with that resource.
    if (bgRes == -1) {
      this.getBackground().setAlpha(0);
    } else {
      this.setBackgroundResource(bgRes);
    }

  }

  /***
   * 设置文本背景
   *
   * @param tipsBg
   */
  public void setTextBackground(int tipsBg) {
    if (pageText != null) {
      pageText.setBackgroundResource(tipsBg);
    }
  }

  /***
   * 设置文本颜色
   *
   * @param textColor
   */
  public void setTextColor(int textColor) {
    if (pageText != null) {
      pageText.setTextColor(textColor);
    }
  }

  /***
   * 设置文本字体大小
   *
   * @param textSize
   */
  public void setTextSize(int textSize) {
    if (pageText != null) {
      // The size is given in SP and kept in pixels, like the constructor's textSize, so that
      // getViewHeight measures the same size that is shown.
      this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
          getResources().getDisplayMetrics());
      pageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }
  }

  /****
   * 设置显示样式为点的模式的最大点的个数
   *
   * @param maxConnt
   */
  public void setMaxConntInDrawType(int maxConnt) {
    this.maxDotCount = maxConnt;

  }
}

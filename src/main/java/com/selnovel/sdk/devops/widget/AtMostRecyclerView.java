/*
 * A RecyclerView whose measured size can be capped through the mdp_maxWidth and mdp_maxHeight
 * attributes. The constructor reads both, defaulting to -1, which means no cap. onMeasure swaps
 * the incoming spec for an AT_MOST spec of the cap on each capped axis before normal measuring.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;

public class AtMostRecyclerView extends RecyclerView {
  private int maxHeight = -1;
  private int maxWidth = -1;

  public AtMostRecyclerView(@NonNull Context context) {
    this(context, null);
  }

  public AtMostRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AtMostRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The TypedArray must be recycled once both values are read.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mdpAtMostRecyclerView, defStyleAttr, 0);
    maxHeight = ta.getDimensionPixelSize(R.styleable.mdpAtMostRecyclerView_mdp_maxHeight, maxHeight);
    maxWidth = ta.getDimensionPixelSize(R.styleable.mdpAtMostRecyclerView_mdp_maxWidth, maxWidth);
    ta.recycle();
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    int childWidthSpec = widthSpec;
    int childHeightSpec = heightSpec;
    // Only positive caps apply. The cap replaces the parent's spec outright, so with maxHeight 300
    // and an EXACTLY 500 height spec, the view is measured with AT_MOST 300.
    if (maxWidth > 0) {
      childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
    }
    if (maxHeight > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }
    super.onMeasure(childWidthSpec, childHeightSpec);

  }
}

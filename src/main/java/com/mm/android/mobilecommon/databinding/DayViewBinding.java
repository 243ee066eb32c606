/*
 * Binds the day cell layout, a RelativeLayout root holding six ImageViews, a TextView and a
 * FrameLayout, all required. Callers either inflate the layout through inflate, which always
 * inflates it unattached and adds it to parent only on request, or pass an existing view to bind.
 * bind checks the children in the order imageView1 to imageView6, textView1, today_frame and
 * throws a NullPointerException naming the first id it cannot find. rl is not looked up but taken
 * from the root itself, so it and getRoot() return the same object.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class DayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final FrameLayout todayFrame;

  /**
   * Private; only bind calls it, after every looked-up child has passed its null check.
   */
  private DayViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull RelativeLayout rl,
      @NonNull TextView textView1, @NonNull FrameLayout todayFrame) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.rl = rl;
    this.textView1 = textView1;
    this.todayFrame = todayFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned root stays the inflated view; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root, since both rl and the constructor argument are casts of it.
   */
  @NonNull
  public static DayViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // If imageView1 to imageView4 exist but imageView5 is missing, id stays at imageView5 and
      // nothing after it is searched, so the message names imageView5 even if imageView6 is
      // missing as well.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // No lookup and no null check here; a root of another type throws ClassCastException at this
      // point, before textView1 is searched.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.today_frame;
      FrameLayout todayFrame = ViewBindings.findChildViewById(rootView, id);
      if (todayFrame == null) {
        break missingId;
      }

      return new DayViewBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, rl, textView1, todayFrame);
    }
    // getResourceName yields the full package:type/entry name, e.g. one ending in ":id/imageView5"
    // for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

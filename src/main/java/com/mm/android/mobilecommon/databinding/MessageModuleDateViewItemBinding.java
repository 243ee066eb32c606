/*
 * Binds the message_module_date_view_item layout: a LinearLayout root, exposed both as the root
 * and as the item layout, with a day text view and a week text view. inflate builds the tree and
 * bind looks up the two text views by ID, then builds the holder.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MessageModuleDateViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateViewItemDay;

  @NonNull
  public final LinearLayout dateViewItemLayout;

  @NonNull
  public final TextView dateViewItemWeek;

  private MessageModuleDateViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateViewItemDay, @NonNull LinearLayout dateViewItemLayout,
      @NonNull TextView dateViewItemWeek) {
    this.rootView = rootView;
    this.dateViewItemDay = dateViewItemDay;
    this.dateViewItemLayout = dateViewItemLayout;
    this.dateViewItemWeek = dateViewItemWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageModuleDateViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageModuleDateViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching; attachToParent true adds the root
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_module_date_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageModuleDateViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The day view is checked first; if it is missing, id names it and the root cast and week
    // lookup are skipped.
    missingId: {
      id = R.id.date_view_item_day;
      TextView dateViewItemDay = ViewBindings.findChildViewById(rootView, id);
      if (dateViewItemDay == null) {
        break missingId;
      }

      // The root is cast between the two lookups without changing id, so a missing week view is
      // still reported correctly; a root that is not a LinearLayout throws ClassCastException
      // here, before the week view is checked.
      LinearLayout dateViewItemLayout = (LinearLayout) rootView;

      id = R.id.date_view_item_week;
      TextView dateViewItemWeek = ViewBindings.findChildViewById(rootView, id);
      if (dateViewItemWeek == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and dateViewItemLayout.
      return new MessageModuleDateViewItemBinding((LinearLayout) rootView, dateViewItemDay,
          dateViewItemLayout, dateViewItemWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the date view layout to typed fields; its root is a LinearLayout holding a month TextView
 * and a RecyclerView for days. Callers either inflate the layout resource or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each required child by id and
 * throws with the missing resource name instead of returning a partial binding.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MessageModuleDateViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dateViewDayList;

  @NonNull
  public final TextView dateViewMonth;

  private MessageModuleDateViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dateViewDayList, @NonNull TextView dateViewMonth) {
    this.rootView = rootView;
    this.dateViewDayList = dateViewDayList;
    this.dateViewMonth = dateViewMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageModuleDateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageModuleDateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the returned view stays
    // this layout's own root. Because the root is attached by hand below, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.message_module_date_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageModuleDateViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both children are absent the error names
    // date_view_day_list, not date_view_month.
    missingId: {
      id = R.id.date_view_day_list;
      RecyclerView dateViewDayList = ViewBindings.findChildViewById(rootView, id);
      if (dateViewDayList == null) {
        break missingId;
      }

      id = R.id.date_view_month;
      TextView dateViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateViewMonth == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; another root type throws
      // ClassCastException here even after both children were found.
      return new MessageModuleDateViewLayoutBinding((LinearLayout) rootView, dateViewDayList,
          dateViewMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_calendar layout so callers can use them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required child by ID, throws if one is absent, and packs the results into an immutable
 * holder. bind can also be called directly on a tree that was inflated elsewhere.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind casts the root view itself and does not search for a
   * child with this ID.
   */
  @NonNull
  public final LinearLayout calendarRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout weekView;

  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout calendarRoot,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout weekView) {
    this.rootView = rootView;
    this.calendarRoot = calendarRoot;
    this.recyclerView = recyclerView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false holds off attaching
    // until the step below; attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the layout's top view is not a LinearLayout, before
    // any child is checked.
    LinearLayout calendarRoot = (LinearLayout) rootView;

    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found, and the code after the block reports it by resource name.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.week_view;
      LinearLayout weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      return new ItemCalendarBinding((LinearLayout) rootView, calendarRoot, recyclerView, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

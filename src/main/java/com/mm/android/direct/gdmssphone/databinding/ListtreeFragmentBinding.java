/*
 * Inflates the listtree_fragment layout, or binds a view already inflated from it, and holds its
 * seven required children in final fields. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order and stops at the first one absent, throwing
 * NullPointerException named after that id. The title child is kept as a nested TitleBinding
 * rather than a plain View, and the root must be a RelativeLayout.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class ListtreeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TitleBinding listTreeTitle;

  @NonNull
  public final EditText periodDay;

  @NonNull
  public final LinearLayout periodLayout;

  @NonNull
  public final Spinner spinnerPushType;

  @NonNull
  public final LinearLayout startParent;

  @NonNull
  public final Button startPreview;

  private ListtreeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull TitleBinding listTreeTitle, @NonNull EditText periodDay,
      @NonNull LinearLayout periodLayout, @NonNull Spinner spinnerPushType,
      @NonNull LinearLayout startParent, @NonNull Button startPreview) {
    this.rootView = rootView;
    this.listView = listView;
    this.listTreeTitle = listTreeTitle;
    this.periodDay = periodDay;
    this.periodLayout = periodLayout;
    this.spinnerPushType = spinnerPushType;
    this.startParent = startParent;
    this.startPreview = startPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is inflated detached and gets no layout params
   * from any parent.
   */
  @NonNull
  public static ListtreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListtreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent still supplies layout params while
    // the actual attaching is done by hand below.
    View root = inflater.inflate(R.layout.listtree_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required id resolves under rootView; otherwise it throws
   * instead of returning null.
   */
  @NonNull
  public static ListtreeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed and skips the
    // constructor, so reaching the return means all seven views were found.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_tree_title;
      View listTreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTreeTitle == null) {
        break missingId;
      }
      // The field stores the TitleBinding built from the title view, not the raw View that was
      // found.
      TitleBinding binding_listTreeTitle = TitleBinding.bind(listTreeTitle);

      id = R.id.periodDay;
      EditText periodDay = ViewBindings.findChildViewById(rootView, id);
      if (periodDay == null) {
        break missingId;
      }

      id = R.id.period_layout;
      LinearLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.spinner_pushType;
      Spinner spinnerPushType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPushType == null) {
        break missingId;
      }

      id = R.id.start_parent;
      LinearLayout startParent = ViewBindings.findChildViewById(rootView, id);
      if (startParent == null) {
        break missingId;
      }

      id = R.id.start_preview;
      Button startPreview = ViewBindings.findChildViewById(rootView, id);
      if (startPreview == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout, matching getRoot's return type;
      // any other root throws ClassCastException here.
      return new ListtreeFragmentBinding((RelativeLayout) rootView, list, binding_listTreeTitle,
          periodDay, periodLayout, spinnerPushType, startParent, startPreview);
    }
    // Example: if periodDay is absent, id still holds R.id.periodDay from the failed step, so the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

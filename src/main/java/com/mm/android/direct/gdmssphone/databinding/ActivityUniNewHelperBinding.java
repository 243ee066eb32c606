/*
 * Binds the children of the activity_uni_new_helper layout to typed fields. The inflate methods
 * build the layout, optionally add it to a parent, and pass the root to bind. bind looks up each
 * child by id in a fixed order and constructs the instance only when all five are found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class ActivityUniNewHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id cpet_search_search_edit, while searchHeadLayout and searchHeadContainer
   * below come from ll_search_head and rl_search_head; renaming a field or an id needs the
   * matching bind lookup changed.
   */
  @NonNull
  public final RoundTextView searchEdit;

  /**
   * Found under the id ct_uni_new_helper_title, not under a generic title id.
   */
  @NonNull
  public final CommonTitle title;

  @NonNull
  public final LinearLayout searchHeadLayout;

  @NonNull
  public final RelativeLayout searchHeadContainer;

  @NonNull
  public final RecyclerView rvHelp;

  private ActivityUniNewHelperBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView searchEdit, @NonNull CommonTitle title,
      @NonNull LinearLayout searchHeadLayout, @NonNull RelativeLayout searchHeadContainer,
      @NonNull RecyclerView rvHelp) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.title = title;
    this.searchHeadLayout = searchHeadLayout;
    this.searchHeadContainer = searchHeadContainer;
    this.rvHelp = rvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniNewHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniNewHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_uni_new_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniNewHelperBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    // A miss at any lookup breaks out of this block to the error path, so the lookups after it are
    // skipped and only the first absent id is reported.
    missingId: {
      id = R.id.cpet_search_search_edit;
      RoundTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ct_uni_new_helper_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ll_search_head;
      LinearLayout searchHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHeadLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_head;
      RelativeLayout searchHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHeadContainer == null) {
        break missingId;
      }

      id = R.id.rv_help;
      RecyclerView rvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rvHelp == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ActivityUniNewHelperBinding((LinearLayout) rootView, searchEdit, title,
          searchHeadLayout, searchHeadContainer, rvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

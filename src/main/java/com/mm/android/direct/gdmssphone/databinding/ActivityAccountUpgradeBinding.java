/*
 * Binds the account-upgrade screen's views to typed fields: three description labels, a DHLine
 * divider, an image, a RoundTextView and a CommonTitle bar, among others. inflate builds the
 * layout and passes its root to bind. bind looks up eight ids in order and constructs the binding
 * only when all are found; otherwise it throws, naming the first missing id. getRoot returns the
 * RelativeLayout root given to bind.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.DHLine;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

/**
 * Constructed only through bind. Its fields are final references into a single view tree.
 */
public final class ActivityAccountUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final DHLine line;

  @NonNull
  public final ImageView rivTitleImg;

  @NonNull
  public final RelativeLayout rlUpgradeAccount;

  @NonNull
  public final RoundTextView rtvCreateArea;

  @NonNull
  public final CommonTitle titleAccountUpgrade;

  /**
   * Stores the references without checking them, because bind has already made sure none is null.
   */
  private ActivityAccountUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull DHLine line,
      @NonNull ImageView rivTitleImg, @NonNull RelativeLayout rlUpgradeAccount,
      @NonNull RoundTextView rtvCreateArea, @NonNull CommonTitle titleAccountUpgrade) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.line = line;
    this.rivTitleImg = rivTitleImg;
    this.rlUpgradeAccount = rlUpgradeAccount;
    this.rtvCreateArea = rtvCreateArea;
    this.titleAccountUpgrade = titleAccountUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches by hand below. Parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks desc1 first and title_account_upgrade last. If, say, only line is absent, the first
   * three lookups succeed and the message names line. rootView must be a RelativeLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityAccountUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.line;
      // Custom view types such as DHLine and CommonTitle come back through the same generic
      // lookup. If the view under that id has another type, the assignment fails with
      // ClassCastException.
      DHLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.riv_title_img;
      ImageView rivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (rivTitleImg == null) {
        break missingId;
      }

      id = R.id.rl_upgrade_account;
      RelativeLayout rlUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgradeAccount == null) {
        break missingId;
      }

      id = R.id.rtv_create_area;
      RoundTextView rtvCreateArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvCreateArea == null) {
        break missingId;
      }

      id = R.id.title_account_upgrade;
      CommonTitle titleAccountUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountUpgrade == null) {
        break missingId;
      }

      return new ActivityAccountUpgradeBinding((RelativeLayout) rootView, desc1, desc2, desc3, line,
          rivTitleImg, rlUpgradeAccount, rtvCreateArea, titleAccountUpgrade);
    }
    // Reached only by a break. At that point id holds the missing view's id, which is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

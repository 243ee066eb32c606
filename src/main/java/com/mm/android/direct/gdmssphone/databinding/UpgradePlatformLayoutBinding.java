/*
 * Binds the views of the upgrade_platform_layout resource to typed fields: a RelativeLayout root,
 * three description texts, a start_upgrade_btn view typed as TextView, a bottom container and an
 * included title. The inflate methods build the tree and pass its root to bind. bind looks up the
 * six ids in order and stops at the first missing one, reporting it by resource name; otherwise it
 * builds the binding.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Created only through bind, so each public field is non-null once an instance exists.
 */
public final class UpgradePlatformLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainerPort;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  /**
   * Declared as a TextView, so the layout element with this id must be a TextView or a subclass of
   * it for bind's lookup to succeed.
   */
  @NonNull
  public final TextView startUpgradeBtn;

  @NonNull
  public final TitleBinding title;

  private UpgradePlatformLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainerPort, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull TextView startUpgradeBtn, @NonNull TitleBinding title) {
    this.rootView = rootView;
    this.bottomContainerPort = bottomContainerPort;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.startUpgradeBtn = startUpgradeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root rather than the parent. When
    // attachToParent is true the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_platform_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradePlatformLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // If desc2 is missing, for example, the break leaves id at R.id.desc2 and the exception below
    // names that resource.
    missingId: {
      id = R.id.bottom_container_port;
      LinearLayout bottomContainerPort = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerPort == null) {
        break missingId;
      }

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

      id = R.id.start_upgrade_btn;
      TextView startUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (startUpgradeBtn == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title view becomes a nested TitleBinding before the binding is constructed.
      TitleBinding binding_title = TitleBinding.bind(title);

      // The cast requires the root of the bound tree to be a RelativeLayout.
      return new UpgradePlatformLayoutBinding((RelativeLayout) rootView, bottomContainerPort,
          desc1, desc2, desc3, startUpgradeBtn, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_experience_layout resource to typed fields: a LinearLayout root that holds an
 * included title and a user_experience_checkbox image view. inflate builds the tree and calls
 * bind. bind finds the two ids in order, wraps the title in a TitleBinding, and throws with the
 * name of the first id it cannot find.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserExperienceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final ImageView userExperienceCheckbox;

  private UserExperienceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TitleBinding title,
      @NonNull ImageView userExperienceCheckbox) {
    this.rootView = rootView;
    this.title = title;
    this.userExperienceCheckbox = userExperienceCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserExperienceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserExperienceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id, and the checkbox id in bind, come from the app's own R class and are written
    // out in full because the R imported here is androidx.media.R.
    View root = inflater.inflate(com.mm.android.DMSSVDP.R.layout.user_experience_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserExperienceLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The title lookup runs first, so if both views are missing the exception names the title
      // id.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBinding binding_title = TitleBinding.bind(title);

      id = com.mm.android.DMSSVDP.R.id.user_experience_checkbox;
      ImageView userExperienceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (userExperienceCheckbox == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new UserExperienceLayoutBinding((LinearLayout) rootView, binding_title,
          userExperienceCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

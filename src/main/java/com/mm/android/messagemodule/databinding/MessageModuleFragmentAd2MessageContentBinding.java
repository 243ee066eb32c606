/*
 * Implements ViewBinding holding just a ScrollView root that getRoot returns; the class defines no
 * child view fields.
 */
package com.mm.android.messagemodule.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleFragmentAd2MessageContentBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}

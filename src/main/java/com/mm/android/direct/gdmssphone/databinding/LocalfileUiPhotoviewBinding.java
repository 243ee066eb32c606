/*
 * Exposes a PhotoView as the root through the ViewBinding interface; getRoot simply returns the
 * stored rootView field unchanged, with no layout around it.
 */
package com.mm.android.direct.gdmssphone.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.photoview.PhotoView;

public final class LocalfileUiPhotoviewBinding implements ViewBinding {
  @NonNull
  private PhotoView rootView;

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }
}

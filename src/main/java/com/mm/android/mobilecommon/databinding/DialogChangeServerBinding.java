/*
 * Binds the server-choice dialog layout: a LinearLayout root with a required RecyclerView
 * (rvServerList) and a confirm TextView (tvConfirm). Both inflate overloads inflate the layout
 * unattached, add it to parent only on request, and pass it to bind. bind looks up the two
 * children in that order and throws a NullPointerException naming the first one missing.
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

public final class DialogChangeServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds and stores this view; it sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvServerList;

  @NonNull
  public final TextView tvConfirm;

  private DialogChangeServerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServerList, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvServerList = rvServerList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_change_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeServerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // rv_server_list is checked first, so if both children are missing only rv_server_list is
      // named.
      id = R.id.rv_server_list;
      RecyclerView rvServerList = ViewBindings.findChildViewById(rootView, id);
      if (rvServerList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogChangeServerBinding((LinearLayout) rootView, rvServerList, tvConfirm);
    }
    // getResourceName turns the id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

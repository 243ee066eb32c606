/*
 * Inflates the message_module_activity_message layout and finds seven child views by id, casting
 * each to its expected type and keeping them in public final fields. inflate always builds through
 * bind, so both routes run the same lookups and casts, with the root taken as a LinearLayout.
 */
package com.mm.android.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * View binding for the alarm message list of a channel (message_module_activity_message): title,
 * day bar, list container and the edit bar with its three actions. A missing view makes bind
 * throw.
 */
public final class MessageModuleActivityMessageBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot returns the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final LinearLayout messageDayBar;

  @NonNull
  public final TextView messageDelete;

  @NonNull
  public final LinearLayout messageEditBar;

  @NonNull
  public final TextView messageMarkRead;

  @NonNull
  public final TextView messageSelectAll;

  @NonNull
  public final CommonTitle title;

  private MessageModuleActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout messageContent,
      @NonNull LinearLayout messageDayBar, @NonNull TextView messageDelete, @NonNull LinearLayout messageEditBar,
      @NonNull TextView messageMarkRead, @NonNull TextView messageSelectAll, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageDayBar = messageDayBar;
    this.messageDelete = messageDelete;
    this.messageEditBar = messageEditBar;
    this.messageMarkRead = messageMarkRead;
    this.messageSelectAll = messageSelectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageModuleActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageModuleActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // afterwards, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.message_module_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageModuleActivityMessageBinding bind(@NonNull View rootView) {
    // The order of these ids fixes the indices read below: views[0] is message_content through
    // views[6] title, so both lists must change together.
    int[] ids = {R.id.message_content, R.id.message_day_bar, R.id.message_delete, R.id.message_edit_bar,
        R.id.message_mark_read, R.id.message_select_all, R.id.title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Lookup stops at the first missing id, and the exception names that id's resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts are unchecked; a view of another type under one of these ids, or a root that is
    // not a LinearLayout, throws ClassCastException.
    return new MessageModuleActivityMessageBinding((LinearLayout) rootView, (FrameLayout) views[0], (LinearLayout) views[1],
        (TextView) views[2], (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (CommonTitle) views[6]);
  }
}

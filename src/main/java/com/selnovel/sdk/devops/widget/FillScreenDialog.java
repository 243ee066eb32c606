/*
 * An AlertDialog using the Mdp_fill_screen_dialog style whose window is stretched to full width
 * and height, anchored at the bottom, stripped of padding and set to show the soft keyboard. All
 * window setup runs in onCreate after super, once the window exists.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.DMSSVDP.R;

public class FillScreenDialog extends AlertDialog {
  public FillScreenDialog(@NonNull Context context) {
    super(context, R.style.Mdp_fill_screen_dialog);
  }

  private View contentView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A null background removes the window's default drawable.
    getWindow().setBackgroundDrawable(null);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.BOTTOM;
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    // 设置布局边距为0
    getWindow().getDecorView().getRootView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(layoutParams);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Clearing both flags lets the window take focus and work with the input method, which the
    // visible soft-input mode set next depends on.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    // 显示软键盘
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    if (contentView != null) {
      setContentView(contentView);
    }
  }
}

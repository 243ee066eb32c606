/*
 * Bottom configuration bar of the camera preview. A top-level panel of four buttons opens one of
 * four sub-panels: focus and zoom, rotation, color, and network adaptation. Every button click
 * lands in onClick. Each constructor inflates the layout, and the overridden initBackView then
 * looks up each panel and registers this view as click listener for its buttons. showPanel hides
 * all five panels, shows one, records it in currentPanel and swaps the back icon; handleBack reads
 * currentPanel to decide between closing the menu and returning to the top level. Image-adjust
 * choices are posted as events, while rotation, default and network choices go to the inherited
 * listener.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import event.EventNotifier;
import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playphone.views.PlayBottomBaseView;

public class PlayBottomConfigView extends PlayBottomBaseView {
  /**
   * Panel selectors accepted by showPanel; any other value hides every panel and leaves
   * currentPanel as it was.
   */
  public final int modeParent = 0;
  public final int modeSmooth = 1;
  public final int modeRotate = 2;
  public final int modeColor = 3;
  public final int modeNetadapt = 4;

  View parentView;
  View smoothView;
  View rotateView;
  View colorView;
  View netadaptView;
  /**
   * Panel now on screen, set only by showPanel; it stays null until the first showPanel or
   * resetPanel call, so a back press before that takes the sub-panel branch of handleBack.
   */
  View currentPanel;
  ImageView smoothImg;
  ImageView rotateImg;
  ImageView netadaptImg;
  ImageView colorImg;
  ImageView focusImg;
  ImageView zoomImg;
  ImageView mirrorImg;
  ImageView left180Img;
  ImageView right180Img;
  ImageView left90Img;
  ImageView rightFlipImg;
  ImageView brightImg;
  ImageView contrastImg;
  ImageView imgAdjustImg;
  ImageView saturationImg;
  ImageView defaultImg;
  ImageView autoImg;
  ImageView sdImg;
  ImageView hdImg;
  /**
   * View clicked last; onClick clears its selected state at the start of the next click, so at
   * most one image-adjust button shows as selected.
   */
  View lastSelectedView;

  public PlayBottomConfigView(Context context) {
    super(context);
    inflateLayout(context);
  }

  public PlayBottomConfigView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inflateLayout(context);
  }

  public PlayBottomConfigView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    // Attaches the inflated layout to this view before initBackView runs, since every panel lookup
    // searches this view's children.
    LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_config, this);
    this.initBackView();
  }

  private void handleBack() {
    // On the top-level panel, back closes the whole menu; on any sub-panel it posts BACK_TO_MENU
    // carrying 5 and then returns to the top level.
    if (this.currentPanel == this.parentView) {
      PlayHelper.postEvent(EventNotifier.CLOSE_MENU);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("integer_param", 5);
      PlayHelper.postEventWithBundle(EventNotifier.BACK_TO_MENU, bundle);
      this.showPanel(modeParent);
    }
  }

  private void initSmoothViews() {
    // Binds the top-level panel under parent_view; its four buttons open the sub-panels in
    // onClick.
    this.parentView = this.findViewById(R.id.parent_view);
    this.smoothImg = (ImageView)this.parentView.findViewById(R.id.smooth_img);
    this.rotateImg = (ImageView)this.parentView.findViewById(R.id.rotate_img);
    this.colorImg = (ImageView)this.parentView.findViewById(R.id.color_img);
    this.netadaptImg = (ImageView)this.parentView.findViewById(R.id.netadapt_img);
    this.smoothImg.setOnClickListener(this);
    this.rotateImg.setOnClickListener(this);
    this.colorImg.setOnClickListener(this);
    this.netadaptImg.setOnClickListener(this);
  }

  private void initRotateViews() {
    this.rotateView = this.findViewById(R.id.rotate_view);
    this.mirrorImg = (ImageView)this.rotateView.findViewById(R.id.mirror_img);
    this.left180Img = (ImageView)this.rotateView.findViewById(R.id.left180_img);
    this.right180Img = (ImageView)this.rotateView.findViewById(R.id.right180_img);
    this.left90Img = (ImageView)this.rotateView.findViewById(R.id.left90_img);
    // The right90_img button is held in rightFlipImg; onClick tells the buttons apart by id, not
    // by field.
    this.rightFlipImg = (ImageView)this.rotateView.findViewById(R.id.right90_img);
    this.mirrorImg.setOnClickListener(this);
    this.left180Img.setOnClickListener(this);
    this.right180Img.setOnClickListener(this);
    this.rightFlipImg.setOnClickListener(this);
    this.left90Img.setOnClickListener(this);
  }

  private void initFocusViews() {
    // Binds the sub-panel under smooth_view, which holds the focus and zoom buttons.
    this.smoothView = this.findViewById(R.id.smooth_view);
    this.focusImg = (ImageView)this.smoothView.findViewById(R.id.focus_img);
    this.zoomImg = (ImageView)this.smoothView.findViewById(R.id.zoom_img);
    this.focusImg.setOnClickListener(this);
    this.zoomImg.setOnClickListener(this);
  }

  private void initColorViews() {
    this.colorView = this.findViewById(R.id.color_view);
    this.brightImg = (ImageView)this.colorView.findViewById(R.id.bright_img);
    this.contrastImg = (ImageView)this.colorView.findViewById(R.id.contrast_img);
    this.imgAdjustImg = (ImageView)this.colorView.findViewById(R.id.imgadjust_img);
    this.saturationImg = (ImageView)this.colorView.findViewById(R.id.saturation_img);
    this.defaultImg = (ImageView)this.colorView.findViewById(R.id.default_img);
    this.brightImg.setOnClickListener(this);
    this.contrastImg.setOnClickListener(this);
    this.imgAdjustImg.setOnClickListener(this);
    this.saturationImg.setOnClickListener(this);
    this.defaultImg.setOnClickListener(this);
  }

  private void initNetadaptViews() {
    this.netadaptView = this.findViewById(R.id.netadapt_view);
    this.autoImg = (ImageView)this.netadaptView.findViewById(R.id.auto_img);
    this.sdImg = (ImageView)this.netadaptView.findViewById(R.id.sd_img);
    this.hdImg = (ImageView)this.netadaptView.findViewById(R.id.hd_img);
    this.autoImg.setOnClickListener(this);
    this.sdImg.setOnClickListener(this);
    this.hdImg.setOnClickListener(this);
  }

  private void showPanel(int mode) {
    // Hides all five panels first, so exactly one is visible after a recognized mode.
    this.parentView.setVisibility(View.GONE);
    this.colorView.setVisibility(View.GONE);
    this.smoothView.setVisibility(View.GONE);
    this.rotateView.setVisibility(View.GONE);
    this.netadaptView.setVisibility(View.GONE);
    // The top level uses one back drawable and every sub-panel the other, matching the two
    // branches of handleBack.
    if (mode == modeParent) {
      this.backView.setImageResource(R.drawable.preview_back_btn_background);
    } else {
      this.backView.setImageResource(R.drawable.preview_back1_btn_background);
    }

    switch (mode) {
    case modeParent:
      this.parentView.setVisibility(View.VISIBLE);
      this.currentPanel = this.parentView;
      break;
    case modeSmooth:
      this.smoothView.setVisibility(View.VISIBLE);
      this.currentPanel = this.smoothView;
      break;
    case modeRotate:
      this.rotateView.setVisibility(View.VISIBLE);
      this.currentPanel = this.rotateView;
      break;
    case modeColor:
      this.colorView.setVisibility(View.VISIBLE);
      this.currentPanel = this.colorView;
      break;
    case modeNetadapt:
      this.netadaptView.setVisibility(View.VISIBLE);
      this.currentPanel = this.netadaptView;
      break;
    }
  }

  @Override
  public void initBackView() {
    // Base setup runs first, then every panel is bound; showPanel dereferences all five panel
    // fields, so each init call here must run before it.
    super.initBackView();
    this.initSmoothViews();
    this.initFocusViews();
    this.initRotateViews();
    this.initColorViews();
    this.initNetadaptViews();
  }

  public void resetPanel() {
    // Shows the top-level panel and gives handleBack a defined currentPanel.
    this.showPanel(modeParent);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Deselects the previous choice before handling this click; any later click clears it, even
    // one that only switches panels.
    if (this.lastSelectedView != null) {
      this.lastSelectedView.setSelected(false);
    }

    if (id == R.id.back) {
      this.handleBack();
    } else if (id == R.id.smooth_img) {
      this.showPanel(modeSmooth);
    } else if (id == R.id.rotate_img) {
      this.showPanel(modeRotate);
    } else if (id == R.id.color_img) {
      this.showPanel(modeColor);
    } else if (id == R.id.netadapt_img) {
      this.showPanel(modeNetadapt);
    } else if (id == R.id.bright_img || id == R.id.saturation_img ||
        id == R.id.contrast_img || id == R.id.imgadjust_img ||
        id == R.id.focus_img || id == R.id.zoom_img) {
      // zoom_img keeps the initial value
      int value = 1;
      // Image-adjust buttons share one IMAGE_ADJUST event and differ only in the integer_param
      // they carry. bright_img sends 4, contrast_img 5, imgadjust_img 6, saturation_img 7 and
      // focus_img 2, while zoom_img keeps 1. The pressed button stays selected until the next
      // click.
      Bundle bundle = new Bundle();
      if (id == R.id.bright_img) {
        value = 4;
      } else if (id == R.id.saturation_img) {
        value = 7;
      } else if (id == R.id.contrast_img) {
        value = 5;
      } else if (id == R.id.imgadjust_img) {
        value = 6;
      } else if (id == R.id.focus_img) {
        value = 2;
      }

      bundle.putInt("integer_param", value);
      PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
      v.setSelected(true);
    } else if (id == R.id.default_img) {
      // The default button passes option 8 with true to the inherited listener; each rotation
      // button below passes its own mode number to setRecordMode.
      this.listener.setCameraOption(8, true);
    } else if (R.id.mirror_img == id) {
      this.listener.setRecordMode(9);
    } else if (R.id.left180_img == id) {
      this.listener.setRecordMode(10);
    } else if (R.id.left90_img == id) {
      this.listener.setRecordMode(13);
    } else if (R.id.right90_img == id) {
      this.listener.setRecordMode(12);
    } else if (R.id.right180_img == id) {
      this.listener.setRecordMode(14);
    } else if (R.id.auto_img == id) {
      // The auto, sd and hd buttons map to 0, 1 and 2.
      this.listener.applyNetAdapt(0);
    } else if (R.id.sd_img == id) {
      this.listener.applyNetAdapt(1);
    } else if (R.id.hd_img == id) {
      this.listener.applyNetAdapt(2);
    }

    // Recorded for every click, including back and panel switches, so the next click's deselect
    // may target a button that was never selected.
    this.lastSelectedView = v;
  }
}

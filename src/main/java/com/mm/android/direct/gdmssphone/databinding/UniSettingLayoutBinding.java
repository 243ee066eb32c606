/*
 * Binds the views of the uni_setting_layout resource to typed final fields, so callers reach them
 * without repeated findViewById calls. Callers either use an inflate method, which builds the view
 * tree and passes its root to bind, or call bind on a tree they already have. bind looks up each
 * required child by id in a fixed order and wraps the included title layout in a TitleBinding. It
 * builds the instance only if every view is found; otherwise it throws with the name of the first
 * missing id.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances are created only by bind, through the private constructor, so every public field is
 * set once and is non-null for the life of the binding.
 */
public final class UniSettingLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it is given to ConstraintLayout, so a tree
   * with any other root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final ImageView aboutRedImg;

  @NonNull
  public final LinearLayout checkTool;

  @NonNull
  public final LinearLayout countrySelectChange;

  @NonNull
  public final LinearLayout generalSetting;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final TextView helpDes;

  @NonNull
  public final GifImageView ivBg;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout maintainService;

  @NonNull
  public final LinearLayout localConfig;

  @NonNull
  public final RelativeLayout loginArea;

  @NonNull
  public final ImageView loginedIcon;

  @NonNull
  public final RelativeLayout loginedLayout;

  @NonNull
  public final TextView loginedName;

  @NonNull
  public final Button loggingBtn;

  @NonNull
  public final LinearLayout loggingLayout;

  @NonNull
  public final TextView loggingTag;

  @NonNull
  public final LinearLayout moreFunc;

  @NonNull
  public final View moreFuncLine;

  @NonNull
  public final LinearLayout pwdProtect;

  @NonNull
  public final TextView selectCountryNameTv;

  @NonNull
  public final LinearLayout sysMsg;

  @NonNull
  public final View sysMsgLine;

  /**
   * Unlike the other fields, this is a nested binding rather than a view: it wraps the included
   * title layout, and that layout's children are reached through its own fields.
   */
  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvMaintainServiceDes;

  /**
   * Only assigns fields. All lookups and null checks happen in bind before this runs, so it never
   * receives a null argument.
   */
  private UniSettingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
      @NonNull ImageView aboutRedImg, @NonNull LinearLayout checkTool,
      @NonNull LinearLayout countrySelectChange, @NonNull LinearLayout generalSetting,
      @NonNull LinearLayout help, @NonNull TextView helpDes, @NonNull GifImageView ivBg,
      @NonNull View line, @NonNull LinearLayout maintainService,
      @NonNull LinearLayout localConfig, @NonNull RelativeLayout loginArea,
      @NonNull ImageView loginedIcon, @NonNull RelativeLayout loginedLayout,
      @NonNull TextView loginedName, @NonNull Button loggingBtn,
      @NonNull LinearLayout loggingLayout, @NonNull TextView loggingTag,
      @NonNull LinearLayout moreFunc, @NonNull View moreFuncLine, @NonNull LinearLayout pwdProtect,
      @NonNull TextView selectCountryNameTv, @NonNull LinearLayout sysMsg,
      @NonNull View sysMsgLine, @NonNull TitleBinding title,
      @NonNull TextView tvMaintainServiceDes) {
    this.rootView = rootView;
    this.about = about;
    this.aboutRedImg = aboutRedImg;
    this.checkTool = checkTool;
    this.countrySelectChange = countrySelectChange;
    this.generalSetting = generalSetting;
    this.help = help;
    this.helpDes = helpDes;
    this.ivBg = ivBg;
    this.line = line;
    this.maintainService = maintainService;
    this.localConfig = localConfig;
    this.loginArea = loginArea;
    this.loginedIcon = loginedIcon;
    this.loginedLayout = loginedLayout;
    this.loginedName = loginedName;
    this.loggingBtn = loggingBtn;
    this.loggingLayout = loggingLayout;
    this.loggingTag = loggingTag;
    this.moreFunc = moreFunc;
    this.moreFuncLine = moreFuncLine;
    this.pwdProtect = pwdProtect;
    this.selectCountryNameTv = selectCountryNameTv;
    this.sysMsg = sysMsg;
    this.sysMsgLine = sysMsgLine;
    this.title = title;
    this.tvMaintainServiceDes = tvMaintainServiceDes;
  }

  /**
   * Returns the view that was passed to bind, which is the whole tree that holds every bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller has to add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach so that inflate returns the layout's own root
    // rather than the parent. Passing parent still lets the inflater build matching layout params
    // for that root.
    View root = inflater.inflate(R.layout.uni_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniSettingLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Labelled block: any break jumps past the constructor call to the exception code below, while
    // a run in which every lookup succeeds returns from inside the block.
    missingId: {
      // Each step stores the id before its lookup, so after a failed lookup id still names the
      // view that was not found. For example, if about is found but about_red_img is not, the
      // break leaves id equal to R.id.about_red_img and the message names that resource.
      id = R.id.about;
      // findChildViewById searches the children of rootView rather than rootView itself. The
      // result is cast to the declared type of the local, so the layout element must have that
      // type.
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_red_img;
      ImageView aboutRedImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutRedImg == null) {
        break missingId;
      }

      id = R.id.check_tool;
      LinearLayout checkTool = ViewBindings.findChildViewById(rootView, id);
      if (checkTool == null) {
        break missingId;
      }

      id = R.id.country_select_change;
      LinearLayout countrySelectChange = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectChange == null) {
        break missingId;
      }

      id = R.id.general_setting;
      LinearLayout generalSetting = ViewBindings.findChildViewById(rootView, id);
      if (generalSetting == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_des;
      TextView helpDes = ViewBindings.findChildViewById(rootView, id);
      if (helpDes == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      GifImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_maintain_service;
      LinearLayout maintainService = ViewBindings.findChildViewById(rootView, id);
      if (maintainService == null) {
        break missingId;
      }

      id = R.id.local_config;
      LinearLayout localConfig = ViewBindings.findChildViewById(rootView, id);
      if (localConfig == null) {
        break missingId;
      }

      id = R.id.login_area;
      RelativeLayout loginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginArea == null) {
        break missingId;
      }

      id = R.id.logined_icon;
      ImageView loginedIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginedIcon == null) {
        break missingId;
      }

      id = R.id.logined_layout;
      RelativeLayout loginedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginedLayout == null) {
        break missingId;
      }

      id = R.id.logined_name;
      TextView loginedName = ViewBindings.findChildViewById(rootView, id);
      if (loginedName == null) {
        break missingId;
      }

      id = R.id.logining_btn;
      Button loggingBtn = ViewBindings.findChildViewById(rootView, id);
      if (loggingBtn == null) {
        break missingId;
      }

      id = R.id.logining_layout;
      LinearLayout loggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggingLayout == null) {
        break missingId;
      }

      id = R.id.logining_tag;
      TextView loggingTag = ViewBindings.findChildViewById(rootView, id);
      if (loggingTag == null) {
        break missingId;
      }

      id = R.id.more_func;
      LinearLayout moreFunc = ViewBindings.findChildViewById(rootView, id);
      if (moreFunc == null) {
        break missingId;
      }

      id = R.id.more_func_line;
      View moreFuncLine = ViewBindings.findChildViewById(rootView, id);
      if (moreFuncLine == null) {
        break missingId;
      }

      id = R.id.pwd_protect;
      LinearLayout pwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (pwdProtect == null) {
        break missingId;
      }

      id = R.id.select_country_name_tv;
      TextView selectCountryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryNameTv == null) {
        break missingId;
      }

      id = R.id.sys_msg;
      LinearLayout sysMsg = ViewBindings.findChildViewById(rootView, id);
      if (sysMsg == null) {
        break missingId;
      }

      id = R.id.sys_msg_line;
      View sysMsgLine = ViewBindings.findChildViewById(rootView, id);
      if (sysMsgLine == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title layout is found as a plain View and handed to TitleBinding.bind, which
      // builds the nested binding stored in the title field. This runs before the
      // tv_maintain_service_des lookup.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tv_maintain_service_des;
      TextView tvMaintainServiceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainServiceDes == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires rootView to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new UniSettingLayoutBinding((ConstraintLayout) rootView, about, aboutRedImg,
          checkTool, countrySelectChange, generalSetting, help, helpDes, ivBg, line,
          maintainService, localConfig, loginArea, loginedIcon, loginedLayout, loginedName,
          loggingBtn, loggingLayout, loggingTag, moreFunc, moreFuncLine, pwdProtect,
          selectCountryNameTv, sysMsg, sysMsgLine, binding_title, tvMaintainServiceDes);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // message identifies the view as it is named in the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so binding a partial or mismatched
    // layout fails right here rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

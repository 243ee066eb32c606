/*
 * Binds the views of the activity_uni_general_setting layout to typed fields, so callers reach
 * each control without their own lookups. The inflate methods build the layout, optionally add it
 * to a parent, and pass the root to bind. bind looks up every required child by id in a fixed
 * order, wraps the title view in a nested TitleBinding, and only then builds the instance. The
 * first child not found stops binding with a NullPointerException naming its resource, so a
 * returned instance never holds a null field. All fields are final and set once in the private
 * constructor.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class ActivityUniGeneralSettingBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to LinearLayout and stores it
   * here, so getRoot hands back the very object that was bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoPlayback;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final ProgressBar clearCachePb;

  @NonNull
  public final TableRow darkThemeLayout;

  /**
   * Filled from the id dark_theme_tv, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final TextView darkThemeText;

  @NonNull
  public final ImageView defaultPreviewImg;

  @NonNull
  public final TableRow defaultPreviewLayout;

  @NonNull
  public final TextView defaultPreviewName;

  @NonNull
  public final TextView defaultPreviewText;

  /**
   * Filled from the id devide_line_below_autoplay; the field name and the layout id differ, so a
   * rename of either must keep the bind lookup in step.
   */
  @NonNull
  public final View dividerBelowAutoplay;

  /**
   * Filled from the id disturb_message_remind_contianer, spelled as it stands in the layout.
   */
  @NonNull
  public final LinearLayout disturbMessageRemindContainer;

  @NonNull
  public final LinearLayout disturbMessageRemindLayout;

  @NonNull
  public final TextView disturbMessageRemindName;

  @NonNull
  public final TextView disturbMessageRemindTip;

  @NonNull
  public final ImageView ivDarkTheme;

  @NonNull
  public final ImageView memoryPlayback;

  @NonNull
  public final ImageView pictureInPictureSwitch;

  @NonNull
  public final TextView pictureInPictureSwitchName;

  @NonNull
  public final View pictureInPictureSwitchSplite;

  @NonNull
  public final TextView pictureInPictureSwitchTip;

  @NonNull
  public final TextView pushConfigDeviceName;

  @NonNull
  public final TableRow pushConfigSwitchLayout;

  @NonNull
  public final View remindLayoutSplite;

  @NonNull
  public final ImageView remindSwitch;

  @NonNull
  public final ImageView timeSectionImg;

  @NonNull
  public final TableRow timeSectionLayout;

  @NonNull
  public final TextView timeSectionName;

  @NonNull
  public final TextView timeSectionTip;

  @NonNull
  public final TextView timeSectionValue;

  /**
   * A nested binding rather than a plain view: bind passes the child found under the title id to
   * TitleBinding.bind, so the title's own children are reached through this object.
   */
  @NonNull
  public final TitleBinding title;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup has succeeded. Many parameters share a type, so swapping two TextView arguments would
   * still compile yet wire the wrong views; keep this order aligned with the call in bind.
   */
  private ActivityUniGeneralSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autoPlayback, @NonNull TextView cacheText, @NonNull LinearLayout clearCache,
      @NonNull ProgressBar clearCachePb, @NonNull TableRow darkThemeLayout,
      @NonNull TextView darkThemeText, @NonNull ImageView defaultPreviewImg,
      @NonNull TableRow defaultPreviewLayout, @NonNull TextView defaultPreviewName,
      @NonNull TextView defaultPreviewText, @NonNull View dividerBelowAutoplay,
      @NonNull LinearLayout disturbMessageRemindContainer,
      @NonNull LinearLayout disturbMessageRemindLayout,
      @NonNull TextView disturbMessageRemindName, @NonNull TextView disturbMessageRemindTip,
      @NonNull ImageView ivDarkTheme, @NonNull ImageView memoryPlayback,
      @NonNull ImageView pictureInPictureSwitch, @NonNull TextView pictureInPictureSwitchName,
      @NonNull View pictureInPictureSwitchSplite, @NonNull TextView pictureInPictureSwitchTip,
      @NonNull TextView pushConfigDeviceName, @NonNull TableRow pushConfigSwitchLayout,
      @NonNull View remindLayoutSplite, @NonNull ImageView remindSwitch,
      @NonNull ImageView timeSectionImg, @NonNull TableRow timeSectionLayout,
      @NonNull TextView timeSectionName, @NonNull TextView timeSectionTip,
      @NonNull TextView timeSectionValue, @NonNull TitleBinding title) {
    this.rootView = rootView;
    this.autoPlayback = autoPlayback;
    this.cacheText = cacheText;
    this.clearCache = clearCache;
    this.clearCachePb = clearCachePb;
    this.darkThemeLayout = darkThemeLayout;
    this.darkThemeText = darkThemeText;
    this.defaultPreviewImg = defaultPreviewImg;
    this.defaultPreviewLayout = defaultPreviewLayout;
    this.defaultPreviewName = defaultPreviewName;
    this.defaultPreviewText = defaultPreviewText;
    this.dividerBelowAutoplay = dividerBelowAutoplay;
    this.disturbMessageRemindContainer = disturbMessageRemindContainer;
    this.disturbMessageRemindLayout = disturbMessageRemindLayout;
    this.disturbMessageRemindName = disturbMessageRemindName;
    this.disturbMessageRemindTip = disturbMessageRemindTip;
    this.ivDarkTheme = ivDarkTheme;
    this.memoryPlayback = memoryPlayback;
    this.pictureInPictureSwitch = pictureInPictureSwitch;
    this.pictureInPictureSwitchName = pictureInPictureSwitchName;
    this.pictureInPictureSwitchSplite = pictureInPictureSwitchSplite;
    this.pictureInPictureSwitchTip = pictureInPictureSwitchTip;
    this.pushConfigDeviceName = pushConfigDeviceName;
    this.pushConfigSwitchLayout = pushConfigSwitchLayout;
    this.remindLayoutSplite = remindLayoutSplite;
    this.remindSwitch = remindSwitch;
    this.timeSectionImg = timeSectionImg;
    this.timeSectionLayout = timeSectionLayout;
    this.timeSectionName = timeSectionName;
    this.timeSectionTip = timeSectionTip;
    this.timeSectionValue = timeSectionValue;
    this.title = title;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to LinearLayout, matching the cast done in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the layout is inflated without
   * parent layout params and left detached for the caller to place.
   */
  @NonNull
  public static ActivityUniGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the actual adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_uni_general_setting, parent, false);
    // A true flag requires a non-null parent, since parent.addView is called directly and would
    // throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws for a missing view
    // the root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUniGeneralSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end, so
    // reaching the code after the block always means a required view was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the earliest one here is reported.
      id = R.id.auto_playback;
      // findChildViewById takes its return type from the assignment target, so if a view of
      // another class carries this id, a ClassCastException is thrown at the assignment rather
      // than null being returned.
      ImageView autoPlayback = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayback == null) {
        break missingId;
      }

      id = R.id.cache_text;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_cache_pb;
      ProgressBar clearCachePb = ViewBindings.findChildViewById(rootView, id);
      if (clearCachePb == null) {
        break missingId;
      }

      id = R.id.dark_theme_layout;
      TableRow darkThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLayout == null) {
        break missingId;
      }

      id = R.id.dark_theme_tv;
      TextView darkThemeText = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeText == null) {
        break missingId;
      }

      id = R.id.default_preview_img;
      ImageView defaultPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewImg == null) {
        break missingId;
      }

      id = R.id.default_preview_layout;
      TableRow defaultPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewLayout == null) {
        break missingId;
      }

      id = R.id.default_preview_name;
      TextView defaultPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewName == null) {
        break missingId;
      }

      id = R.id.default_preview_text;
      TextView defaultPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewText == null) {
        break missingId;
      }

      id = R.id.devide_line_below_autoplay;
      View dividerBelowAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowAutoplay == null) {
        break missingId;
      }

      id = R.id.disturb_message_remind_contianer;
      LinearLayout disturbMessageRemindContainer = ViewBindings.findChildViewById(rootView, id);
      if (disturbMessageRemindContainer == null) {
        break missingId;
      }

      id = R.id.disturb_message_remind_layout;
      LinearLayout disturbMessageRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (disturbMessageRemindLayout == null) {
        break missingId;
      }

      id = R.id.disturb_message_remind_name;
      TextView disturbMessageRemindName = ViewBindings.findChildViewById(rootView, id);
      if (disturbMessageRemindName == null) {
        break missingId;
      }

      id = R.id.disturb_message_remind_tip;
      TextView disturbMessageRemindTip = ViewBindings.findChildViewById(rootView, id);
      if (disturbMessageRemindTip == null) {
        break missingId;
      }

      id = R.id.iv_dark_theme;
      ImageView ivDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkTheme == null) {
        break missingId;
      }

      id = R.id.memory_playback;
      ImageView memoryPlayback = ViewBindings.findChildViewById(rootView, id);
      if (memoryPlayback == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch;
      ImageView pictureInPictureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitch == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_name;
      TextView pictureInPictureSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchName == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_splite;
      View pictureInPictureSwitchSplite = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchSplite == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_tip;
      TextView pictureInPictureSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchTip == null) {
        break missingId;
      }

      id = R.id.push_config_device_name;
      TextView pushConfigDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (pushConfigDeviceName == null) {
        break missingId;
      }

      id = R.id.push_config_switch_layout;
      TableRow pushConfigSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushConfigSwitchLayout == null) {
        break missingId;
      }

      id = R.id.remind_layout_splite;
      View remindLayoutSplite = ViewBindings.findChildViewById(rootView, id);
      if (remindLayoutSplite == null) {
        break missingId;
      }

      id = R.id.remind_switch;
      ImageView remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.time_section_img;
      ImageView timeSectionImg = ViewBindings.findChildViewById(rootView, id);
      if (timeSectionImg == null) {
        break missingId;
      }

      id = R.id.time_section_layout;
      TableRow timeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSectionLayout == null) {
        break missingId;
      }

      id = R.id.time_section_name;
      TextView timeSectionName = ViewBindings.findChildViewById(rootView, id);
      if (timeSectionName == null) {
        break missingId;
      }

      id = R.id.time_section_tip;
      TextView timeSectionTip = ViewBindings.findChildViewById(rootView, id);
      if (timeSectionTip == null) {
        break missingId;
      }

      id = R.id.time_section_value;
      TextView timeSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (timeSectionValue == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R rather than the app's R class, so the layout's
      // title view must carry the value that constant holds.
      id = androidx.media.R.id.title;
      // Kept as a plain View because it is only handed to TitleBinding.bind and is not stored
      // itself.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded. Any exception TitleBinding.bind throws
      // for its own children leaves this method unchanged and bypasses the missing-id report
      // below.
      TitleBinding binding_title = TitleBinding.bind(title);

      // The cast throws ClassCastException if the bound root is not a LinearLayout; the earlier
      // null checks guarantee that every view argument passed here is non-null.
      return new ActivityUniGeneralSettingBinding((LinearLayout) rootView, autoPlayback, cacheText,
          clearCache, clearCachePb, darkThemeLayout, darkThemeText, defaultPreviewImg,
          defaultPreviewLayout, defaultPreviewName, defaultPreviewText, dividerBelowAutoplay,
          disturbMessageRemindContainer, disturbMessageRemindLayout, disturbMessageRemindName,
          disturbMessageRemindTip, ivDarkTheme, memoryPlayback, pictureInPictureSwitch,
          pictureInPictureSwitchName, pictureInPictureSwitchSplite, pictureInPictureSwitchTip,
          pushConfigDeviceName, pushConfigSwitchLayout, remindLayoutSplite, remindSwitch,
          timeSectionImg, timeSectionLayout, timeSectionName, timeSectionTip, timeSectionValue,
          binding_title);
    }
    // Resolves the recorded id to its full resource name. For example, if cache_text was the first
    // miss, the name is the package name followed by :id/cache_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance; the
    // message reads Missing required view with ID: followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

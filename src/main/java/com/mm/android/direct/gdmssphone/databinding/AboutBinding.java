/*
 * Binds the views of the about layout into typed fields, so callers can reach each row, arrow
 * icon, label and debug control without looking them up again. Callers either call inflate, which
 * builds the layout and passes the new root to bind, or call bind on a view they already have.
 * bind resolves every required id in a fixed order and builds the instance only when all of them
 * are present. The instance holds only those view references and the nested TitleBinding, and the
 * set is fixed once built. getRoot returns the same root view that bind received.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * points into the one view tree whose root is rootView.
 */
public final class AboutBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, already cast to LinearLayout. getRoot returns it, and every
   * other field was found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildDate;

  @NonNull
  public final RelativeLayout ccpaPrivacyNotice;

  @NonNull
  public final RelativeLayout checkVersion;

  @NonNull
  public final TextView dcloudEnvironmentValue;

  @NonNull
  public final LinearLayout debugContainer;

  @NonNull
  public final ImageView debugSwitch;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final RelativeLayout declare;

  @NonNull
  public final ImageView deviceArrow;

  @NonNull
  public final ImageView deviceArrow1;

  @NonNull
  public final ImageView deviceArrow2;

  @NonNull
  public final ImageView deviceArrow3;

  @NonNull
  public final ImageView deviceArrowCcpaPrivacyNotice;

  @NonNull
  public final ImageView deviceArrowPrivacyPolicy;

  @NonNull
  public final ImageView deviceArrowRegistrationAgreement;

  @NonNull
  public final ImageView deviceArrowUserProtectGuide;

  @NonNull
  public final ImageView ivOpenSourceInfo;

  @NonNull
  public final ImageView ivPlatformUpgradeInfo;

  @NonNull
  public final ImageView logEnter;

  @NonNull
  public final RelativeLayout newFunIntroduction;

  /**
   * Declared as a plain View, so only View methods are available without a cast. bind finds it
   * under the id open_source_info_splite, whose spelling differs from the field name.
   */
  @NonNull
  public final View openSourceInfoSplit;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RelativeLayout registrationAgreement;

  @NonNull
  public final View registrationAgreementLine;

  @NonNull
  public final TextView registrationAgreementText;

  @NonNull
  public final RelativeLayout rlDebugModeSwitch;

  @NonNull
  public final RelativeLayout rlOpenSourceInfo;

  @NonNull
  public final RelativeLayout rlPlatformUpgradeInfo;

  /**
   * Holds a nested binding over the title layout rather than a view. Its own fields reach the
   * title bar's children, and its root is the view that bind found under the title id.
   */
  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvOpenSourceInfo;

  @NonNull
  public final TextView tvPlatformUpgradeEnable;

  @NonNull
  public final TextView tvPlatformUpgradeInfo;

  @NonNull
  public final RelativeLayout userExperience;

  @NonNull
  public final RelativeLayout userProtectGuide;

  @NonNull
  public final TextView version;

  /**
   * Only stores the references it is given and does no lookups or null checks. bind is therefore
   * the only place that guarantees every argument is present.
   */
  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView buildDate,
      @NonNull RelativeLayout ccpaPrivacyNotice, @NonNull RelativeLayout checkVersion,
      @NonNull TextView dcloudEnvironmentValue, @NonNull LinearLayout debugContainer,
      @NonNull ImageView debugSwitch, @NonNull TextView debugTitle, @NonNull RelativeLayout declare,
      @NonNull ImageView deviceArrow, @NonNull ImageView deviceArrow1,
      @NonNull ImageView deviceArrow2, @NonNull ImageView deviceArrow3,
      @NonNull ImageView deviceArrowCcpaPrivacyNotice,
      @NonNull ImageView deviceArrowPrivacyPolicy,
      @NonNull ImageView deviceArrowRegistrationAgreement,
      @NonNull ImageView deviceArrowUserProtectGuide, @NonNull ImageView ivOpenSourceInfo,
      @NonNull ImageView ivPlatformUpgradeInfo, @NonNull ImageView logEnter,
      @NonNull RelativeLayout newFunIntroduction, @NonNull View openSourceInfoSplit,
      @NonNull RelativeLayout privacyPolicy, @NonNull RelativeLayout registrationAgreement,
      @NonNull View registrationAgreementLine, @NonNull TextView registrationAgreementText,
      @NonNull RelativeLayout rlDebugModeSwitch, @NonNull RelativeLayout rlOpenSourceInfo,
      @NonNull RelativeLayout rlPlatformUpgradeInfo, @NonNull TitleBinding title,
      @NonNull TextView tvOpenSourceInfo, @NonNull TextView tvPlatformUpgradeEnable,
      @NonNull TextView tvPlatformUpgradeInfo, @NonNull RelativeLayout userExperience,
      @NonNull RelativeLayout userProtectGuide, @NonNull TextView version) {
    this.rootView = rootView;
    this.buildDate = buildDate;
    this.ccpaPrivacyNotice = ccpaPrivacyNotice;
    this.checkVersion = checkVersion;
    this.dcloudEnvironmentValue = dcloudEnvironmentValue;
    this.debugContainer = debugContainer;
    this.debugSwitch = debugSwitch;
    this.debugTitle = debugTitle;
    this.declare = declare;
    this.deviceArrow = deviceArrow;
    this.deviceArrow1 = deviceArrow1;
    this.deviceArrow2 = deviceArrow2;
    this.deviceArrow3 = deviceArrow3;
    this.deviceArrowCcpaPrivacyNotice = deviceArrowCcpaPrivacyNotice;
    this.deviceArrowPrivacyPolicy = deviceArrowPrivacyPolicy;
    this.deviceArrowRegistrationAgreement = deviceArrowRegistrationAgreement;
    this.deviceArrowUserProtectGuide = deviceArrowUserProtectGuide;
    this.ivOpenSourceInfo = ivOpenSourceInfo;
    this.ivPlatformUpgradeInfo = ivPlatformUpgradeInfo;
    this.logEnter = logEnter;
    this.newFunIntroduction = newFunIntroduction;
    this.openSourceInfoSplit = openSourceInfoSplit;
    this.privacyPolicy = privacyPolicy;
    this.registrationAgreement = registrationAgreement;
    this.registrationAgreementLine = registrationAgreementLine;
    this.registrationAgreementText = registrationAgreementText;
    this.rlDebugModeSwitch = rlDebugModeSwitch;
    this.rlOpenSourceInfo = rlOpenSourceInfo;
    this.rlPlatformUpgradeInfo = rlPlatformUpgradeInfo;
    this.title = title;
    this.tvOpenSourceInfo = tvOpenSourceInfo;
    this.tvPlatformUpgradeEnable = tvPlatformUpgradeEnable;
    this.tvPlatformUpgradeInfo = tvPlatformUpgradeInfo;
    this.userExperience = userExperience;
    this.userProtectGuide = userProtectGuide;
    this.version = version;
  }

  /**
   * Returns the LinearLayout handed to bind, so repeated calls give the same object. Callers add
   * it to a window or parent to show the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach. The root then gets no
   * layout params from a parent and is left detached.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the about layout and binds it. When attachToParent is true, parent must not be null,
   * because the view is added to it directly.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. The actual adding is left to the step below, so the root is attached at most
    // once.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. With a null parent and attachToParent true,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Resolves every required child id under rootView and returns a binding, or throws if any is
   * absent. rootView must be a LinearLayout; otherwise the final cast throws ClassCastException
   * once all lookups succeed.
   */
  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes id before its lookup, so on a break id still names the view that failed,
    // and the order below decides which name is reported. For example, if build_date is found but
    // ccpa_privacy_notice is not, the block is left at the second step. The message then names
    // ccpa_privacy_notice even when later ids are missing too.
    missingId: {
      id = R.id.build_date;
      // Each lookup narrows to the declared local type through the generic return. If a view of
      // another type sits under this id, a ClassCastException is thrown here instead of a break.
      TextView buildDate = ViewBindings.findChildViewById(rootView, id);
      if (buildDate == null) {
        break missingId;
      }

      id = R.id.ccpa_privacy_notice;
      RelativeLayout ccpaPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (ccpaPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.checkversion;
      // The id is checkversion, all lowercase, while the field is checkVersion. Any change to the
      // id in the layout must be mirrored in this line.
      RelativeLayout checkVersion = ViewBindings.findChildViewById(rootView, id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.dcloud_environment_value;
      TextView dcloudEnvironmentValue = ViewBindings.findChildViewById(rootView, id);
      if (dcloudEnvironmentValue == null) {
        break missingId;
      }

      id = R.id.debug_container;
      LinearLayout debugContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugContainer == null) {
        break missingId;
      }

      id = R.id.debug_switch;
      ImageView debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.declare;
      RelativeLayout declare = ViewBindings.findChildViewById(rootView, id);
      if (declare == null) {
        break missingId;
      }

      id = R.id.device_arrow;
      ImageView deviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow == null) {
        break missingId;
      }

      id = R.id.device_arrow1;
      ImageView deviceArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow1 == null) {
        break missingId;
      }

      id = R.id.device_arrow2;
      ImageView deviceArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow2 == null) {
        break missingId;
      }

      id = R.id.device_arrow3;
      ImageView deviceArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow3 == null) {
        break missingId;
      }

      id = R.id.device_arrow_ccpa_privacy_notice;
      ImageView deviceArrowCcpaPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrowCcpaPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.device_arrow_privacy_policy;
      ImageView deviceArrowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.device_arrow_registration_agreement;
      ImageView deviceArrowRegistrationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrowRegistrationAgreement == null) {
        break missingId;
      }

      id = R.id.device_arrow_user_protect_guide;
      ImageView deviceArrowUserProtectGuide = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrowUserProtectGuide == null) {
        break missingId;
      }

      id = R.id.iv_open_source_info;
      ImageView ivOpenSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSourceInfo == null) {
        break missingId;
      }

      id = R.id.iv_platform_upgrade_info;
      ImageView ivPlatformUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.log_enter;
      ImageView logEnter = ViewBindings.findChildViewById(rootView, id);
      if (logEnter == null) {
        break missingId;
      }

      id = R.id.new_fun_introduction;
      RelativeLayout newFunIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (newFunIntroduction == null) {
        break missingId;
      }

      id = R.id.open_source_info_splite;
      View openSourceInfoSplit = ViewBindings.findChildViewById(rootView, id);
      if (openSourceInfoSplit == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.registration_agreement;
      RelativeLayout registrationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registrationAgreement == null) {
        break missingId;
      }

      id = R.id.registration_agreement_line;
      View registrationAgreementLine = ViewBindings.findChildViewById(rootView, id);
      if (registrationAgreementLine == null) {
        break missingId;
      }

      id = R.id.registration_agreement_text;
      TextView registrationAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (registrationAgreementText == null) {
        break missingId;
      }

      id = R.id.rl_debug_mode_switch;
      RelativeLayout rlDebugModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlDebugModeSwitch == null) {
        break missingId;
      }

      id = R.id.rl_open_source_info;
      RelativeLayout rlOpenSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenSourceInfo == null) {
        break missingId;
      }

      id = R.id.rl_platform_upgrade_info;
      RelativeLayout rlPlatformUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPlatformUpgradeInfo == null) {
        break missingId;
      }

      // Reads the title id from androidx.media's R class. The view found under it is then handed
      // to TitleBinding.bind below.
      id = androidx.media.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the title view in its own binding as soon as it is found. Any exception from
      // TitleBinding.bind passes straight out of this method, before the remaining ids are
      // checked.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tv_open_source_info;
      TextView tvOpenSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSourceInfo == null) {
        break missingId;
      }

      id = R.id.tv_platform_upgrade_enable;
      TextView tvPlatformUpgradeEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformUpgradeEnable == null) {
        break missingId;
      }

      id = R.id.tv_platform_upgrade_info;
      TextView tvPlatformUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.user_experience;
      RelativeLayout userExperience = ViewBindings.findChildViewById(rootView, id);
      if (userExperience == null) {
        break missingId;
      }

      id = R.id.user_protect_guide;
      RelativeLayout userProtectGuide = ViewBindings.findChildViewById(rootView, id);
      if (userProtectGuide == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast here is the last check,
      // and it applies to rootView itself.
      return new AboutBinding((LinearLayout) rootView, buildDate, ccpaPrivacyNotice, checkVersion,
          dcloudEnvironmentValue, debugContainer, debugSwitch, debugTitle, declare, deviceArrow,
          deviceArrow1, deviceArrow2, deviceArrow3, deviceArrowCcpaPrivacyNotice,
          deviceArrowPrivacyPolicy, deviceArrowRegistrationAgreement, deviceArrowUserProtectGuide,
          ivOpenSourceInfo, ivPlatformUpgradeInfo, logEnter, newFunIntroduction,
          openSourceInfoSplit, privacyPolicy, registrationAgreement, registrationAgreementLine,
          registrationAgreementText, rlDebugModeSwitch, rlOpenSourceInfo, rlPlatformUpgradeInfo,
          binding_title, tvOpenSourceInfo, tvPlatformUpgradeEnable, tvPlatformUpgradeInfo,
          userExperience, userProtectGuide, version);
    }
    // Turns the numeric id into its full resource name, made of package, type and entry, for the
    // message. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

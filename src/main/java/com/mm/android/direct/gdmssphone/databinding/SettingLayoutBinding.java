/*
 * Turns an inflated settings screen into one object whose final fields point at its rows, value
 * labels, switches and divider lines, plus a nested TitleBinding for the header. Callers either
 * inflate a fresh tree through one of the inflate overloads or pass an existing root to bind. Both
 * paths end in bind, which looks up each child by id in a fixed order and only then calls the
 * private constructor. Every lookup is required: the first id that finds no child stops the walk
 * and throws, so a returned binding never holds a null field. The fields are assigned once, and
 * getRoot hands back the same root view that bind received.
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
 * A view Bindings class for the layout file setting_layout.xml
 */
public final class SettingLayoutBinding implements ViewBinding {
    /**
     * This is the root the binding was built from. bind casts it to LinearLayout, so the layout's
     * top-level element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView localCfgHardDecodingCheckbox;

    @NonNull
    public final RelativeLayout modifyPasswdView;

    @NonNull
    public final ImageView modifyPasswdViewArrow;

    @NonNull
    public final LinearLayout protectPasswd;

    @NonNull
    public final ImageView protectPasswdSwitch;

    @NonNull
    public final LinearLayout settingCaptureMode;

    @NonNull
    public final TextView settingCaptureModeValue;

    @NonNull
    public final LinearLayout settingDenoise;

    @NonNull
    public final TextView settingDenoiseValue;

    @NonNull
    public final LinearLayout settingHardDecoding;

    @NonNull
    public final LinearLayout settingPreplaybackTime;

    @NonNull
    public final View settingPreplaybackTimeLine;

    @NonNull
    public final TextView settingPreplaybackTimeValue;

    @NonNull
    public final LinearLayout settingPtz;

    @NonNull
    public final TextView settingPtzValue;

    @NonNull
    public final LinearLayout settingPushTime;

    @NonNull
    public final TextView settingPushTimeValue;

    @NonNull
    public final LinearLayout startDefaultView;

    @NonNull
    public final View startDefaultViewLine;

    @NonNull
    public final TextView startDefaultViewValue;

    /**
     * This is a nested binding for the header. TitleBinding.bind builds it from the child found
     * under the title id, instead of this class looking up each header child as a separate field.
     */
    @NonNull
    public final TitleBinding title;

    /**
     * The constructor is private, so instances come only from bind after every child has been
     * found. The arguments map one-to-one onto the fields in declaration order.
     */
    private SettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView localCfgHardDecodingCheckbox,
            @NonNull RelativeLayout modifyPasswdView, @NonNull ImageView modifyPasswdViewArrow,
            @NonNull LinearLayout protectPasswd, @NonNull ImageView protectPasswdSwitch,
            @NonNull LinearLayout settingCaptureMode, @NonNull TextView settingCaptureModeValue,
            @NonNull LinearLayout settingDenoise, @NonNull TextView settingDenoiseValue,
            @NonNull LinearLayout settingHardDecoding, @NonNull LinearLayout settingPreplaybackTime,
            @NonNull View settingPreplaybackTimeLine, @NonNull TextView settingPreplaybackTimeValue,
            @NonNull LinearLayout settingPtz, @NonNull TextView settingPtzValue,
            @NonNull LinearLayout settingPushTime, @NonNull TextView settingPushTimeValue,
            @NonNull LinearLayout startDefaultView, @NonNull View startDefaultViewLine,
            @NonNull TextView startDefaultViewValue, @NonNull TitleBinding title) {
        this.rootView = rootView;
        this.localCfgHardDecodingCheckbox = localCfgHardDecodingCheckbox;
        this.modifyPasswdView = modifyPasswdView;
        this.modifyPasswdViewArrow = modifyPasswdViewArrow;
        this.protectPasswd = protectPasswd;
        this.protectPasswdSwitch = protectPasswdSwitch;
        this.settingCaptureMode = settingCaptureMode;
        this.settingCaptureModeValue = settingCaptureModeValue;
        this.settingDenoise = settingDenoise;
        this.settingDenoiseValue = settingDenoiseValue;
        this.settingHardDecoding = settingHardDecoding;
        this.settingPreplaybackTime = settingPreplaybackTime;
        this.settingPreplaybackTimeLine = settingPreplaybackTimeLine;
        this.settingPreplaybackTimeValue = settingPreplaybackTimeValue;
        this.settingPtz = settingPtz;
        this.settingPtzValue = settingPtzValue;
        this.settingPushTime = settingPushTime;
        this.settingPushTimeValue = settingPushTimeValue;
        this.startDefaultView = startDefaultView;
        this.startDefaultViewLine = startDefaultViewLine;
        this.startDefaultViewValue = startDefaultViewValue;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no LayoutParams from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the root itself. With
        // attachToRoot true, LayoutInflater would return the parent rather than the layout root,
        // and bind needs the layout root. If attachToParent is true, parent must not be null, or
        // addView fails.
        View root = inflater.inflate(R.layout.setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static SettingLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can name whichever
        // child was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw. Because lookups run in this fixed order, only the first missing id
        // is reported. For example, if every child before setting_ptz is present but setting_ptz
        // is not, id still holds R.id.setting_ptz at the break, and the message names that entry.
        missingId: {
            id = R.id.local_cfg_hard_decoding_checkbox;
            // findChildViewById searches the root's children by id. The result type comes from the
            // assigned variable, so a child of another class fails with a ClassCastException
            // rather than taking this null path.
            ImageView localCfgHardDecodingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (localCfgHardDecodingCheckbox == null) {
                break missingId;
            }

            id = R.id.modify_passwd_view;
            RelativeLayout modifyPasswdView = ViewBindings.findChildViewById(rootView, id);
            if (modifyPasswdView == null) {
                break missingId;
            }

            id = R.id.modify_passwd_view_arrow;
            ImageView modifyPasswdViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (modifyPasswdViewArrow == null) {
                break missingId;
            }

            id = R.id.protect_passwd;
            LinearLayout protectPasswd = ViewBindings.findChildViewById(rootView, id);
            if (protectPasswd == null) {
                break missingId;
            }

            id = R.id.protect_passwd_switch;
            ImageView protectPasswdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (protectPasswdSwitch == null) {
                break missingId;
            }

            id = R.id.setting_capture_mode;
            LinearLayout settingCaptureMode = ViewBindings.findChildViewById(rootView, id);
            if (settingCaptureMode == null) {
                break missingId;
            }

            id = R.id.setting_capture_mode_value;
            TextView settingCaptureModeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingCaptureModeValue == null) {
                break missingId;
            }

            id = R.id.setting_denoise;
            LinearLayout settingDenoise = ViewBindings.findChildViewById(rootView, id);
            if (settingDenoise == null) {
                break missingId;
            }

            id = R.id.setting_denoise_value;
            TextView settingDenoiseValue = ViewBindings.findChildViewById(rootView, id);
            if (settingDenoiseValue == null) {
                break missingId;
            }

            id = R.id.setting_hard_decoding;
            LinearLayout settingHardDecoding = ViewBindings.findChildViewById(rootView, id);
            if (settingHardDecoding == null) {
                break missingId;
            }

            id = R.id.setting_preplayback_time;
            LinearLayout settingPreplaybackTime = ViewBindings.findChildViewById(rootView, id);
            if (settingPreplaybackTime == null) {
                break missingId;
            }

            id = R.id.setting_preplayback_time_line;
            View settingPreplaybackTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (settingPreplaybackTimeLine == null) {
                break missingId;
            }

            id = R.id.setting_preplayback_time_value;
            TextView settingPreplaybackTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingPreplaybackTimeValue == null) {
                break missingId;
            }

            id = R.id.setting_ptz;
            LinearLayout settingPtz = ViewBindings.findChildViewById(rootView, id);
            if (settingPtz == null) {
                break missingId;
            }

            id = R.id.setting_ptz_value;
            TextView settingPtzValue = ViewBindings.findChildViewById(rootView, id);
            if (settingPtzValue == null) {
                break missingId;
            }

            id = R.id.setting_push_time;
            LinearLayout settingPushTime = ViewBindings.findChildViewById(rootView, id);
            if (settingPushTime == null) {
                break missingId;
            }

            id = R.id.setting_push_time_value;
            TextView settingPushTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (settingPushTimeValue == null) {
                break missingId;
            }

            id = R.id.start_default_view;
            LinearLayout startDefaultView = ViewBindings.findChildViewById(rootView, id);
            if (startDefaultView == null) {
                break missingId;
            }

            id = R.id.start_default_view_line;
            View startDefaultViewLine = ViewBindings.findChildViewById(rootView, id);
            if (startDefaultViewLine == null) {
                break missingId;
            }

            id = R.id.start_default_view_value;
            TextView startDefaultViewValue = ViewBindings.findChildViewById(rootView, id);
            if (startDefaultViewValue == null) {
                break missingId;
            }

            // The header is found as a plain View and passed to TitleBinding.bind, which checks
            // its own children. A child missing inside the header throws from there, carrying that
            // child's id rather than this one.
            id = androidx.media.R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            TitleBinding binding_title = TitleBinding.bind(title);

            // The cast requires the root to be a LinearLayout. Argument order must match the
            // constructor, because many neighbouring arguments share a type and a swap would still
            // compile.
            return new SettingLayoutBinding((LinearLayout) rootView, localCfgHardDecodingCheckbox,
                    modifyPasswdView, modifyPasswdViewArrow, protectPasswd, protectPasswdSwitch,
                    settingCaptureMode, settingCaptureModeValue, settingDenoise, settingDenoiseValue,
                    settingHardDecoding, settingPreplaybackTime, settingPreplaybackTimeLine,
                    settingPreplaybackTimeValue, settingPtz, settingPtzValue, settingPushTime,
                    settingPushTimeValue, startDefaultView, startDefaultViewLine, startDefaultViewValue,
                    binding_title);
        }
        // getResourceName turns the numeric id into a package:type/entry name for the message. An
        // id unknown to these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the caller gets only the NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

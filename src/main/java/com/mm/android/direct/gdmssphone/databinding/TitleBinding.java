/*
 * Binds the children of a title bar whose root is a RelativeLayout. The children are a centre text
 * and image inside their containers, left and right images and texts, a divider and a rounded
 * right-hand label. Only bind builds instances: it looks up each child by id in order and throws
 * as soon as one is absent, so every field of a returned binding is non-null. The root is not
 * looked up but cast, and the same object fills both rootView and rootLayout.
 * SettingLayoutBinding.bind calls bind on its header child, so a header missing any of these ids
 * makes the settings binding fail too.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class TitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleCenter;

    @NonNull
    public final ImageView titleCenterImage;

    @NonNull
    public final RelativeLayout titleCenterLayout;

    @NonNull
    public final LinearLayout titleCenterParent;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final ImageView titleLeftImage;

    @NonNull
    public final ImageView titleLeftImage2;

    @NonNull
    public final TextView titleLeftText;

    /**
     * This field is not a child lookup. bind stores the root itself here, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView titleRightImage;

    @NonNull
    public final ImageView titleRightImage2;

    @NonNull
    public final TextView titleRightText;

    /**
     * bind requires the child under title_right_text_round to be a RoundTextView. A child of
     * another class fails at the typed assignment.
     */
    @NonNull
    public final RoundTextView titleRightTextRound;

    /**
     * The constructor is private, and only bind calls it, passing the root twice: once as rootView
     * and once as rootLayout.
     */
    private TitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleCenter,
            @NonNull ImageView titleCenterImage, @NonNull RelativeLayout titleCenterLayout,
            @NonNull LinearLayout titleCenterParent, @NonNull View titleDivider,
            @NonNull ImageView titleLeftImage, @NonNull ImageView titleLeftImage2,
            @NonNull TextView titleLeftText, @NonNull RelativeLayout rootLayout,
            @NonNull ImageView titleRightImage, @NonNull ImageView titleRightImage2,
            @NonNull TextView titleRightText, @NonNull RoundTextView titleRightTextRound) {
        this.rootView = rootView;
        this.titleCenter = titleCenter;
        this.titleCenterImage = titleCenterImage;
        this.titleCenterLayout = titleCenterLayout;
        this.titleCenterParent = titleCenterParent;
        this.titleDivider = titleDivider;
        this.titleLeftImage = titleLeftImage;
        this.titleLeftImage2 = titleLeftImage2;
        this.titleLeftText = titleLeftText;
        this.rootLayout = rootLayout;
        this.titleRightImage = titleRightImage;
        this.titleRightImage2 = titleRightImage2;
        this.titleRightText = titleRightText;
        this.titleRightTextRound = titleRightTextRound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so the throw after the block can name it.
        int id;
        // A failed lookup breaks out of this block and jumps over the return. For example, if
        // title_center and title_center_image exist but title_center_layout does not, id is
        // R.id.title_center_layout when the message is built.
        missingId: {
            id = R.id.title_center;
            TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
            if (titleCenter == null) {
                break missingId;
            }

            id = R.id.title_center_image;
            ImageView titleCenterImage = ViewBindings.findChildViewById(rootView, id);
            if (titleCenterImage == null) {
                break missingId;
            }

            id = R.id.title_center_layout;
            RelativeLayout titleCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleCenterLayout == null) {
                break missingId;
            }

            id = R.id.title_center_parent;
            LinearLayout titleCenterParent = ViewBindings.findChildViewById(rootView, id);
            if (titleCenterParent == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.title_left_image;
            ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftImage == null) {
                break missingId;
            }

            id = R.id.title_left_image2;
            ImageView titleLeftImage2 = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftImage2 == null) {
                break missingId;
            }

            id = R.id.title_left_text;
            TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftText == null) {
                break missingId;
            }

            // The root is cast without a lookup or null check. A root that is not a RelativeLayout
            // fails here with a ClassCastException before the right-hand lookups run.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.title_right_image;
            ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
            if (titleRightImage == null) {
                break missingId;
            }

            id = R.id.title_right_image2;
            ImageView titleRightImage2 = ViewBindings.findChildViewById(rootView, id);
            if (titleRightImage2 == null) {
                break missingId;
            }

            id = R.id.title_right_text;
            TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
            if (titleRightText == null) {
                break missingId;
            }

            id = R.id.title_right_text_round;
            RoundTextView titleRightTextRound = ViewBindings.findChildViewById(rootView, id);
            if (titleRightTextRound == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters, so the two fields
            // always refer to one object.
            return new TitleBinding(rootLayout, titleCenter, titleCenterImage,
                    titleCenterLayout, titleCenterParent, titleDivider, titleLeftImage,
                    titleLeftImage2, titleLeftText, rootLayout, titleRightImage, titleRightImage2,
                    titleRightText, titleRightTextRound);
        }
        // Resolves the id to its package:type/entry resource name. This is reached only through a
        // break, never after the return.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the NullPointerException names the first absent child in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

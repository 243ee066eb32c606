package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.R;

/**
 * ViewBinding for activity_base.xml.
 */
public final class ActivityBaseBinding implements ViewBinding {

    /**
     * Root view of the activity.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so every instance comes through bind, which checks the root before wrapping it.
     */
    private ActivityBaseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view for this binding.
     *
     * @return root view
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the binding from inflate the layout resource.
     *
     * @param inflater the process of converting the xml into process object.
     * @return ActivityBaseBinding
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the XML root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates the binding from inflate the layout resource.
     *
     * @param inflater the process of converting the xml into process object.
     * @param parent the parent view for the inflated layout
     * @param attachToParent whether the inflated view should be attached to the parent
     * @return ActivityBaseBinding
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lets the inflater build layout params for the root, and with attachToRoot
        // false it returns the inflated root, not the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates the binding from bind the inflated view.
     *
     * @param rootView the inflated root view results from the inflation process.
     * @return ActivityBaseBinding
     */
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here and the message
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout, for example a view inflated
        // from another layout.
        return new ActivityBaseBinding((LinearLayout) rootView);
    }
}

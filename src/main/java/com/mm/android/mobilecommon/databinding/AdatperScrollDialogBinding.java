package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

/**
 * adatper_scroll_dialog.xml View Binding.
 */
public final class AdatperScrollDialogBinding implements ViewBinding {
    /**
     * Root layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Content text view.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * Private, so tv_content has always been found before an instance exists.
     */
    private AdatperScrollDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    /**
     * Gets adatper_scroll_dialog xml root layout.
     *
     * @return root layout
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Gets this binding to inflate from layout.
     *
     * @param inflater process of converting the xml into process object.
     * @return adatper_scroll_dialog binding instance
     */
    @NonNull
    public static AdatperScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Gets this binding to inflate from layout.
     *
     * @param inflater process of converting the xml into process object.
     * @param parent parent view
     * @param attachToParent whether attach to parent
     * @return adatper_scroll_dialog binding instance
     */
    @NonNull
    public static AdatperScrollDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A parent is passed only for layout params. Attaching is left to addView below, so the
        // returned view is the layout root.
        View root = inflater.inflate(R.layout.adatper_scroll_dialog, parent, false);
        // A true attachToParent with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Gets this binding to bind view.
     *
     * @param rootView root layout
     * @return adatper_scroll_dialog binding instance
     */
    @NonNull
    public static AdatperScrollDialogBinding bind(@NonNull View rootView) {
        int idTvContent = R.id.tv_content;
        // Searches only below rootView, so an id on the root itself is not matched. A view of
        // another type under this id throws ClassCastException on assignment.
        TextView tvContent = ViewBindings.findChildViewById(rootView, idTvContent);
        if (tvContent == null) {
            // The full resource name makes the error point at the missing id rather than at a bare
            // number.
            String name = rootView.getResources().getResourceName(idTvContent);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new AdatperScrollDialogBinding((LinearLayout) rootView, tvContent);
    }
}

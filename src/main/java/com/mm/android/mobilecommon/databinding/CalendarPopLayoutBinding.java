package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.extendedcalendarview.ExtendedCalendarView;

/**
 * Layout binding for the calendar pop-up.
 */
public final class CalendarPopLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Extended calendar view displayed in the pop-up.
     */
    @NonNull
    public final ExtendedCalendarView calendar;

    /**
     * "Cancel" icon button.
     */
    @NonNull
    public final ImageView cancel;

    /**
     * "Confirm" icon button.
     */
    @NonNull
    public final ImageView conform;

    /**
     * Private; bind only builds an instance once all three child views are found.
     */
    private CalendarPopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedCalendarView calendar,
            @NonNull ImageView cancel, @NonNull ImageView conform) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.cancel = cancel;
        this.conform = conform;
    }

    /**
     * Returns the root view for this binding.
     *
     * @return root relative layout
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates this binding for the given layout inflater.
     *
     * @param inflater layout inflater
     * @return inflated binding
     */
    @NonNull
    public static CalendarPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates this binding into the given parent view.
     *
     * @param inflater layout inflater
     * @param parent parent view
     * @param attachToParent whether to attach the inflated view to the parent
     * @return inflated binding
     */
    @NonNull
    public static CalendarPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself, which bind
        // requires.
        View root = inflater.inflate(R.layout.calendar_pop_layout, parent, false);
        // The parent must not be null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds this binding to an existing root view.
     *
     * @param rootView root view to bind
     * @return bound binding
     */
    @NonNull
    public static CalendarPopLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Any failed lookup breaks to the single throw below, and only a complete set reaches the
        // return.
        missingId: {
            // Lookups run in field order, so if several views are missing only the first one is
            // reported.
            id = R.id.calendar;
            ExtendedCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.conform;
            ImageView conform = ViewBindings.findChildViewById(rootView, id);
            if (conform == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CalendarPopLayoutBinding((RelativeLayout) rootView, calendar, cancel, conform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

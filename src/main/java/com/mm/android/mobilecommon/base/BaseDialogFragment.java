/*
 * Gives dialog fragments short toasts that are silently skipped once the fragment has no host
 * activity.
 */
package com.mm.android.mobilecommon.base;

import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {

    protected void toast(@StringRes int resId) {
        // getActivity() is null before attach and after detach, when a late reply would otherwise
        // pass a null context to Toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}

package com.mm.android.mobilecommon.dmss.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Checks runtime permissions and asks for one. The request goes through a small invisible
 * fragment of the screen, which reports the user's answer to the callback.
 */
public class Permissionser {

    private static final Permissionser INSTANCE = new Permissionser();

    private static final String FRAGMENT_TAG = "permissionser_request";

    public static Permissionser getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls onFinish at once when the permission is granted; otherwise asks the user (the context
     * must be a FragmentActivity, else onClose is called).
     */
    public void checkSinglePermission(Context context, String permission, PermissionExCallback callback) {
        if (checkPermission(context, permission)) {
            callback.onFinish();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            callback.onClose();
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks for one permission once it is attached, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {

        String permission;

        PermissionExCallback callback;

        private boolean asked;

        private final ActivityResultLauncher<String> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (callback != null) {
                        if (granted) {
                            callback.onFinish();
                        } else {
                            callback.onDeny(permission, 0);
                        }
                    }
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });

        @Override
        public void onStart() {
            super.onStart();
            // Asked once; a fragment restored without its request has nothing to ask.
            if (permission != null && !asked) {
                asked = true;
                launcher.launch(permission);
            }
        }
    }
}

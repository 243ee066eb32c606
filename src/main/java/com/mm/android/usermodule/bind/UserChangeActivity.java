/*
 * Hosts the account bind, change and export flow in a single container, choosing the first screen
 * from the verification type carried in the launching intent. One of the two static starters packs
 * that type, and optionally the current account info, into the intent extras. On first creation
 * the activity maps the type through AccountFunctionSpec to a function code, builds the matching
 * fragment, hands it the whole extras bundle and pushes it onto the back stack. Back presses pop
 * fragments until only the first one is left, then close the activity.
 */
package com.mm.android.usermodule.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.usermodule.register.UserVerificationStep2Fragment;

import com.mm.android.DMSSVDP.R;

public class UserChangeActivity extends BaseFragmentActivity {
    /**
     * Maps a function code to its first screen; any code not listed, for example 5, falls to the
     * default and gets the step 1 screen.
     */
    private Fragment createFragmentForType(final int type) {
        Fragment fragment;
        switch (type) {
            case 2:
            case 3:
            case 7:
                // bind/export account phone number(email address)
                fragment = UserChangeStep1Fragment.newInstance();
                break;
            case 4:
            case 6:
            case 8:
                fragment = UserChangeStep2Fragment.newInstance();
                break;
            case 9:
            case 11:
                fragment = UserVerificationStep2Fragment.newInstance();
                break;
            default:
                return UserChangeStep1Fragment.newInstance();
        }
        return fragment;
    }

    private void addInitialFragment() {
        final Bundle bundle = getIntent().getExtras();
        final int userVerificationType = bundle.getInt("USER_VERIFICATION_TYPE", 0);

        Fragment fragment = createFragmentForType(AccountFunctionSpec.getAccountFunction(userVerificationType));

        if (fragment == null) {
            finish();
            return;
        }

        // The fragment receives the complete extras, so step 1 can read USER_VERIFICATION_TYPE in
        // onAttach and, for a change, the current account under USER_VERIFICATION_PARAMETER.
        fragment.setArguments(getIntent().getExtras());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.comment, fragment);
        // Putting the first fragment on the back stack gives a count of 1 at start, which
        // onBackPressed relies on to tell when to finish instead of popping.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Also packs the current account info, which step 1 compares against when changing an account;
     * startWithType sends only the type.
     */
    public static void startForResultWithInfo(final Activity activity, final int userVerificationType, final UniAccountUniversalInfo verifyInfo, final int requestCode) {
        Intent intent = new Intent(activity, UserChangeActivity.class);
        Bundle args = new Bundle();
        args.putInt("USER_VERIFICATION_TYPE", userVerificationType);
        args.putSerializable("USER_VERIFICATION_PARAMETER", verifyInfo);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithType(final Activity activity, final int userVerificationType) {
        Intent intent = new Intent(activity, UserChangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("USER_VERIFICATION_TYPE", userVerificationType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // If pressing back when the first in stack, close this activity
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_user_verification_activity);

        // After recreation the fragment manager restores the fragments it already had, so adding
        // the initial one again would stack a duplicate.
        if (savedInstanceState == null)
            addInitialFragment();
    }

    @Override
    protected void onDestroy() {
        // Close keyboard here.
        DisplayUtil.closeInputMethod(this);
        super.onDestroy();
    }
}

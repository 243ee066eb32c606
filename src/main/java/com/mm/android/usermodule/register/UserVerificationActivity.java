/*
 * Hosts the verification flow. The static starters put the type extra, and optionally a prefilled
 * account, into the intent. On a fresh create, onCreate adds step 1 with those extras plus the app
 * country. Country-list results with request code 1 are re-broadcast as SelectCountryEvent. Back
 * pops fragments until only the first entry remains, then finishes.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.account.SelectCountryEvent;
import com.mm.android.mobilecommon.utils.DisplayUtil;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the verification steps in the R.id.comment container. Callers start it for a result, and
 * the "USER_VERIFICATION_TYPE" extra is read by the step fragments.
 */
public class UserVerificationActivity extends BaseFragmentActivity{

    /**
     * True when the app provider reports app type 1; set once in onCreate.
     */
    private boolean isSimpleVerification;

    public static void startVerification(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, UserVerificationActivity.class);
        intent.putExtra("USER_VERIFICATION_TYPE", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startVerificationWithAccount(Activity activity, int type, String account, int requestCode) {
        Intent intent = new Intent(activity, UserVerificationActivity.class);
        intent.putExtra("USER_VERIFICATION_TYPE", type);
        intent.putExtra("USER_VERIFICATION_ACCOUNT", account);
        activity.startActivityForResult(intent, requestCode);
    }

    private void addStep1Fragment() {
        Fragment fragment = UserVerificationStep1Fragment.newInstance();
        // getExtras must be non-null here. Both start helpers ensure this because they always put
        // the type extra. Any account extra also passes through to step 1.
        Bundle bundle = getIntent().getExtras();
        String countries = AppContext.getAppProvider().getAppCountry(this);
        // Overwrites any countries value in the extras with the app provider's country for this
        // context.
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countries);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.comment, fragment);
        // Putting step 1 on the back stack makes it entry one. onBackPressed finishes when there
        // is at most one entry, so back from step 1 closes the activity instead of leaving an
        // empty container.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one CountrySelectFragment passes to goCountryList. Subscribed
        // fragments receive the country through the event.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            String country = data.getStringExtra("ACCOUNT_COUNTRY");
            String countryCode = data.getStringExtra("ACCOUNT_COUNTRY_CODE");
            EventBus.getDefault().post(new SelectCountryEvent(country, countryCode));
        }

    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // For example, step 1 plus step 2 gives 2 entries, so back pops to step 1; with only step
        // 1 the count is 1 and the activity finishes.
        if (backStackEntryCount > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_user_verification_activity);

        isSimpleVerification = AppContext.getAppProvider().getAppType() == 1;
        // After recreation the fragment manager restores its fragments; adding again would stack a
        // second step 1.
        if (savedInstanceState == null) {
            addStep1Fragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the window goes away.
        DisplayUtil.closeInputMethod(this);
        super.onDestroy();
    }
}

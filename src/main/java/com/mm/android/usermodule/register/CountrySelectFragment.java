/*
 * A screen for picking a country before registration starts. It wires clicks for back, register
 * and the country row. It opens the country list with request code 1 and takes the chosen country
 * from a SelectCountryEvent delivered on the main thread. On register it pushes
 * UserVerificationStep1Fragment, passing the verification type and the current country code.
 */
package com.mm.android.usermodule.register;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.eventbus.event.account.SelectCountryEvent;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;

import app.resources2.AnimationIds;
import com.mm.android.DMSSVDP.R;

import app.userverify.CountryFragment;

import provider.AppContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountrySelectFragment extends FragmentPresenter<CountryFragment> implements View.OnClickListener {
    private String countryName;
    /**
     * Sent to the next step as the country code until a SelectCountryEvent replaces it.
     */
    private String countryCode = "CN";

    @Override
    protected void bindViews() {
        super.bindViews();
        delegate.setOnClickListener(this, R.id.title_back, R.id.regiser_button, R.id.country_button_layout);
    }

    @Override
    protected Class<? extends CountryFragment> getPresenterClass() {
        return CountryFragment.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regiser_button) {
            showVerificationStep();
        } else if (v.getId() == R.id.country_button_layout) {
            // Request code 1 matters: UserVerificationActivity.onActivityResult posts a
            // SelectCountryEvent only for code 1 with RESULT_OK, and that event reaches
            // onMessageEvent.
            AppContext.getAppProvider().goCountryList(getActivity(), 1, true);
        } else if (v.getId() == R.id.title_back) {
            getActivity().finish();
        }
    }

    /**
     * Delivered on the main thread because the handler updates the view through delegate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectCountryEvent event) {
        countryName = event.name;
        countryCode = event.code;
        delegate.setCountry(countryName);
    }

    /**
     * Reads the type from this fragment's arguments, so they must be set. Hiding this fragment
     * instead of replacing it keeps it and its countryCode alive, so back returns to it unchanged.
     */
    public void showVerificationStep() {
        Fragment fragment = UserVerificationStep1Fragment.newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("USER_VERIFICATION_TYPE", type);
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countryCode);
        fragment.setArguments(bundle);

        getFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimationIds.user_module_slide_in_right,
                        AnimationIds.user_module_slide_out_left,
                        AnimationIds.user_module_slide_left_back_in,
                        AnimationIds.user_module_slide_right_back_out)
                .hide(this)
                .add(R.id.comment, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}

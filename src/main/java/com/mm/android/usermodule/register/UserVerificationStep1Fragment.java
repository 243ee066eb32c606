/*
 * The first verification step. It collects an account and password through a
 * UserVerificationDelegate whose class depends on the USER_VERIFICATION_TYPE argument. On submit
 * it validates the password, builds a UniAccountUniversalInfo and requests a code with
 * RegisterHandler, which calls showStep2 on success. Arguments carry the type, a countries string
 * and an optional account. Every transition builds a fresh bundle for the next fragment. initData
 * sets up the policy links and the phone/email toggle from the policy-provider country and the
 * type.
 */
package com.mm.android.usermodule.register;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;

import provider.AppContext;

import router.Router;

import app.resources2.AnimationIds;
import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import app.userverify.UserVerificationDelegate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UserVerificationStep1Fragment extends FragmentPresenter<UserVerificationDelegate> implements View.OnClickListener {

    public static Fragment newInstance() {
        return new UserVerificationStep1Fragment();
    }

    /**
     * Runs after validatePassword and checks again with StringHelper.checkPassword. It stores the
     * raw password and the getAccountPasswd form. A phone area code is set only when the app
     * country supports phone and the username looks like a phone number. In that case the account
     * type is forced to Phone, overriding the delegate's choice.
     */
    private void submitRegistration() {
        DisplayUtil.closeInputMethod(getActivity());

        if (!StringHelper.checkPassword(delegate.getPassword())) {
            toast(StringRes2.common_password_inconformity_rules, 0);
            return;
        }

        UniAccountUniversalInfo info = new UniAccountUniversalInfo();
        info.setAccountType(delegate.getAccountType());
        info.setUsage(delegate.getUsage());
        info.setAccount(delegate.getUsername());
        info.setOriginalPassword(delegate.getPassword());
        info.setPassword(StringUtils.getAccountPasswd(delegate.getPassword()));

        String country = AppContext.getAppProvider().getAppCountry(mContext);
        if (CountryHelper.supportPhone(country)) {
            if (StringHelper.isPhone(delegate.getUsername())) {
                info.setAreaCode(CountryHelper.getCountryNum(country));
                info.setAccountType(UniAccountUniversalInfo.AccountType.Phone);
            } else {
                info.setAreaCode("");
            }
        } else {
            info.setAreaCode("");
        }

        // Shown before the asynchronous request; RegisterHandler or ValidCodeHandler dismisses it
        // on the result.
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().requestValidCode(info, new RegisterHandler(this, info));
    }

    /**
     * Same back-stack rule as UserVerificationActivity.onBackPressed: pop when more than one entry
     * exists, otherwise finish.
     */
    private void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 跳转至登录界面
     */
    private void goToLogin() {
        // Navigates with the application context and skips interceptors, then finishes the
        // verification activity so it does not stay under the login screen.
        Router.getInstance().build("/UserModule/activity/LoginActivity").skipInterceptors().navigation(getActivity().getApplicationContext());
        getActivity().finish();
    }

    /**
     * Replaces this fragment with a new one whose type is flipped by switchAccountType and keeps
     * the countries string. It does not add to the back stack, so the entry count, and therefore
     * back behaviour, is unchanged.
     */
    public void switchVerificationType() {
        Fragment fragment = UserVerificationStep1Fragment.newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        Bundle bundle = new Bundle();
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS", ""));
        bundle.putInt("USER_VERIFICATION_TYPE", AccountFunctionSpec.switchAccountType(type));
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.comment, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
        // One country value drives both the policy wording and the phone-support decision. It must
        // be non-null because equals is called on it.
        String country = AppContext.getPolicyProvider().getCountry(getActivity());
        String userPolicy = "  " + getResources().getString(StringRes2.user_register_service_policy);
        // CA and US show the terms-and-conditions text instead of the service-policy text; both
        // are prefixed with two spaces.
        if (country.equals("CA") ||
                country.equals("US")) {
            userPolicy = "  " + getResources().getString(StringRes2.terms_Conditions);
        }
        final String privacyPolicy = "  " + getResources().getString(StringRes2.user_register_privacy_policy);
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppContext.getPolicyProvider().goUserPolicy(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn without underline in the main background colour.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppContext.getPolicyProvider().goPrivacyPolicy(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        };
        delegate.setProtocolLinks(userPolicy, privacyPolicy, policyClick, privacyClick);

        if(getArguments() != null) {
            // Prefills the username only when a non-empty account was passed, as
            // startVerificationWithAccount does.
            if(!TextUtils.isEmpty(getArguments().getString("USER_VERIFICATION_ACCOUNT"))) {
                delegate.setUsername(getArguments().getString("USER_VERIFICATION_ACCOUNT"));
            }
        }

        // A missing type reads as 0. The type is split into account type and account function;
        // function 0 plus phone support enables the phone/email toggle.
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        int accountType = AccountFunctionSpec.getAccountType(type);
        int accountFunc = AccountFunctionSpec.getAccountFunction(type);
        LogHelper.d("blue", "UserVerificationStep1Fragment accountFunc = " + accountFunc, null);
        LogHelper.d("blue", "UserVerificationStep1Fragment country = " + country, null);

        if (accountFunc == 0 && CountryHelper.supportPhone(country)) {
            //支持手机号时，显示手机号及邮箱切换的控件
            delegate.setChangeTypeAreaVisibility(View.VISIBLE);
            delegate.setTitleVisibility(View.GONE);
            // The log runs only when the code has more than one character, so substring(1) is
            // never empty.
            if (delegate.getCountryCode() != null
                    && !delegate.getCountryCode().equals("")
                    && delegate.getCountryCode().length() > 1) {
                LogHelper.d("blue", "UserVerificationStep1Fragment code = " + delegate.getCountryCode() + ", subcode = " + delegate.getCountryCode().substring(1), null);
            }
            // Account type 0 selects phone and fills the country code with the app country. Any
            // other value selects email and clears the code.
            if(accountType == 0){
                delegate.setPhoneSelected(true);
                delegate.setEmailSelected(false);
                delegate.setCountryCode(country);
            }else{
                delegate.setPhoneSelected(false);
                delegate.setEmailSelected(true);
                delegate.setCountryCode("");
            }
        } else {
            delegate.setChangeTypeAreaVisibility(View.GONE);
            delegate.setTitleVisibility(View.VISIBLE);
            delegate.setCountryCode("");
        }
    }
    /**
     * Checks in order: forbidden characters (space, ', ", ;, :, & or any containsChinese match),
     * then length under 8, then a password made of only one character class. Each failure shows
     * its own toast. For example, "abcdefgh" has 8 lowercase letters equal to its length, so it is
     * too simple, while "abcd1234" passes.
     */
    public boolean validatePassword(){
        String password = delegate.getPassword();
        String confirmPassword = delegate.getPassword();
        boolean result = true;
        int numberCount = 0;
        int lowerCount = 0;
        int upperCount = 0;
        int otherCount = 0;
        // Character.isDigit, isLowerCase and isUpperCase are Unicode-aware, so non-ASCII letters
        // and digits are counted in these classes too.
        for (int i = 0 ; i < password.length() ; i++){
            char c = password.charAt(i);
            if (Character.isDigit(c)){
                numberCount ++;
            }else if (Character.isLowerCase(c)){
                lowerCount ++;
            }else if (Character.isUpperCase(c)){
                upperCount ++;
            }
        }
        // Everything not counted above is other. For example, "!@#$%^*(" has otherCount 8, equal
        // to its length, and is rejected as too simple.
        otherCount = password.length() - lowerCount - upperCount - numberCount;
        if (!password.equals(confirmPassword)){
            result = false;
        } else if (password.contains(" ")
                || password.contains("'")
                || password.contains("\"")
                || password.contains(";")
                || password.contains(":")
                || password.contains("&")
                || containsChinese(password)) {
            toast(StringRes2.device_password_rule, 0);
            result = false;
        } else if(password.length() < 8){
            toast(StringRes2.common_password_inconformity_rules, 0);
            result = false;
        }else if (password.length() == numberCount
                || password.length() == lowerCount
                || password.length() == upperCount
                || password.length() == otherCount){
            toast(StringRes2.user_register_or_forget_pwd_pwd_setted_too_simple, 0);
            result = false;
        }
        return result;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        delegate.setOnClickListener(this, R.id.submit_button, R.id.protocol_iv, R.id.change_method, R.id.title_back,
                R.id.back_to_login, R.id.change_type_phone, R.id.change_type_email);
    }

    /**
     * Called to pick the delegate class, so arguments with the type must already be set. Every
     * creator of this fragment calls setArguments before committing.
     */
    @Override
    public Class<? extends UserVerificationDelegate> getPresenterClass() {
        Bundle arguments = getArguments();
        int type = arguments.getInt("USER_VERIFICATION_TYPE", 0);
        return UserVerificationDelegate.classForFunction(type);
    }

    @Override
    public void onClick(View view) {
        LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, begin...", null);
        // Submit validates locally first; submitRegistration then applies
        // StringHelper.checkPassword as a second gate.
        if (view.getId() == R.id.submit_button) {
            LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, click->submit_button", null);
            boolean checkPassword = validatePassword();
            if(checkPassword) {
                submitRegistration();
            }
        } else if (view.getId() == R.id.protocol_iv) {
            LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, click->protocol_iv", null);
            delegate.toggleProtocol();
        } else if (view.getId() == R.id.change_method) {
            LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, click->change_method", null);
            switchVerificationType();
        } else if (view.getId() == R.id.title_back) {
            LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, click->title_back", null);
            goBack();
        } else if (view.getId() == R.id.back_to_login) {
            LogHelper.d("UserModule", "UserVerificationStep1Fragment.onClick, click->back_to_login", null);
            goToLogin();
        }
        /**
         * 手机号及邮箱切换
         */
        else if (view.getId() == R.id.change_type_phone) {
            // Acts only when the tapped option is not already selected, so tapping the current
            // choice does not rebuild the fragment.
            if (!delegate.isPhoneSelected()){
                delegate.setPhoneSelected(true);
                delegate.setEmailSelected(false);
                switchVerificationType();
            }
        }
        else if (view.getId() == R.id.change_type_email) {
            if (!delegate.isEmailSelected()){
                delegate.setPhoneSelected(false);
                delegate.setEmailSelected(true);
                switchVerificationType();
            }
        }
    }

    /**
     * Called by the result handlers on success. info travels as a Serializable argument. Hiding
     * this fragment and adding step 2 to the back stack lets back return here with the entered
     * fields still in place.
     */
    public void showStep2(UniAccountUniversalInfo info) {
        Fragment fragment = UserVerificationStep2Fragment.newInstance();
        int type = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
        String countries = getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS", "");
        Bundle bundle = new Bundle();
        bundle.putInt("USER_VERIFICATION_TYPE", type);
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", info);
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countries);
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

    /**
     * 判断是否包含中文
     */
    public boolean containsChinese(String content) throws PatternSyntaxException {
        // Matches one character from a CJK ideograph range or any of the listed punctuation code
        // points. find() returns true on the first match, so a single such character is enough.
        // The pattern is compiled on every call.
        String regEx="[\u4e00-\u9fa5\u3002\uff1b\uff0c\uff1a\u201c\u201d\uff08\uff09\u3001\uff1f\u300a\u300b]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        boolean isContainsChinese = matcher.find();
        return isContainsChinese;
    }
}

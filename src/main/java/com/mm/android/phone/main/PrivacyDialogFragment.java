/*
 * Shows a non-cancelable consent dialog whose texts carry tappable links to the user and privacy
 * policy pages, with a checkbox that gates the Next button. initView binds the views and their
 * click handling. initData uses those fields to disable Next and fill the three texts. Each text
 * is built by locating a policy phrase with indexOf and covering it with a colored ClickableSpan.
 * The easy-viewer variants use their own strings and show local HTML policy pages. Next stores the
 * agreement and dismisses, which fires the optional DismissCallback.
 */
package com.mm.android.phone.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.AlarmDataHelper;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.utils.LogHelper;

import provider.AppContext;

import java.util.Locale;

public class PrivacyDialogFragment extends BaseMvpDialogFragment implements View.OnClickListener {
    private TextView tips2View;
    private TextView tips4View;
    private TextView privacyCheckTextView;
    private TextView privacyNextView;
    private ImageView privacyCheckView;

    private void initAgreementText() {
        if (AppContext.getAppProvider().isEasyViewer() || AppContext.getAppProvider().isEasyViewerVariant()) {
            String privacyAgreement = getString(R.string.new_privacy_agreement_easyviewer);
            String privacy = getString(R.string.new_privacy_policy_easyviewer);

            int startIndex2 = privacyAgreement.indexOf(privacy);
            int endIndex2 = startIndex2 + privacy.length();
            LogHelper.d("blue", "startIndex2 = " + startIndex2, null);
            LogHelper.d("blue", "endIndex2 = " + endIndex2, null);

            SpannableString request2 = new SpannableString(privacyAgreement.substring(0, endIndex2));
            request2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyCheckTextView.append(request2);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the phrase is
            // colored but does nothing when pressed.
            privacyCheckTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String privacyAgreement = getString(R.string.new_privacy_agreement);
            String privacyPolicySoftwareMission = getString(R.string.new_privacy_software_permission_policy);
            String privacy = getString(R.string.new_privacy_policy);

            // The text is appended as two pieces. The first runs through the software-permission
            // phrase. The second is the rest of the string, where the privacy phrase is searched,
            // so its indices are relative to that rest. With "Read A and B.", phrase A gives 5 to
            // 6 and the first piece "Read A". The rest is " and B.", where B is found at 5 to 6.
            int startIndex = privacyAgreement.indexOf(privacyPolicySoftwareMission);
            int endIndex = startIndex + privacyPolicySoftwareMission.length();
            LogHelper.d("blue", "startIndex = " + startIndex, null);
            LogHelper.d("blue", "endIndex = " + endIndex, null);

            SpannableString request1 = new SpannableString(privacyAgreement.substring(0, endIndex));
            request1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppContext.getAppProvider().isEasyViewerVariant() || AppContext.getAppProvider().isEasyViewer()) {
                        openPrivacyPolicy();
                    } else {
                        AppContext.getUserProvider().goUserPolicy(getActivity());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyCheckTextView.append(request1);

            // Searching only the remainder keeps the second link from landing on text already
            // shown in the first piece.
            int startIndex2 = privacyAgreement.substring(endIndex).indexOf(privacy);
            int endIndex2 = startIndex2 + privacy.length();
            LogHelper.d("blue", "startIndex2 = " + startIndex2, null);
            LogHelper.d("blue", "endIndex2 = " + endIndex2, null);

            SpannableString request2 = new SpannableString(privacyAgreement.substring(endIndex).substring(0));
            request2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppContext.getUserProvider().goPrivacyPolicy(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyCheckTextView.append(request2);

            privacyCheckTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Fills tips2View the same way as initAgreementText, with the same rule that each phrase must
     * occur. It differs in the hint strings, and its second non-easy-viewer link goes through
     * openPrivacyPolicy, whose else path makes the same provider call.
     */
    private void initTip1Text() {
        String privacyAgreement;
        String privacyPolicySoftwareMission = null;
        String privacy = null;

        if (AppContext.getAppProvider().isEasyViewer() || AppContext.getAppProvider().isEasyViewerVariant()) {
            privacyAgreement = getString(R.string.new_privacy_handy_hint_content_easyviewer);
            privacy = getString(R.string.new_privacy_policy_easyviewer);

            int startIndex2 = privacyAgreement.indexOf(privacy);
            int endIndex2 = startIndex2 + privacy.length();
            LogHelper.d("blue", "initTip1Text startIndex2 = " + startIndex2, null);
            LogHelper.d("blue", "initTip1Text endIndex2 = " + endIndex2, null);

            SpannableString request2 = new SpannableString(privacyAgreement.substring(0, endIndex2));
            request2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips2View.append(request2);
            tips2View.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            privacyAgreement = getString(R.string.new_privacy_handy_hint_content);
            privacyPolicySoftwareMission = getString(R.string.new_privacy_software_permission_policy);
            privacy = getString(R.string.new_privacy_policy);

            int startIndex = privacyAgreement.indexOf(privacyPolicySoftwareMission);
            int endIndex = startIndex + privacyPolicySoftwareMission.length();
            LogHelper.d("blue", "initTip1Text startIndex = " + startIndex, null);
            LogHelper.d("blue", "initTip1Text endIndex = " + endIndex, null);

            SpannableString request1 = new SpannableString(privacyAgreement.substring(0, endIndex));
            request1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppContext.getUserProvider().goUserPolicy(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips2View.append(request1);

            int startIndex2 = privacyAgreement.substring(endIndex).indexOf(privacy);
            int endIndex2 = startIndex2 + privacy.length();
            LogHelper.d("blue", "initTip1Text startIndex2 = " + startIndex2, null);
            LogHelper.d("blue", "initTip1Text endIndex2 = " + endIndex2, null);

            SpannableString request2 = new SpannableString(privacyAgreement.substring(endIndex));
            request2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
                }
            }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips2View.append(request2);
            tips2View.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Unlike the other two texts, the whole hint string is kept and only the first occurrence of
     * the privacy phrase becomes a link. Both variants share one path once their strings are
     * chosen.
     */
    private void initTip4Text() {
        String privacyAgreement;
        String privacy;

        if (AppContext.getAppProvider().isEasyViewer() || AppContext.getAppProvider().isEasyViewerVariant()) {
            privacyAgreement = getString(R.string.new_privacy_special_hint_content_easyviewer);
            privacy = getString(R.string.new_privacy_policy_easyviewer);
        } else {
            privacyAgreement = getString(R.string.new_privacy_special_hint_content);
            privacy = getString(R.string.new_privacy_policy);
        }

        int startIndex = privacyAgreement.indexOf(privacy);
        int endIndex = startIndex + privacy.length();
        LogHelper.d("blue", "initTip4Text startIndex = " + startIndex, null);
        LogHelper.d("blue", "initTip4Text endIndex = " + endIndex, null);

        SpannableString request1 = new SpannableString(privacyAgreement);
        request1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips4View.append(request1);
        tips4View.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Next starts disabled at half opacity until the checkbox is selected. The builders append to
     * the views, so running initData twice would show each text twice.
     */
    @Override
    protected void initData() {
        privacyNextView.setEnabled(false);
        privacyNextView.setAlpha(0.5f);

        initTip1Text();
        initTip4Text();
        initAgreementText();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The checkbox image and Next both route to this fragment's onClick, which tells them apart by
     * view id.
     */
    @Override
    protected void initView(View view) {
        tips2View = (TextView) view.findViewById(R.id.tips2);
        tips4View = (TextView) view.findViewById(R.id.tips4);
        privacyCheckTextView = (TextView) view.findViewById(R.id.privacy_check_text);
        privacyNextView = (TextView) view.findViewById(R.id.privacy_next);
        privacyNextView.setOnClickListener(this);

        privacyCheckView = (ImageView) view.findViewById(R.id.privacy_check);
        privacyCheckView.setOnClickListener(this);
    }

    /**
     * Easy-viewer variants open a bundled HTML page in CommonWebViewActivity. The title is passed
     * as a string resource id under "title_center", and the Chinese file is chosen when the
     * default locale's language is "zh". Other variants hand off to the user provider. The
     * fragment must be attached, since getActivity() is used directly.
     */
    public void openPrivacyPolicy() {
        if (AppContext.getAppProvider().isEasyViewerVariant() || AppContext.getAppProvider().isEasyViewer()) {
            Intent intent = new Intent();
            intent.putExtra("title_center", R.string.private_policy);
            if (Locale.getDefault().getLanguage().equals("zh")) {
                intent.putExtra("URL", "file:///android_asset/declare_easyview/DMSS_Privacy_Policy_CN.html");
            } else {
                intent.putExtra("URL", "file:///android_asset/declare_easyview/DMSS_Privacy_Policy.html");
            }

            intent.setClass(getActivity(), CommonWebViewActivity.class);
            getActivity().startActivity(intent);
        } else {
            AppContext.getUserProvider().goPrivacyPolicy(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.privacy_check) {
            if (privacyCheckView.isSelected()) {
                privacyCheckView.setImageResource(R.drawable.me_softkey_choice_n1);
                privacyNextView.setEnabled(false);
                privacyNextView.setAlpha(0.5f);
            } else {
                privacyCheckView.setImageResource(R.drawable.me_softkey_choice_h);
                privacyNextView.setEnabled(true);
                privacyNextView.setAlpha(1f);
            }
            // Flipped last because the branch above reads the old selection; moving it first would
            // invert every change.
            privacyCheckView.setSelected(!privacyCheckView.isSelected());
        } else if (id == R.id.privacy_next) {
            // Records the agreement through AlarmDataHelper, then dismisses, which leads to
            // onDismiss and the callback.
            AlarmDataHelper.setPrivacyAgreed(getActivity(), true);
            dismiss();
        }
    }

    /**
     * Clears the window background so only the inflated layout's own drawing shows. It also makes
     * the dialog non-cancelable, so back presses and outside taps do not close it. getDialog()
     * must be non-null here, so the fragment has to be shown as a dialog.
     */
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setCancelable(false);
        return inflater.inflate(R.layout.privacy_dialog_layout, container, false);
    }


    /**
     * Optional; while null, dismissal notifies nobody.
     */
    private DismissCallback dismissCallback;

    /**
     * The callback runs before the base class handles the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
        super.onDismiss(dialog);
    }

    /**
     * Lets the host react once the dialog has closed.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Holds one callback; a second call replaces the first, and null clears it.
     */
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }
}

/*
 * Shows a company passed in as a serialized CompanyInfo under the "companyInfo" intent extra: a
 * logo loaded through Universal Image Loader plus the name, email and address texts. Each of these
 * three text fields has an expand button that a layout listener reveals once the text is truncated
 * with an ellipsis; tapping it toggles the field between one truncated line and full wrapped text,
 * tracked by a per-field flag. initData writes into views that initView looks up, so initView must
 * have run first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.content.Intent;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DepositCompanyInfoActivity extends BaseMvpActivity implements View.OnClickListener {

    private ImageView companyNameExpandBtn;
    private ImageView emailExpandBtn;
    private ImageView addrExpandBtn;
    /**
     * Per-field expanded state; false means collapsed, so the first tap on a button expands its
     * text.
     */
    private boolean isCompanyNameExpand = false;
    private boolean isEmailExpand = false;
    private boolean isAddrExpand = false;
    private CornerRectImageView logo;
    private TextView companyNameText;
    private TextView emailText;
    private TextView addressText;
    private TextView contactText;

    @Override
    protected void initData() {
        // The same placeholder drawable is used while loading, for an empty URL and on failure, so
        // the logo view shows it in all three cases.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_maintenance_logo)
                .showImageForEmptyUri(R.drawable.common_maintenance_logo)
                .showImageOnFail(R.drawable.common_maintenance_logo)
                .considerExifParams(true).build();

        Intent intent = getIntent();
        CompanyInfo companyInfo = (CompanyInfo) intent.getSerializableExtra("companyInfo");
        // Without the extra, no logo request is made and the text fields keep their layout
        // content.
        if(null != companyInfo) {
            String logoUrl = companyInfo.getCompanyLogo();
            LogHelper.d("blue", "company url = " + logoUrl, null);
            ImageLoader.getInstance().displayImage(logoUrl, logo, options);
            companyNameText.setText(companyInfo.getCompanyName());
            emailText.setText(companyInfo.getCompanyEmail());
            addressText.setText(companyInfo.getCompanyAddress());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_deposit_info);
    }

    /**
     * No presenter is created; this screen works from the intent extra alone.
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Looks up the views and wires clicks on the back image and the three expand buttons; the
     * layout listeners added at the end are never removed, so they run on every layout pass.
     */
    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.company_info);

        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);

        logo = (CornerRectImageView) findViewById(R.id.company_logo_img);
        companyNameText = (TextView) findViewById(R.id.company_name);
        emailText = (TextView) findViewById(R.id.email_name);
        addressText = (TextView) findViewById(R.id.address_name);
        contactText = (TextView) findViewById(R.id.contact_name);

        companyNameExpandBtn = (ImageView) findViewById(R.id.company_expand_btn);
        companyNameExpandBtn.setOnClickListener(this);

        emailExpandBtn = (ImageView) findViewById(R.id.email_expand_btn);
        emailExpandBtn.setOnClickListener(this);

        addrExpandBtn = (ImageView) findViewById(R.id.address_expand_btn);
        addrExpandBtn.setOnClickListener(this);

        // show the expand button only when the text is ellipsized
        companyNameText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLayout returns null until the text has been laid out, hence the check; only
                // the last line is tested for an ellipsis.
                Layout l = companyNameText.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines-1) > 0) {
                        // The button is only ever made visible here, never hidden, so it stays
                        // available to collapse the text after expanding removes the ellipsis.
                        companyNameExpandBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same ellipsis check as for the company name, applied to the email field.
        emailText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = emailText.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines-1) > 0) {
                        emailExpandBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same ellipsis check, applied to the address field.
        addressText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = addressText.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (l.getEllipsisCount(lines-1) > 0) {
                        addrExpandBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * The back image finishes the activity; each expand button flips its flag and switches its
     * text view between single-line text truncated at the end and wrapped text with no truncation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.title_left_image) {
            finish();
        }else if(id == R.id.company_expand_btn) {
            if(isCompanyNameExpand) {
                isCompanyNameExpand = false;
                companyNameText.setSingleLine(true);
                companyNameText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                isCompanyNameExpand = true;
                // Truncation is cleared before multi-line is enabled, so the expanded text appears
                // in full without an ellipsis.
                companyNameText.setEllipsize(null);
                companyNameText.setSingleLine(false);
            }
        }else if(id == R.id.email_expand_btn) {
            if(isEmailExpand) {
                isEmailExpand = false;
                emailText.setSingleLine(true);
                emailText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                isEmailExpand = true;
                emailText.setEllipsize(null);
                emailText.setSingleLine(false);
            }
        }else if(id == R.id.address_expand_btn) {
            if(isAddrExpand) {
                isAddrExpand = false;
                addressText.setSingleLine(true);
                addressText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                isAddrExpand = true;
                addressText.setEllipsize(null);
                addressText.setSingleLine(false);
            }
        }
    }
}

/*
 * Lets the user switch a channel value between 0, marked on the safe mode row, and 1, marked on
 * the compatible mode row, and hands the chosen value back to the calling screen. The
 * AuthModePresenter holds the value. initData loads it from the launching Intent, the row clicks
 * change it, and updateModeView marks the matching row with its image. Moving to 1 needs a
 * confirmation dialog, while moving to 0 is applied at once. Leaving by the back arrow or the back
 * key returns the current value through returnResult.
 */
package com.mm.android.phone.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.cloud.auth.ChannelPresenter;
import app.cloud.auth.EmptyView;
import app.presenter.AuthModePresenter;

public class ChangeAuthModeActivity<T extends ChannelPresenter> extends BaseMvpActivity<T> implements EmptyView, View.OnClickListener {

    /**
     * Created in initPresenter and read by every handler here. It is the only place this class
     * keeps the selected mode.
     */
    protected ChannelPresenter mPresenter;
    View compatibleModeLayout;
    View safeModeLayout;
    ImageView compatibleModeImg;
    ImageView safeModeImg;

    @Override
    protected void initLayout() {
        setContentView(R.layout.auth_mode_layout);
    }

    @Override
    protected void initView() {
        ImageView title_left_image = (ImageView) findViewById(R.id.title_left_image);
        title_left_image.setBackgroundResource(R.drawable.title_back_btn_s);
        title_left_image.setOnClickListener(this);
        TextView title_center = (TextView) findViewById(R.id.title_center);
        title_center.setText(R.string.gx_authorization_mode);
        safeModeLayout = findViewById(R.id.safe_mode_layout);
        safeModeLayout.setOnClickListener(this);
        compatibleModeLayout = findViewById(R.id.compatible_mode_layout);
        compatibleModeLayout.setOnClickListener(this);
        safeModeImg = (ImageView) findViewById(R.id.safe_mode_img);
        compatibleModeImg = (ImageView) findViewById(R.id.compatible_mode_img);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new AuthModePresenter<>(this);
    }

    @Override
    protected void initData() {
        // The Intent must be loaded into the presenter before getChannel is read, or the marked
        // row would not match the caller's mode.
        this.mPresenter.dispatchIntentData(getIntent());
        updateModeView(mPresenter.getChannel());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compatible_mode_layout:
                // Clicking the row that is already selected does nothing, so the dialog only
                // appears when the mode would change.
                if (1 != mPresenter.getChannel())
                    showConfirmDialog();
                break;
            case R.id.safe_mode_layout:
                // No confirmation is asked when going back to 0. The value is changed and the
                // marks are redrawn at once.
                if (0 != mPresenter.getChannel()) {
                    mPresenter.setChannel(0);
                    updateModeView(0);
                }
                break;
            case R.id.title_left_image:
                returnResult();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through returnResult instead of the default back handling, so the chosen mode is
        // reported rather than the screen just closing.
        returnResult();
    }


    public void showConfirmDialog() {
        new CommonAlertDialog.Builder(this).setMessage(getString(R.string.gx_auth_dlg_tip))
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialogBuilder, int which) {
                        // The presenter is updated first so that a later returnResult sends 1.
                        // Cancelling leaves the channel as it was.
                        mPresenter.setChannel(1);
                        updateModeView(1);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialogBuilder, int which) {
                        dialogBuilder.dismiss();
                    }
                }).show();
    }

    /**
     * Only 0 selects the safe row. Any other value, for example 1 or 5, marks the compatible row,
     * and exactly one image is visible after each call.
     */
    public void updateModeView(int mode) {
        if (mode == 0) {
            safeModeImg.setVisibility(View.VISIBLE);
            compatibleModeImg.setVisibility(View.GONE);
        } else {
            compatibleModeImg.setVisibility(View.VISIBLE);
            safeModeImg.setVisibility(View.GONE);
        }
    }

    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("authModeValue", this.mPresenter.getChannel());
        // The result code is not RESULT_OK, so the caller must match on this one. "authModeValue"
        // is sent even when the mode did not change.
        setResult(AppDefine.IntentCode.CHANGE_AUTHORIZATION_MODE_DONE, intent);
        finish();
    }
}

/*
 * Lets the user name a share and pick permission groups for a device, then passes both to the
 * presenter's connect call. The activity acts as the presenter's view: the presenter shows or
 * hides the permission area through showIndex2, reports failures through showCount2, and reports
 * success through showResult2, which returns the new account and user id to the caller. The name
 * field and the three toggleable permission images feed one rule, kept by updateConfirmButton:
 * confirm is enabled only when the trimmed name is non-empty and at least one permission is
 * selected.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.ConnectPresenter;
import app.contract.PlaybackResultView;

import app.device.presenter.ShareDevicePresenter;

import provider.AppContext;

/**
 * The presenter type is generic, but initPresenter always builds a ShareDevicePresenter, and
 * onClick reaches it through ConnectPresenter.
 */
public class DeviceAddShareActivity<T extends ConnectPresenter> extends BaseMvpActivity<T> implements PlaybackResultView, TextWatcher, View.OnClickListener {
    private ClearPasswordEditText shareNameEdit;

    private ImageView previewCheck;
    private ImageView messageCheck;
    private ImageView operateCheck;
    private ImageView playbackCheck;
    private View permissionArea;
    private TextView confirmText;

    /**
     * The selected state of the four check images is the only record of the chosen permissions;
     * nothing else holds them.
     */
    private boolean hasSelectedPermission() {
        return previewCheck.isSelected() || messageCheck.isSelected() || operateCheck.isSelected() ||
                playbackCheck.isSelected();
    }

    /**
     * Each selected group adds its tokens with a leading comma, in the fixed order preview,
     * message, operate, playback. For example, with preview and playback selected the builder
     * holds ",realtime,videoMonitor,localVideoRecord,videoRecord,cloudRecordManage", and the
     * result is the same without the first comma. With nothing selected, the result is an empty
     * string.
     */
    private String buildPermissionString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (previewCheck.isSelected()) {
            stringBuilder.append(",realtime,videoMonitor");
        }
        if (messageCheck.isSelected()) {
            stringBuilder.append(",alarmMsg,alarmManage");
        }
        if (operateCheck.isSelected()) {
            stringBuilder.append(",configure,seniorConfigure");
        }
        if (playbackCheck.isSelected()) {
            stringBuilder.append(",localVideoRecord,videoRecord,cloudRecordManage");
        }

        // drop the leading comma
        if (!TextUtils.isEmpty(stringBuilder)) {
            // Every append starts with a comma, so the first character is always a comma and
            // removing it leaves a clean list.
            return stringBuilder.substring(1);
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * Used when the share fails with count 1 and the app provider reports that an upgrade is
     * possible. Cancel only dismisses the dialog, while the positive button opens the main
     * provider's detail screen.
     */
    private void showUpgradeDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringIds.share_failed));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setMessage(StringIds.share_tip_upgrade)
                .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog alertDialog, int i) {
                        alertDialog.dismiss();
                    }
                }).setPositiveButton(StringIds.upgreade, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog alertDialog, int i) {
                goToActivity(AppContext.getMainProvider().getDetailClass());
            }
        }).show();
    }

    /**
     * Used when the share fails with count 3. It has a single acknowledge button that dismisses
     * the dialog.
     */
    private void showRegisterDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringIds.share_failed));
        builder.setMessage(getResources().getString(StringIds.share_tip_register));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setPositiveButton(StringIds.common_button_know, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog alertDialog, int i) {
                alertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Used when the share fails with count 2. The message is three strings joined with newlines: a
     * title line followed by two tips.
     */
    private void showShareTipDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessageTitle(getResources().getString(StringIds.share_failed));
        builder.setMessage(getResources().getString(StringIds.share_tip_title) + "\n" +
                getResources().getString(StringIds.share_tip1) + "\n" +
                getResources().getString(StringIds.share_tip2));
        builder.setMessageGravity(Gravity.LEFT);
        builder.showTitle(true);
        builder.setPositiveButton(StringIds.common_button_know, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog alertDialog, int i) {
                alertDialog.dismiss();
            }
        }).show(true);
    }

    /**
     * Called after every name edit and every permission toggle. A name made only of spaces counts
     * as empty, because it is trimmed first.
     */
    private void updateConfirmButton() {
        if (shareNameEdit.getText().toString().trim().length() == 0 ||
                !hasSelectedPermission()) {
            confirmText.setEnabled(false);
            confirmText.setAlpha(0.5f);
        } else {
            confirmText.setEnabled(true);
            confirmText.setAlpha(1.0f);
        }
    }

    @Override
    public void showIndex2(int index) {
        // The value is applied directly as a View visibility, so the presenter must pass
        // View.VISIBLE, View.INVISIBLE or View.GONE.
        permissionArea.setVisibility(index);
    }

    @Override
    public void showCount2(int count) {
        // Failure codes: 1 opens the upgrade dialog, or shows the generic failure toast when no
        // upgrade is possible. 2 opens the tips dialog, 3 opens the register dialog, and any other
        // value shows the generic failure toast.
        if(count == 1){
            if (!AppContext.getAppProvider().canUpgrade()) {
                showToastInfo(StringIds.mobile_common_share_result_failed);
            } else {
                showUpgradeDialog();
            }
        }else if(count == 2){
            showShareTipDialog();
        }else if(count == 3){
            showRegisterDialog();
        }else{
            showToastInfo(StringIds.mobile_common_share_result_failed);
        }
    }

    @Override
    public void showResult2(final int resultCode, String newAccount, String userID) {
        Intent intet = new Intent();
        intet.putExtra("gx_new_account", newAccount);
        intet.putExtra("gx_new_userid", userID);
        setResult(resultCode, intet);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-checks the confirm button once each edit has been applied, so the check sees the
        // final text.
        updateConfirmButton();
    }

    @Override
    protected void initData() {
        // Hands the launch intent to the presenter, so it must run after initPresenter has set
        // mPresenter.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_function_add_share);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ShareDevicePresenter(this, this);
    }

    @Override
    protected void initView() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setOnClickListener(this);

        confirmText = (TextView)findViewById(R.id.title_right_text);
        confirmText.setOnClickListener(this);
        confirmText.setEnabled(false);
        confirmText.setAlpha(0.5f);

        shareNameEdit = (ClearPasswordEditText) findViewById(R.id.device_function_add_share_edittext);
        // Limits the share name to 64 characters.
        shareNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(64) });
        shareNameEdit.setHint(getResources().getString(StringIds.device_function_add_share_hint));
        shareNameEdit.addTextChangedListener(this);

        // preview permission is always granted and cannot be toggled
        previewCheck = (ImageView) findViewById(R.id.preview_check);
        previewCheck.setSelected(true);
        previewCheck.setAlpha(0.5f);
        messageCheck = (ImageView) findViewById(R.id.message_receive_check);
        messageCheck.setOnClickListener(this);
        // Message, operate and playback also start selected, so all four groups are granted by
        // default, and only these three get click listeners.
        messageCheck.setSelected(true);
        operateCheck = (ImageView) findViewById(R.id.device_operate_check);
        operateCheck.setOnClickListener(this);
        operateCheck.setSelected(true);
        playbackCheck = (ImageView) findViewById(R.id.playback_check);
        playbackCheck.setOnClickListener(this);
        playbackCheck.setSelected(true);

        permissionArea = findViewById(R.id.permission_area);
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen. Confirm sends the trimmed name,
        // buildPermissionString() and this activity to the presenter's connect. Each permission
        // image flips its own selected state and then re-checks the confirm button, because
        // clearing the last selection must disable confirm.
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            ((ConnectPresenter) mPresenter).connect(shareNameEdit.getText().toString().trim(), buildPermissionString(), this);
        } else if (id == R.id.message_receive_check) {
            v.setSelected(!v.isSelected());
            updateConfirmButton();
        } else if (id == R.id.device_operate_check) {
            v.setSelected(!v.isSelected());
            updateConfirmButton();
        } else if (id == R.id.playback_check) {
            v.setSelected(!v.isSelected());
            updateConfirmButton();
        }
    }
}

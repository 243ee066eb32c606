/*
 * Screen for sharing a device to a company: the user picks a period, ticks an agreement box and
 * submits, while a ShareToCompanyPresenter created in initPresenter is driven through
 * ArcAreaPresenter calls and answers through the IntentView callbacks. The submit button stays
 * disabled until both a period and the agreement are set, rechecked by updateSubmitButton after
 * each change. Presenter callbacks open DepositCompanyInfoActivity, append to the company name,
 * return the chosen ids to the caller and finish, or show a ModifyNickDialogFragment whose success
 * event leads to a further presenter call.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.contract.ArcAreaPresenter;
import app.contract.IntentView;
import app.device.presenter.ShareToCompanyPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;

public class DeviceDepositActivity<T extends ArcAreaPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, IntentView {

    private TextView commitButton;
    private TextView companyNameText;
    private TextView endTimeText;
    private ImageView agreeCheckbox;
    /**
     * Chosen period in days; -1 means none chosen yet and keeps submit disabled.
     */
    private int endDays = -1;


    /**
     * Hands the launching intent to the presenter; mPresenter must already be set by
     * initPresenter.
     */
    @Override
    protected void initData() {
        ((ArcAreaPresenter)this.mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_deposit);
    }


    @Override
    protected void initPresenter() {
        // The presenter gets this activity for both constructor arguments and is cast unchecked to
        // T; every call site casts it back to ArcAreaPresenter.
        this.mPresenter =  ((T) new ShareToCompanyPresenter<>(this,this));

    }

    @Override
    protected void initView() {

        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.share_to_other_company);

        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);

        // Submit starts disabled and half transparent; updateSubmitButton is the only place that
        // enables it.
        commitButton = (TextView) findViewById(R.id.title_right_text);
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setText(StringIds.share_to_company_submit);
        commitButton.setOnClickListener(this);
        commitButton.setEnabled(false);
        commitButton.setAlpha(0.5f);

        companyNameText = (TextView) findViewById(R.id.share_target_company);

        findViewById(R.id.company_info_area).setOnClickListener(this);
        findViewById(R.id.end_time_area).setOnClickListener(this);

        endTimeText = (TextView) findViewById(R.id.selected_end_time);

        agreeCheckbox = (ImageView) findViewById(R.id.device_operation_check);
        agreeCheckbox.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            // Builds ",alarmMsg,seniorConfigure" and drops the leading comma with substring(1), so
            // searchArea receives "alarmMsg,seniorConfigure".
            StringBuilder sb = new StringBuilder();
            sb.append(",alarmMsg");
            sb.append(",seniorConfigure");

            if(!TextUtils.isEmpty(sb)) {
                ((ArcAreaPresenter) this.mPresenter).searchArea(sb.substring(1));
            } else {
                ((ArcAreaPresenter) this.mPresenter).searchArea(sb.toString());
            }
        } else if (id == R.id.end_time_area) {
            // Labels are the day counts plus the localized day suffix; their positions 0 to 3 must
            // match the switch below that maps an index to 30, 90, 180 or 360.
            ArrayList<String> datas = new ArrayList<String>();
            datas.add("30" + getString(StringIds.deposit_day));
            datas.add("90" + getString(StringIds.deposit_day));
            datas.add("180" + getString(StringIds.deposit_day));
            datas.add("360" + getString(StringIds.deposit_day));
            final SingleWheelPickerDialog dialog = SingleWheelPickerDialog.newInstance(
                getResources().getString(StringIds.deposit_period),
                "",
                datas,
                0);
            dialog.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the double-click guard, so a rejected fast
                    // tap still closes the picker without applying the choice.
                    dialog.dismiss();
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    int index = dialog.getCurrentSelectedIndex();
                    switch(index) {
                        case 0: {
                            endDays = 30;
                            break;
                        }
                        case 1: {
                            endDays = 90;
                            break;
                        }
                        case 2: {
                            endDays = 180;
                            break;
                        }
                        case 3: {
                            endDays = 360;
                            break;
                        }
                    }
                    LogHelper.d("blue", "select end days = " + endDays, null);
                    // The text view shows the label the user picked, and the presenter gets the
                    // day count as a string; index 2 sends "180".
                    endTimeText.setText(datas.get(index));
                    ((ArcAreaPresenter) mPresenter).selectArea(String.valueOf(endDays));
                    updateSubmitButton();
                }
            });
            dialog.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (id == R.id.device_operation_check) {
            // The check image's selected state is the agreement flag itself; updateSubmitButton
            // reads it through agreeCheckbox, which is this same view.
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
            updateSubmitButton();
        } else if(id == R.id.company_info_area) {
            ((ArcAreaPresenter) this.mPresenter).loadAreaList();        }
    }

    /**
     * Presenter callback: whatever intent it builds is pointed at DepositCompanyInfoActivity
     * before launch.
     */
    @Override
    public void startIntent(Intent intent) {
        intent.setClass(this, DepositCompanyInfoActivity.class);
        this.goToActivity(intent);
    }

    @Override
    public void showTitle(String title) {
        // Appends to the current text rather than replacing it, so repeated calls accumulate.
        String src = companyNameText.getText().toString();
        companyNameText.setText(src + title);
    }

    @Override
    public void showDialogInfo(int requestCode, String userId, String companyId, String companyName) {
        // Returns the user id, company id and name to the caller under the deposit_ keys, passing
        // requestCode as the result code, then closes.
        Intent intent = new Intent();
        intent.putExtra("deposit_userId", userId);
        intent.putExtra("deposit_companyId", companyId);
        intent.putExtra("deposit_companyName", companyName);
        setResult(requestCode, intent);
        this.finish();

    }

    @Override
    public void finishView() {
        // Opens the nickname dialog; its success comes back later as an event handled in
        // onMessageEvent.
        ModifyNickDialogFragment.newInstance()
                .show(getSupportFragmentManager(), "ModifyNickDialogFragment");
    }

    // submit is enabled only when a period is chosen and the checkbox is selected
    private void updateSubmitButton() {
        boolean isDayNotSet = endDays == -1;
        boolean isCheckboxNotChecked = !agreeCheckbox.isSelected();
        if(isDayNotSet || isCheckboxNotChecked) {
            commitButton.setEnabled(false);
            commitButton.setAlpha(0.5f);
        } else {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1.0f);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's deleteArea runs after the base class has finished its own teardown.
        super.onDestroy();
        ((ArcAreaPresenter)this.mPresenter).deleteArea();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Only a DeviceManagerCommonEvent whose code equals device_modify_nick_name_success,
        // ignoring case, triggers renameArea with the same "alarmMsg,seniorConfigure" string built
        // for submit.
        if (event instanceof DeviceManagerCommonEvent) {
            if ("device_modify_nick_name_success".equalsIgnoreCase(event.getCode())) {
                StringBuilder sb = new StringBuilder();
                sb.append(",alarmMsg");
                sb.append(",seniorConfigure");

                if(!TextUtils.isEmpty(sb)) {
                    ((ArcAreaPresenter) this.mPresenter).renameArea(sb.substring(1));
                } else {
                    ((ArcAreaPresenter) this.mPresenter).renameArea(sb.toString());
                }
            }
        }
    }
}

/*
 * Collects the settings for a new timed defence entry and hands them to a TimeDefencePresenter: a
 * name, one of three modes, a set of areas, a start time and a set of repeat days. Areas and
 * repeat days are picked in two child screens opened for a result (request codes 199 and 99), and
 * their results are sent to the presenter and also shown as text. The presenter writes back
 * through the MessageView callbacks, each of which fills one widget. On success it finishes with
 * RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;

import app.settings.DefenceStringUtils;

import app.contract.MessageView;
import app.contract.RoomPresenter;

import app.device.presenter.TimeDefencePresenter;

/**
 * The MessageView callbacks serve as setters for this screen: showHint fills the name, showWarning
 * the areas, showAccount the time and repeat texts, and showNote the mode check marks.
 */
public class ArcTimeDefenceAddActivity <T extends RoomPresenter> extends BaseMvpActivity<T> implements
        View.OnClickListener, MessageView {
    /**
     * The three mode check marks are meant to act like radio buttons, so each code path that
     * changes them shows one and hides the other two.
     */
    private ImageView homeDefenceCheck;
    private ImageView outDefenceCheck;
    private ImageView noDefenceCheck;
    private ClearPasswordEditText nameEditText;
    private TextView areaValueText;
    private TextView timeValueText;
    private TextView repeatValueText;

    @Override
    public void showHint(String result) {
        nameEditText.setText(result);
    }

    @Override
    public void showWarning(String result) {
        areaValueText.setText(result);
    }

    @Override
    public void showSuccess() {
        // The caller gets RESULT_OK plus the boolean extra "addTimeDefenceSuccess", which it can
        // use to tell a completed save from a plain back press.
        Intent intent = new Intent();
        intent.putExtra("addTimeDefenceSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAccount(String result, String des) {
        timeValueText.setText(result);
        repeatValueText.setText(des);
    }

    @Override
    public void showNote(String result) {
        // The code maps "p1" to the first mark, "T" to the second and "D" to the third; any other
        // value leaves the marks as they were, and a null result throws before any branch runs.
        if (result.equals("p1")) {

            homeDefenceCheck.setVisibility(View.VISIBLE);
            outDefenceCheck.setVisibility(View.INVISIBLE);
            noDefenceCheck.setVisibility(View.INVISIBLE);
        } else if (result.equals("T")) {
            homeDefenceCheck.setVisibility(View.INVISIBLE);
            outDefenceCheck.setVisibility(View.VISIBLE);
            noDefenceCheck.setVisibility(View.INVISIBLE);
        } else if (result.equals("D")) {
            homeDefenceCheck.setVisibility(View.INVISIBLE);
            outDefenceCheck.setVisibility(View.INVISIBLE);
            noDefenceCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(this.getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_time_defence_add);
    }

    @Override
    protected void initPresenter() {
        // At runtime T erases to RoomPresenter, so this unchecked cast compiles and runs only
        // because TimeDefencePresenter is a RoomPresenter.
        mPresenter = (T) new TimeDefencePresenter(this, this);
    }

    @Override
    protected void initView() {
        TextView titleTextView = (TextView) this.findViewById(R.id.title_center);
        titleTextView.setText(StringIds.time_defence_add);
        ImageView leftImageView = (ImageView) this.findViewById(R.id.title_left_image);
        leftImageView.setBackgroundResource(R.drawable.title_btn_back);
        leftImageView.setOnClickListener(this);
        TextView rightTextView = (TextView) this.findViewById(R.id.title_right_text);
        rightTextView.setText(StringIds.common_save);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        nameEditText = (ClearPasswordEditText) this.findViewById(R.id.time_defence_edit_name);
        // Rejects emoji ranges and limits the name length
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        // LengthFilter counts UTF-16 chars, so the name is capped at 63 units after the emoji
        // filter has run.
        filters[1] = new InputFilter.LengthFilter(63);
        nameEditText.setFilters(filters);
        this.findViewById(R.id.home_defence_area).setOnClickListener(this);
        this.findViewById(R.id.out_defence_area).setOnClickListener(this);
        this.findViewById(R.id.no_defence_area).setOnClickListener(this);
        homeDefenceCheck = this.findViewById(R.id.home_defence_check);
        outDefenceCheck = this.findViewById(R.id.out_defence_check);
        noDefenceCheck = this.findViewById(R.id.no_defence_check);
        areaValueText = this.findViewById(R.id.arc_time_defence_area_setting_value);
        this.findViewById(R.id.arc_time_defence_area_setting).setOnClickListener(this);
        timeValueText = this.findViewById(R.id.arc_time_defence_time_setting_value);
        this.findViewById(R.id.arc_time_defence_time_setting).setOnClickListener(this);
        repeatValueText = this.findViewById(R.id.arc_time_defence_repeat_setting_value);
        this.findViewById(R.id.arc_time_defence_repeat_setting).setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 99 pairs with the repeat-day picker launched in onClick; 199 pairs with the
        // area picker.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            ArrayList<Integer> usefulDays = (ArrayList<Integer>) data.getSerializableExtra("usefulDays");
            // The presenter receives the list before it is sorted, and it also receives null when
            // the picker returned none.
            mPresenter.setIndexes(usefulDays);
            if (usefulDays != null) {
                // The days are sorted so the label reads in index order whatever order they were
                // ticked in, e.g. [3, 1] becomes [1, 3] before the names are looked up.
                Collections.sort(usefulDays);

                String strValue = "";
                StringBuilder daysValue = new StringBuilder();
                for (int i = 0; i < usefulDays.size(); i++) {
                    String dayValue = DefenceStringUtils.getDayName(this, usefulDays.get(i));
                    // A space is added only between names, so two days give "Name1 Name3" with no
                    // trailing space; an empty list gives "", which later blocks saving.
                    if (i == usefulDays.size() - 1) {
                        daysValue.append(dayValue);
                    } else {
                        daysValue.append(dayValue + " ");
                    }
                }
                strValue = daysValue.toString();
                repeatValueText.setText(strValue);
            } else {
                // A missing day list clears the label, and the empty repeat text then fails the
                // save check.
                repeatValueText.setText("");
            }
        } else if (requestCode == 199 && resultCode == RESULT_OK) {
            ArrayList<AreaRoomBean> beans = (ArrayList<AreaRoomBean>) data.getSerializableExtra("selectArea");
            // The whole list goes to the presenter, unselected rooms included; only the label
            // below is filtered.
            mPresenter.setRooms(beans);
            if (beans != null) {
                StringBuilder daysValue = new StringBuilder();
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isSelected()) {
                        // The separator is added only once a name is present, so selected A,
                        // unselected B and selected C give "A C".
                        if (daysValue.length() > 0) {
                            daysValue.append(" ");
                        }
                        daysValue.append(beans.get(i).getName());

                    }
                }
                areaValueText.setText(daysValue.toString());
            } else {
                areaValueText.setText("");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_left_image) {
            finish();
        } else if (viewId == R.id.title_right_text) {
            // The checks run in a fixed order and stop at the first failure, so only one toast
            // shows: name, then areas present, then any area selected, then time, then repeat.
            if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                this.showToastInfo(StringIds.device_soft_ap_step8_device_name_null, Toast.LENGTH_SHORT);
                return;
            }

            // This catches the case where the area picker was never opened, so no rooms are set,
            // as well as an empty room list.
            if (mPresenter.getRooms() == null || mPresenter.getRooms().size() <= 0) {
                this.showToastInfo(StringIds.time_defence_no_select_area, Toast.LENGTH_SHORT);
                return;
            }
            // At least one area has to be selected
            boolean selectAreas = false;
            for (AreaRoomBean roomBean : mPresenter.getRooms()) {
                if (roomBean.isSelected()) {
                    selectAreas = true;
                    break;
                }
            }
            if (!selectAreas) {
                this.showToastInfo(StringIds.time_defence_no_select_area, Toast.LENGTH_SHORT);
                return;
            }
            // Time and repeat are checked through their labels, not presenter state, so a label
            // filled another way, such as by showAccount, also passes.
            if (TextUtils.isEmpty(timeValueText.getText().toString().trim())) {
                this.showToastInfo(StringIds.time_defence_no_select_time, Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(repeatValueText.getText().toString().trim())) {
                this.showToastInfo(StringIds.time_defence_no_select_repeat, Toast.LENGTH_SHORT);
                return;
            }
            // The trimmed name goes to the presenter only after every check passes; what follows
            // is up to the presenter, which reports back through showSuccess.
            mPresenter.setTitle(nameEditText.getText().toString().trim());
        } else if (viewId == R.id.arc_time_defence_area_setting) {
            Intent intent = new Intent();
            // The presenter's name value is sent as "deviceSN", and the current rooms are sent as
            // "selectArea", which is the same key the picker sends back.
            intent.putExtra("deviceSN", mPresenter.getName());
            intent.putExtra("selectArea", mPresenter.getRooms());
            intent.setClass(this, ArcTimeDefenceAddAreaSelectActivity.class);
            goToActivityForResult(intent, 199);
        } else if (viewId == R.id.arc_time_defence_time_setting) {
            // The presenter's status, selected count, mode and index are passed as the dialog's
            // begin hour, begin minute, end hour and end minute, in that order.
            showPeriodSelectDialog(mPresenter.getStatus(), mPresenter.getSelectedCount(), mPresenter.getMode(),
                    mPresenter.getIndex(), new PeriodSelectDialog.PeriodSelectListener() {
                        @Override
                        public void onPeriodConfirm(int beginHour, int beginMinute, int endHour, int endMinute, final BaseDialogFragment dialog) {
                            // Only the start is shown, padded to two digits, so hour 7 and minute
                            // 5 give "07:05".
                            String _beginTime = String.format("%02d", beginHour) + ":"
                                    + String.format("%02d", beginMinute);
                            LogHelper.d("blue", "onPeriodConfirm time；" + _beginTime, null);
                            // All four values reach the presenter even though the label shows only
                            // the start.
                            mPresenter.setRange(beginHour,beginMinute,endHour,endMinute);
                            timeValueText.setText(_beginTime);
                            dialog.dismiss();
                        }
                    });
        } else if (viewId == R.id.arc_time_defence_repeat_setting) {
            Intent intent = new Intent();

            intent.setClass(this, ArcTimeDefenceAddWeekSelectActivity.class);
            // The presenter's current day indexes go out under "usefulDays", the same key read
            // back in onActivityResult.
            intent.putExtra("usefulDays", mPresenter.getSelectedIndexes());
            goToActivityForResult(intent, 99);
        } else if (viewId == R.id.home_defence_area) {
            // Each row stores its own code in the presenter, 0, 1 or 2, and updates the marks
            // directly, without waiting for showNote.
            mPresenter.setStatus(0);
            homeDefenceCheck.setVisibility(View.VISIBLE);
            outDefenceCheck.setVisibility(View.INVISIBLE);
            noDefenceCheck.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.out_defence_area) {
            mPresenter.setStatus(1);
            homeDefenceCheck.setVisibility(View.INVISIBLE);
            outDefenceCheck.setVisibility(View.VISIBLE);
            noDefenceCheck.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.no_defence_area) {
            mPresenter.setStatus(2);
            homeDefenceCheck.setVisibility(View.INVISIBLE);
            outDefenceCheck.setVisibility(View.INVISIBLE);
            noDefenceCheck.setVisibility(View.VISIBLE);
        }
    }

    private void showPeriodSelectDialog(int beginHour, int beginMinute, int endHour,
                                        int endMinute, PeriodSelectDialog.PeriodSelectListener listener) {
        PeriodSelectDialog periodSelectDialog = new PeriodSelectDialog();
        periodSelectDialog.setPeriodSelectListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", beginHour);
        bundle.putInt("BEGIN_MINUTE", beginMinute);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMinute);
        // With "onlyBeginTime" set, the dialog is told to ask for the start time only; the end
        // values are still placed in the bundle.
        bundle.putBoolean("onlyBeginTime", true);
        periodSelectDialog.setArguments(bundle);
        periodSelectDialog.show(getSupportFragmentManager(), "MessagePushTimeSelectDialog");
    }
}

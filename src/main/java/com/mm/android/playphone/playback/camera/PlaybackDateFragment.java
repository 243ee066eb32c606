/*
 * Lets the user pick a day and a record type on a month calendar and returns them to the caller.
 * RecordSearchPresenter is created in initPresenter and given the fragment arguments in initData.
 * The presenter calls back through setDayState to mark the days that hold records, through
 * showDate for the header, and through selectRecordType, refreshRecordTypes and
 * setRecordTypeEnabled for the type grid. Month changes, calendar taps and the year-month-day
 * dialog keep the year, month and day fields in step, and the last two pass the chosen day to the
 * presenter. The OK button saves the selection and finishes the host activity with the presenter's
 * result intent.
 */
package com.mm.android.playphone.playback.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.YearMonthDaySelectDialog;
import com.mm.android.playphone.adapter.PBRecordTypeAdapter;
import com.mm.android.playphone.playback.camera.controlviews.PBDateControlView;

import com.mm.android.DMSSVDP.R;

import app.play.mvp.TimeSearchPresenter;
import app.play.mvp.TimeSearchView;

import app.playback.RecordSearchPresenter;

import provider.AppContext;

import java.util.Date;
import java.util.HashMap;

public class PlaybackDateFragment<T extends TimeSearchPresenter> extends BaseMvpFragment<T> implements TimeSearchView, PBDateControlView.DateControlListener, View.OnClickListener, CommonTitle.OnTitleClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, YearMonthDaySelectDialog.PeriodSelectListener {
    CommonTitle title;
    PBDateControlView dateControlView;
    CalendarView calendarView;
    TextView okButton;
    View recordTypeView;
    RecyclerView recordTypeList;
    PBRecordTypeAdapter recordTypeAdapter;
    YearMonthDaySelectDialog periodDialog;
    /**
     * Last chosen date, with the month 1-based as the calendar view uses it; it seeds the
     * year-month-day dialog, and day stays 0 until a day is tapped or confirmed.
     */
    int year;
    int month;
    int day;

    private void initTitle(final View view) {
        this.title = (CommonTitle) view.findViewById(R.id.title);
        this.title.setTitleCenter(R.string.play_module_pb_selcted_filer);
        this.title.setTitleRight(R.string.common_cancel);
        this.title.setTextColorRight(R.color.color_common_default_main_bg);
        this.title.setOnTitleClickListener(this);
        // On tablets the title bar and its divider are hidden, so the cancel action is not shown
        // there.
        if (AppContext.getInstance().isPad()) {
            this.title.setVisibility(View.GONE);
            view.findViewById(R.id.title_divder).setVisibility(View.GONE);
        }
    }

    public static PlaybackDateFragment newInstance(Bundle b) {
        PlaybackDateFragment f = new PlaybackDateFragment();
        // A null bundle leaves the arguments unset, so initData then passes null to the presenter.
        if (null != b) {
            f.setArguments(b);
        }
        return f;
    }

    @Override
    public void selectRecordType(int type) {
        this.recordTypeAdapter.setSelectedType(type);
    }

    @Override
    public void showDate(String date) {
        // Passes no sum and a flag of -1, so only the date text is set.
        dateControlView.setDateInfo(date, null, -1);
    }

    @Override
    public void refreshRecordTypes(boolean isShowAll) {
        recordTypeAdapter.setData(this.mPresenter.getRecordTypes(isShowAll));
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Stores the tapped day so the dialog can open on it, then hands the presenter that day's
        // time taken from the calendar's millis.
        this.month = calendar.getMonth();
        this.day = calendar.getDay();
        this.year = calendar.getYear();
        LogHelper.d("alex", "onCalendarSelect year:" + year + "--month:" + this.month + "--day:" + day, null);
        Date date = new Date(calendar.getTimeInMillis());
        ((TimeSearchPresenter) mPresenter).setDate(date);
    }

    @Override
    public void setDayState(int year, int month, boolean[] dates) {
        // Each true entry at index i marks day i + 1 of the given month with a coloured scheme,
        // keyed by the calendar's string form; for dates {false, true, true}, days 2 and 3 get
        // markers. The whole map is then set on the calendar view in one call.
        HashMap<String, Calendar> map = new HashMap<>();
        int dateTmp = 0;
        for (boolean date : dates) {
            if (date) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(dateTmp + 1);
                calendar.setSchemeColor(getActivity().getResources().getColor(R.color.color_common_btn_delete_bg_h));
                calendar.addScheme(new Calendar.Scheme());
                calendar.addScheme(getActivity().getResources().getColor(R.color.color_common_btn_delete_bg_h), "");
                map.put(calendar.toString(), calendar);
            }
            dateTmp++;
        }
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onInfoClick() {
        // Opens the dialog at the last stored date, with this fragment receiving the confirmed
        // pick in onPeriodConfirm.
        showPeriodDialog(year, month, day, this);
    }

    private void showPeriodDialog(int year, int month, int day, YearMonthDaySelectDialog.PeriodSelectListener listener) {
        periodDialog = new YearMonthDaySelectDialog();
        periodDialog.setPeriodSelectListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("begin_year", year);
        bundle.putInt("begin_month", month);
        bundle.putInt("begin_day", day);
        periodDialog.setArguments(bundle);
        periodDialog.show(getActivity().getSupportFragmentManager(), "MessagePushTimeSelectDialog");
    }

    private void confirmSelection() {
        ((TimeSearchPresenter) this.mPresenter).saveSelection();
        this.getActivity().setResult(Activity.RESULT_OK, ((TimeSearchPresenter) this.mPresenter).buildResultIntent());
        this.getActivity().finish();
    }

    @Override
    public void setRecordTypeEnabled(boolean b) {
        recordTypeList.setEnabled(b);
        // While disabled, the type grid is drawn at half opacity.
        recordTypeList.setAlpha(b ? 1.0f : 0.5f);
    }

    @Override
    public void updateNextEnabled(boolean b) {

    }

    @Override
    public void previous() {
        // The arrows page the calendar view one month back or forward.
        this.calendarView.scrollToPre();
    }

    @Override
    public void next() {
        this.calendarView.scrollToNext();
    }

    @Override
    public void setSelectedDate(Date date) {
        java.util.Calendar calendar = TimeUtils.date2Calendar(date);
        // java.util.Calendar counts months from 0 while the calendar view counts from 1, hence the
        // + 1.
        this.calendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DATE));
    }

    @Override
    protected void initData() {
        Bundle b = getArguments();
        ((TimeSearchPresenter) this.mPresenter).dispatchBundleData(b);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new RecordSearchPresenter<>(this);
    }

    @Override
    protected void initView(View v) {
        initTitle(v);
        initDateControl(v);
        initRecordTypeList(v);
        initOkButton(v);
    }

    private void initDateControl(View v) {
        this.dateControlView = v.findViewById(R.id.date_view);
        // The month picker steps months with the arrows and names no record type.
        this.dateControlView.showPrevNext();
        this.dateControlView.hideRecordType();
        this.dateControlView.resetDateStyle();
        this.dateControlView.setListener(this);
        this.calendarView = v.findViewById(R.id.calendarView);
        this.calendarView.setOnMonthChangeListener(this);
        this.calendarView.setOnCalendarSelectListener(this);
    }

    private void initOkButton(View v) {
        this.okButton = (TextView) v.findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
    }

    private void initRecordTypeList(View v) {
        this.recordTypeList = (RecyclerView) v.findViewById(R.id.record_type_list);
        // The grid starts with every record type, and the adapter reports picks straight to the
        // presenter; the cast matches the RecordSearchPresenter created in initPresenter.
        this.recordTypeAdapter = new PBRecordTypeAdapter(getActivity(), this.mPresenter.getRecordTypes(true));
        this.recordTypeAdapter.setListener((RecordSearchPresenter) this.mPresenter);
        // Record types are laid out three to a row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        this.recordTypeList.setLayoutManager(manager);
        this.recordTypeList.setAdapter(recordTypeAdapter);
        this.recordTypeView = v.findViewById(R.id.record_type_view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is set before inflating: a rounded white shape on tablets, the
        // page colour on phones.
        if (AppContext.getInstance().isPad()) {
            getActivity().getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_corner_white_15dp));
        } else {
            getActivity().getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.color.color_common_all_page_bg));
        }
        return inflater.inflate(R.layout.play_playback_date_picker_fragment, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            confirmSelection();
        }
    }

    //点击标题
    @Override
    public void onCommonTitleClick(int id) {
        // Only title id 2 closes the host activity, and no result is set here.
        if (id == 2) {
            this.getActivity().finish();
        }
    }

    @Override
    public void onPeriodConfirm(int year, int month, int day, BaseDialogFragment fragment) {
        LogUtil.d("jordan", "onPeriodConfirm year:" + year + "--month:" + month + "--day:" + day);
        this.year = year;
        this.month = month;
        this.day = day;
        // Builds a calendar-view date from the dialog's pick so that its millis can go to the
        // presenter once the view has scrolled to the same day.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendarView.scrollToCalendar(this.year, this.month, this.day);
        Date date = new Date(calendar.getTimeInMillis());
        ((TimeSearchPresenter) mPresenter).setDate(date);
        // The header joins year and month with a slash and no padding, so month 5 shows as 5
        // rather than 05.
        showDate(year + "/" + month);
        fragment.dismiss();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        LogHelper.d("alex", "onCalendarOutOfRange year:", null);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Day is left unchanged, so the dialog may reopen on a day carried over from another
        // month.
        this.year = year;
        this.month = month;
        this.showDate(year + "/" + month);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.YEAR, year);
        // Converts the view's 1-based month to java.util.Calendar's 0-based month before checking
        // whether it is the current month or later. That answer feeds updateNextEnabled, and the
        // presenter then queries that month's records.
        c.set(java.util.Calendar.MONTH, month - 1);
        this.updateNextEnabled(TimeUtils.isCurrentMonthOrLater(c));
        ((TimeSearchPresenter) this.mPresenter).queryRecords(year, month);
    }
}

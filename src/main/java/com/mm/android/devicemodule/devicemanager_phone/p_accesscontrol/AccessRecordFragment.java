/*
 * Shows one day of door-open records for a device in a plain ListView, asking RecordPresenter for
 * that day when the page's data is loaded. Answers arrive through the AccessOpenView callbacks,
 * and each answer replaces the shown records. The endTime of the latest answer is kept in
 * findHandle and passed to deleteRecord on destroy if it is nonzero.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapter.AccessRecordAdapter;
import app.contract.AccessOpenView;
import app.device.presenter.RecordPresenter;

/**
 * One day's page of the door-open record screen: the records of the "device" argument on the
 * "date" argument, read through RecordPresenter when the page is made.
 */
public class AccessRecordFragment extends BaseMvpFragment<RecordPresenter> implements AccessOpenView {
    /**
     * The count passed to queryRecords for the day's single query.
     */
    private static final int PAGE_SIZE = 100;
    private AccessRecordAdapter adapter;
    /**
     * Stays zero until the presenter answers, so a page destroyed before any answer skips
     * deleteRecord.
     */
    private long findHandle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is a bare ListView; initView casts it back to attach the adapter.
        return new ListView(inflater.getContext());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        adapter = new AccessRecordAdapter(new ArrayList<AccessControlOpenRecord>(), getContext());
        ((ListView) view).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both arguments come from the pager adapter, and the date must be present because
        // Calendar.setTime reads it directly.
        Device device = (Device) getArguments().getSerializable("device");
        Calendar day = Calendar.getInstance();
        day.setTime((Date) getArguments().getSerializable("date"));
        if (device != null) {
            // Calendar.MONTH is zero-based, so one is added: a date in March gives month 3. The
            // remaining zeros are passed unchanged.
            mPresenter.queryRecords(device, 0, PAGE_SIZE, 0, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), 0, 0);
        }
    }

    @Override
    public void showAccessOpenRecords(List<AccessControlOpenRecord> records, long endTime) {
        // Each answer overwrites the kept value, so only the most recent one reaches deleteRecord
        // in onDestroy.
        findHandle = endTime;
        adapter.setRecords(records);
    }

    @Override
    public void appendAccessOpenRecords(List<AccessControlOpenRecord> records, long endTime) {
        // A following page is handled like a first answer, so its records replace the list rather
        // than extend it.
        showAccessOpenRecords(records, endTime);
    }

    @Override
    public void selectAccessOpen(int index) {
        // A selection empties the shown list.
        adapter.setRecords(new ArrayList<AccessControlOpenRecord>());
    }

    @Override
    public void onDestroy() {
        // Only a nonzero value taken from an answer is handed back to the presenter.
        if (findHandle != 0) {
            mPresenter.deleteRecord(findHandle);
        }
        super.onDestroy();
    }
}

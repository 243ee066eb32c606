package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.contract.AccessOpenView;
import app.device.presenter.RecordPresenter;
import app.resources.IdRes;
import app.resources.LayoutRes;
import provider.AppContext;

/**
 * One day of an access-control device's door-open records (arguments "device" and "date"): the
 * day's records up to now, newest find first, one row each with the time and the card.
 */
public class AccessRecordFragment extends BaseMvpFragment<RecordPresenter> implements AccessOpenView {
    private static final int PAGE_SIZE = 30;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private long findHandle;

    public static AccessRecordFragment newInstance(Device device, Date date) {
        AccessRecordFragment fragment = new AccessRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.device_module_access_record_page, container, false);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, rows);
        ((ListView) view.findViewById(IdRes.access_record_list)).setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        Device device = (Device) getArguments().getSerializable("device");
        Date date = (Date) getArguments().getSerializable("date");
        if (device == null || date == null) {
            return;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        mPresenter.queryRecords(device, 0, PAGE_SIZE, 0, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), 23, 59);
    }

    @Override
    public void onDestroyView() {
        if (findHandle != 0) {
            mPresenter.deleteRecord(findHandle);
        }
        super.onDestroyView();
    }

    @Override
    public void showAccessOpenRecords(List<AccessControlOpenRecord> records, long findHandle) {
        rows.clear();
        appendAccessOpenRecords(records, findHandle);
    }

    @Override
    public void appendAccessOpenRecords(List<AccessControlOpenRecord> records, long findHandle) {
        this.findHandle = findHandle;
        if (records != null) {
            for (AccessControlOpenRecord record : records) {
                rows.add(DateFormat.format("HH:mm:ss", record.openTime) + "  " + record.cardNumber);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectAccessOpen(int errorCode) {
        showToastInfo(AppContext.getErrorHelper().getErrorMessage(getContext(), errorCode, ""));
    }
}

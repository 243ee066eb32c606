/*
 * Shows the test-mode entries of one area. An AlarmPartPresenter3 is created, given the launch
 * intent and asked to refreshData. Entries come back through showTestModes and the title through
 * showTestModeName. Rows reach the same presenter through the adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.TestModeAreaPartsAdapter;

import com.mm.android.mobilecommon.entity.arc.ArcTestModeBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;

import java.util.List;

import app.contract.RefreshPresenter;
import app.contract.ArcTestModeView;

import app.device.presenter.AlarmPartPresenter3;

public class ArcTestModeAreaActivity<T extends RefreshPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ArcTestModeView {

    private ListView partsList;
    private TestModeAreaPartsAdapter adapter;
    private TextView titleText;

    @Override
    public void showTestModes(List<ArcTestModeBean> testModeBeans) {
        adapter.setData(testModeBeans);
        partsList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The adapter is built before dispatch and refresh, so showTestModes finds it. The cast
        // ties the adapter to AlarmPartPresenter3 whatever T is.
        adapter = new TestModeAreaPartsAdapter(this, R.layout.test_mode_area_parts_item, (AlarmPartPresenter3) mPresenter);
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.refreshData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_test_mode_area);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmPartPresenter3<>(this, this);
    }

    @Override
    protected void initView() {
        // No fixed title is set; the reference is kept so showTestModeName can fill it in later.
        titleText = (TextView) findViewById(R.id.title_center);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        partsList = (ListView) findViewById(R.id.test_mode_area_parts_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    public void showTestModeName(String name) {
        titleText.setText(name);
    }
}

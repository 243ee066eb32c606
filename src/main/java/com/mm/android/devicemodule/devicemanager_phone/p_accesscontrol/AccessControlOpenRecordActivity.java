/*
 * Shows one device's open-door history as a pager with one page per date in a date bar. onCreate
 * reads the device from the device extra and builds the pager adapter with it, then binds the
 * views and gives the adapter the date bar's dates. Swiping between pages is off, so the page
 * changes only when a day is picked in the date bar. The screen opens at the position returned by
 * selectLastPosition.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter.AccessRecordFragmentPagerAdapter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.mobilecommon.widget.ViewPagerNoCache;

import java.util.Date;
import java.util.List;

public class AccessControlOpenRecordActivity extends BaseFragmentActivity implements MessageDateView.OnDayChangeListener, View.OnClickListener {

    private MessageDateView dateView;
    private TextView titleText;
    private ViewPagerNoCache viewPager;
    private AccessRecordFragmentPagerAdapter pagerAdapter;
    private Device device;

    private void initTitleBar() {
        titleText = findViewById(R.id.title_center);
        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        titleText.setText(getResources().getString(StringIds.device_function_open_door_record));
    }

    /**
     * Moves the pager, with animation, to the page for a date-bar position. It does nothing when
     * there are no dates or the index is past the end.
     */
    private void selectDate(int index) {
        List<Date> list = dateView.getDateList();
        if (list == null || index >= list.size()) {
            return;
        }
        viewPager.setCurrentItem(index, true);
    }

    /*******
     *
     * 功能: 处理接收的数据对象
     */
    private void initData() {
        Intent intent = getIntent();
        if (getIntent() != null) {
            device = (Device) intent.getSerializableExtra("device");
        }
        // The adapter is created even if no device extra was supplied.
        pagerAdapter = new AccessRecordFragmentPagerAdapter(getSupportFragmentManager(), device);
    }

    /**
     * Needs pagerAdapter, so it must run after initData, as onCreate does.
     */
    protected void initView() {
        initTitleBar();
        viewPager = findViewById(R.id.alarm_message_viewpager);
        dateView = findViewById(R.id.alarm_message_date_view);
        dateView.setNeedMouthView(true);
        dateView.setDayChangeListener(this);
        // Paging is driven only by the date bar, so each page always matches the selected day.
        viewPager.slidePageEnable(false);
        // each page is the date bar's day at its position
        pagerAdapter.setDates(dateView.getDateList());
        viewPager.setAdapter(pagerAdapter);
        int position = dateView.selectLastPosition();
        selectDate(position);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_activity_access_control_open_record);
        initData();
        initView();
    }

    @Override
    public void onDayChangeClick(int position, Date date) {
        selectDate(position);
    }
}

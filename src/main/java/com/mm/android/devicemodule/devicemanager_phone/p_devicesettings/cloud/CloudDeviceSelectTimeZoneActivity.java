/*
 * Shows the city list from CityHelper as a list of time zones to choose from. The row at the
 * "AreaIndex" extra (default 0) is highlighted and scrolled into view. Tapping a row marks it in
 * the adapter and returns the adapter's selected city as the "city" extra with RESULT_OK. The back
 * arrow finishes with no result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.base.BaseActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import adapter.TimeZoneAdapter;

/**
 * 云设备时区选择Activity
 */

public class CloudDeviceSelectTimeZoneActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TimeZoneAdapter adapter;
    private ListView timeZoneList;
    /**
     * Index from the caller; it is used only to highlight and scroll to a row, and is never
     * returned.
     */
    private int selectedIndex;

    private void initListView() {
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(StringIds.cloud_add_device_time_zone);
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_back_btn_s);
        titleLeftImage.setOnClickListener(this);

        timeZoneList = (ListView) findViewById(R.id.time_zone_list);
        timeZoneList.setAdapter(adapter);
        timeZoneList.setOnItemClickListener(this);
    }

    /**
     * Needs initData and initListView to have run first, since it uses both the adapter and the
     * list.
     */
    private void restoreSelection() {
        adapter.setSelectedIndex(selectedIndex);
        timeZoneList.setSelection(selectedIndex);
    }

    private void initData() {
        // The adapter must exist before initListView attaches it to the list.
        adapter = new TimeZoneAdapter(this, CityHelper.getHelper().getCityList(this));
        selectedIndex = getIntent().getIntExtra("AreaIndex", 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_settings_choose_timezone);
        initData();
        initListView();
        restoreSelection();
    }

    @Override
    public void onItemClick(AdapterView<?> adaptview, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        // The selected index is set first so that getSelectedCity reads the tapped row.
        intent.putExtra("city", adapter.getSelectedCity());
        setResult(RESULT_OK, intent);
        finish();
    }
}

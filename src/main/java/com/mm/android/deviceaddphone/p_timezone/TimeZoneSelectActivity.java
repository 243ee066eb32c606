/*
 * Shows the city list from CityHelper with the current city highlighted and scrolled into view,
 * then returns the tapped city to the caller. AreaIndexPresenter reads the starting index from the
 * launching intent, and getCount supplies that index to both the adapter and the list. A tap
 * returns the city in the "city" extra with RESULT_OK. The title back button finishes with no
 * result set.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.devicesetup.AreaIndexPresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.CountPresenter;
import app.ui.EmptyStateView;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import adapter.TimeZoneAdapter;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

public class TimeZoneSelectActivity<T extends CountPresenter> extends BaseMvpActivity<T>
        implements EmptyStateView, View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView timeZoneList;
    private TimeZoneAdapter cityAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_settings_choose_timezone_phone);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringRes2.cloud_add_device_time_zone);

        ImageView leftBackBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBackBtn.setBackgroundResource(R.drawable.title_btn_back);
        leftBackBtn.setOnClickListener(this);

        timeZoneList = (ListView) findViewById(R.id.time_zone_list);
        timeZoneList.setOnItemClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaIndexPresenter<>(this);
    }

    @Override
    protected void initData() {
        cityAdapter = new TimeZoneAdapter(this, CityHelper.getHelper().getCityList(this));
        // Dispatch must happen before the getCount calls below so that the index read from the
        // intent is the one applied.
        mPresenter.dispatchIntentData(getIntent());

        timeZoneList.setAdapter(cityAdapter);

        // The same count is used to highlight the row and to scroll the list to it.
        cityAdapter.setSelectedIndex(mPresenter.getCount());
        timeZoneList.setSelection(mPresenter.getCount());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is set before getSelectedCity so that the returned city is the tapped row;
        // notifyDataSetChanged redraws the highlight before finish.
        cityAdapter.setSelectedIndex(position);
        cityAdapter.notifyDataSetChanged();

        Intent data = new Intent();
        data.putExtra("city", cityAdapter.getSelectedCity());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

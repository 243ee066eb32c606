/*
 * Lists a device's areas and opens ArcTestModeAreaActivity for the one tapped. An
 * AreaRoomPresenter2 receives the launch intent, then clearName is called. The list arrives
 * through showRoomList, which loads the adapter and attaches it to the ListView. Tapping a row
 * forwards that area and the presenter's name to the next screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.TestModeAreaAdapter;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import app.contract.NamePresenter;
import app.contract.RoomListView;

import app.device.presenter.AreaRoomPresenter2;

public class ArcTestModeActivity<T extends NamePresenter> extends BaseMvpActivity<T> implements View.OnClickListener,
        RoomListView, AdapterView.OnItemClickListener {

    private TestModeAreaAdapter adapter;
    private ListView areaList;

    @Override
    public void showRoomList(List<AreaRoomBean> areaRoomBeans) {
        // The adapter is reattached every time data arrives, so each delivery redraws the whole
        // list.
        adapter.setData(areaRoomBeans);
        areaList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The adapter is created before clearName, so a showRoomList callback made from that call
        // already finds it.
        adapter = new TestModeAreaAdapter(this, R.layout.test_mode_area_item);
        mPresenter.clearName();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_test_mode);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaRoomPresenter2<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.gate_area);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        areaList = (ListView) findViewById(R.id.test_mode_area_list);
        areaList.setOnItemClickListener(this);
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
        AreaRoomBean areaRoomBean = adapter.getItem(position);
        // An area whose zone list is null or empty, for example size 0, shows a toast instead of
        // opening the next screen.
        if (null != areaRoomBean.getZone() && areaRoomBean.getZone().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("areaRoomBean", areaRoomBean);
            // The "deviceSN" extra carries whatever the presenter's getName returns.
            intent.putExtra("deviceSN", mPresenter.getName());
            intent.setClass(this, ArcTestModeAreaActivity.class);
            startActivity(intent);
        } else {
            showToastInfo(StringIds.area_not_has_part, 0);
        }
    }
}

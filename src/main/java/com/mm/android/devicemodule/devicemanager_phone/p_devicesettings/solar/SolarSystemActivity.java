/*
 * Shows a pull-to-refresh list of solar controller items for one device, loaded through a
 * presenter that reports back via showMemberListPage. initData hands the launching Intent to the
 * presenter and asks it for device info, and each swipe repeats that request. Tapping an online
 * item opens SolarSystemDetailActivity with the item, the device info and every listed name. A
 * rename returned from that screen is applied to the local list by id without reloading. initData
 * uses the views found in initView, so initView must run first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.DeviceInfoPresenter;
import app.contract.MemberListView;

import app.device.presenter.SolarSystemPresenter2;

import adapter.SolarSystemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SolarSystemActivity<T extends DeviceInfoPresenter> extends BaseMvpActivity<T>
        implements MemberListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private ListView mListView;
    private List<SolarSystemItem> mSolarlist;
    private SolarSystemAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvCenter;
    private LinearLayout mEmptyLayout;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, which is how refresh results reach
        // showMemberListPage.
        mPresenter = (T) new SolarSystemPresenter2(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_solar_system_list);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initRefreshLayout();
        initListView();
    }

    private void initTitleBar() {
        ImageView mImageViewLeft = (ImageView) findViewById(R.id.title_left_image);
        mImageViewLeft.setBackgroundResource(R.drawable.title_btn_back);
        mImageViewLeft.setVisibility(View.VISIBLE);
        mImageViewLeft.setOnClickListener(this);
        mTvCenter = (TextView)this.findViewById(R.id.title_center);
        mTvCenter.setText(StringIds.solar_list_title);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.solar_list_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_common_default_main_bg);
        mSwipeRefreshLayout.setEnabled(true);
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.solar_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SolarSystemItem item = (SolarSystemItem) parent.getItemAtPosition(position);
                if (null == item) {
                    return;
                }
                // The tapped row's position is stored on the item before it is sent to the detail
                // screen.
                item.setPos(position);
                // Offline controllers only get a toast; no detail screen is opened for them.
                if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE) {
                    showToastInfo(StringIds.solar_controller_offline);
                    return;
                }
                Intent intent = new Intent();
                item.setmDevice(mPresenter.getDeviceInfo());
                // Every name in the current list, the tapped item's own included, is added to the
                // item, so it carries all names shown in the list.
                for (int i=0;i<mSolarlist.size();i++){
                    item.addItemName(mSolarlist.get(i).getName());
                }
                intent.putExtra("solar_item", item);
                intent.setClass(SolarSystemActivity.this, SolarSystemDetailActivity.class);
                // Request code 209 is the value onActivityResult checks before applying a rename.
                goToActivityForResult(intent,209);
            }
        });
        mEmptyLayout = (LinearLayout) findViewById(R.id.solar_list_empty_list);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list; rows appear only once showMemberListPage supplies
        // one.
        mSolarlist = new ArrayList<>();
        mAdapter = new SolarSystemAdapter(this, R.layout.device_module_solar_row_item,
                mSolarlist);
        mListView.setAdapter(mAdapter);
        // The spinner shows until showMemberListPage turns it off, on both success and failure.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.refreshDeviceInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    public void showMemberListPage(List list, int msgId) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideProgressDialog();
        // A null list means the load failed: two message ids get their own toast, any other id
        // shows none, and the empty layout replaces the list. A non-null but empty list still
        // shows the list view.
        if (null == list) {
            if (msgId == 3149813) {
                showToastInfo(StringIds.common_connect_failed);
            } else if (msgId == 3149812) {
                showToastInfo(StringIds.cloud_device_list_refresh_fail_toast);
            }
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The field is replaced by the presenter's list so that later clicks and renames work
            // on the same list the adapter shows.
            mSolarlist = list;
            mAdapter.setItems(list);
            mAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rename is applied only for result 212 on request 209, and only when both the id and
        // the new name are present.
        if((resultCode ==  212) && (209 == requestCode)){
            String id = data.getStringExtra("solar_id");
            String name = data.getStringExtra("new_solar_name");
            if(null!=id && null!=name) {
                updateSolarName(id, name);
            }
        }
    }

    /**
     * Sets the new name on every item whose id matches and leaves the rest unchanged; the adapter
     * is then refreshed from the same list.
     */
    private void updateSolarName(String id, String name){
        for (ListIterator<SolarSystemItem> iterator = mSolarlist.listIterator();
             iterator.hasNext();
        ) {
            SolarSystemItem ss = iterator.next();
            if (ss.getId().equals(id)) {
                ss.setName(name);
                iterator.set(ss);
            }
        }
        mAdapter.setItems(mSolarlist);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The empty layout is hidden at the start of a refresh; showMemberListPage shows it again
        // if the reload fails.
        mEmptyLayout.setVisibility(View.GONE);
        mPresenter.refreshDeviceInfo();
    }

}

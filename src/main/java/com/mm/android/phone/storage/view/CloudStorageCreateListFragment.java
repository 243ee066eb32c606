/*
 * Shows the devices supplied by the presenter in an expandable list with one group per device.
 * Tapping a child opens that channel through CloudChannelHelper. A search bar swaps the full list
 * for a case-insensitive name filter that starts out empty. Every exit from search (picking a
 * channel, cancel, onStop) clears the text before it restores the presenter's full list. Expanding
 * or collapsing a group resizes the list view by hand from measured row heights, so the list's
 * layout params carry an explicit height.
 */
package com.mm.android.phone.storage.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.MyExpandableListView;
import com.mm.android.phone.main.CCTVMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.cloud.ui.CloudStorageAdapter;
import app.common.util.CloudChannelHelper;
import app.cloud.auth.ContentView;
import app.cloud.auth.DeviceListPresenter;
import app.keyevent.KeyEventListener;

public class CloudStorageCreateListFragment<T extends DeviceListPresenter> extends BaseMvpFragment<T> implements
        KeyEventListener, ContentView {

    /**
     * Its device list is swapped between the presenter's full list, a filtered copy and an empty
     * list; group positions in the listeners always index whichever list is current.
     */
    private CloudStorageAdapter deviceAdapter;
    private MyExpandableListView deviceListView;
    private ClearPasswordEditText searchEdit;
    private LinearLayout searchCancelLayout;
    private RelativeLayout searchNormalLayout;
    private RelativeLayout searchLayout;
    private View title;
    private View searchView;
    private View noDeviceLayout;
    private TextView tipsView;

    @Override
    protected void initPresenter() {
        // The concrete presenter is cast to the type parameter unchecked; it receives this
        // fragment as its view.
        mPresenter = (T) new app.presenter.DeviceListPresenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.create_cloud_storage_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Clears the keep-screen-on flag on the host window, so the screen can turn off
            // normally while this page is shown.
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        initSearchViews(rootView);
        initDeviceList(rootView);
        initNoDeviceLayout(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getActivity() instanceof CCTVMainActivity) {
            ((CCTVMainActivity) getActivity()).openCloudLogin(false);
        }

        // Returns false in every case, including after handling back, so the key event is not
        // reported as consumed.
        return false;
    }

    private void initDeviceList(View rootView) {
        tipsView = (TextView) rootView.findViewById(R.id.cloud_tips);
        deviceListView = (MyExpandableListView) rootView.findViewById(R.id.cloud_storage_elv);
        deviceAdapter = new CloudStorageAdapter(getActivity(), mPresenter.getDeviceList());
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setGroupIndicator(null);
        deviceListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The serial number is read from the adapter's current list, which may be a
                // filtered subset, before that list is reset below; after the reset the same group
                // position would point into the full list.
                String sn = deviceAdapter.getDeviceList().get(groupPosition).getDeviceEntity().getSN();
                CloudChannelHelper.openChannel(getActivity(), childPosition, sn);

                searchLayout.setVisibility(View.GONE);
                searchNormalLayout.setVisibility(View.VISIBLE);
                searchCancelLayout.setVisibility(View.GONE);

                // Clearing the text fires the watcher, which empties the list, so the full list
                // must be restored after this call and not before.
                searchEdit.setText("");
                hideSoftKeyBoard();
                deviceAdapter.setDeviceList(mPresenter.getDeviceList());
                deviceAdapter.notifyDataSetChanged();
                // Loops over the full list's size, which the adapter holds again at this point, so
                // every group is collapsed.
                for (int index = 0; index < CloudStorageCreateListFragment.this.deviceAdapter.getDeviceList()
                        .size(); index++) {
                    deviceListView.collapseGroup(index);
                }
                return false;
            }
        });
        deviceListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Groups without channel entities are skipped, because the height helpers measure
                // the group's first child view.
                if (deviceAdapter.getDeviceList().get(groupPosition).getChannelEntities() == null)
                    return;
                expandListToChild(deviceListView, groupPosition);
                // Runs after the incremental resize and sets the height again from every row the
                // list currently shows.
                fitListHeight(deviceListView);
            }
        });

        deviceListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

                if (deviceAdapter.getDeviceList().get(groupPosition).getChannelEntities() == null)
                    return;
                shrinkListToChild(deviceListView, groupPosition);
                fitListHeight(deviceListView);
            }
        });
    }

    private void initNoDeviceLayout(View rootView) {
        noDeviceLayout = rootView.findViewById(R.id.cloud_no_device_layout);
    }

    private void initSearchViews(View rootView) {
        searchView = rootView.findViewById(R.id.alarm_device_search_layout);
        searchNormalLayout = (RelativeLayout) rootView.findViewById(R.id.device_search_normal);
        searchNormalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
                searchNormalLayout.setVisibility(View.GONE);
                searchCancelLayout.setVisibility(View.VISIBLE);
                searchEdit.requestFocus();

                showSoftKeyBoard();

                title.setVisibility(View.GONE);
                // The list stays empty until the user types a keyword.
                deviceAdapter.setDeviceList(new ArrayList<DeviceListBean>());
                deviceAdapter.notifyDataSetChanged();
            }
        });
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.device_search_search);

        searchCancelLayout = (LinearLayout) rootView.findViewById(R.id.device_search_cancel);
        searchCancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
                searchNormalLayout.setVisibility(View.VISIBLE);
                searchCancelLayout.setVisibility(View.GONE);

                searchEdit.setText("");
                hideSoftKeyBoard();
                deviceAdapter.setDeviceList(mPresenter.getDeviceList());
                deviceAdapter.notifyDataSetChanged();
                title.setVisibility(View.VISIBLE);
            }
        });
        searchEdit = (ClearPasswordEditText) rootView.findViewById(R.id.device_search_search_edit);
        // Any non-empty text filters from scratch against the presenter's full list, so deleting
        // characters widens the result again; empty text shows no devices rather than all of them.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    filterDevices(s.toString());
                } else {
                    deviceAdapter.setDeviceList(new ArrayList<DeviceListBean>());
                    deviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTitleBar(View rootView) {
        title = rootView.findViewById(R.id.create_cloud_storage_title);
        ImageView leftImage = (ImageView) rootView.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity, unlike the back key, which asks
                // a CCTVMainActivity host to open the cloud login.
                getActivity().finish();
            }
        });

        ((TextView) rootView.findViewById(R.id.title_center)).setText(R.string.cloud_no_package_go_buy);
        ImageView rightImage = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The search text is cleared first because the watcher then empties the list; the full
        // list is restored afterwards so the page shows every device when it returns.
        searchEdit.setText("");
        deviceAdapter.setDeviceList(mPresenter.getDeviceList());
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The presenter reads the fragment arguments before its device list is checked, so the
        // empty or non-empty branch reflects those arguments.
        mPresenter.dispatchBundleData(getArguments());
        // With no devices, the no-device layout replaces the search bar and tips; this uses views
        // assigned during initView.
        if (mPresenter.getDeviceList().size() > 0) {
            noDeviceLayout.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            noDeviceLayout.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is hidden while searching; this shows it again when the page resumes, and the
        // null check covers the case where the title view has not yet been assigned.
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据关键字过滤设备
     */
    private void filterDevices(String keyWord) {
        // A new list is built each time, so the presenter's list is never modified by filtering.
        List<DeviceListBean> list = new ArrayList<DeviceListBean>();

        for (int i = 0; i < mPresenter.getDeviceList().size(); i++) {
            DeviceListBean deviceEntity = mPresenter.getDeviceList().get(i);
            // The match is a case-insensitive substring test: the keyword "cam" upper-cases to
            // "CAM" and matches a device named "Front Camera".
            if (deviceEntity.getDeviceEntity().getDeviceName().toUpperCase().contains(keyWord.toUpperCase())) {
                list.add(deviceEntity);
            }
        }

        if (deviceAdapter != null) {
            deviceAdapter.setDeviceList(list);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    public void fitListHeight(ListView listView) {

        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated without a recycled view and measured with a zero spec on both
            // axes, i.e. unconstrained, to get its natural height.
            View listItem = adapter.getView(i, null, listView);
            if (listItem != null) {
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the row heights plus one divider between each pair of rows: three rows of
        // 100px with a 2px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        // The list's layout params must be MarginLayoutParams, or this cast throws; all margins
        // are then reset to zero.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    public static void shrinkListToChild(ExpandableListView expListView, int groupPosition) {
        ExpandableListAdapter listAdapter = expListView.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        // Only the first child of the group is inflated and measured, and its height stands in for
        // every child in the group.
        View groupItem = listAdapter.getChildView(groupPosition, 0, true, null, expListView);

        int totalHeight = 0;
        groupItem.measure(0, 0);
        for (int i = 0; i < listAdapter.getChildrenCount(groupPosition); i++) {
            // Subtracts the first child's height once per child: 4 children measured at 60px
            // remove 240px from the current explicit height.
            totalHeight += groupItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = expListView.getLayoutParams();
        params.height = params.height - totalHeight;
        expListView.setLayoutParams(params);
    }

    public static void expandListToChild(ExpandableListView exlv, int parentItem) {
        ExpandableListAdapter listAdapter = exlv.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        // As in shrinkListToChild, the group's first child is measured once and used as the height
        // of all its children.
        View groupItem = listAdapter.getChildView(parentItem, 0, true, null, exlv);

        int totalHeight = 0;
        groupItem.measure(0, 0);
        for (int i = 0; i < listAdapter.getChildrenCount(parentItem); i++) {
            totalHeight += groupItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = exlv.getLayoutParams();
        // Adds the same amount that shrinkListToChild removes, so an expand followed by a collapse
        // of one group returns the height to its earlier value.
        params.height = params.height + totalHeight;
        exlv.setLayoutParams(params);
    }
}

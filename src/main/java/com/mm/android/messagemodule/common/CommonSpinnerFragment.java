/*
 * Shows a list of CommonSpinnerItem rows for single or multiple choice inside a fragment. The
 * items, title, mode and event id come from the fragment arguments in initData. The row positions
 * chosen are kept in selectedIds. On a confirmed result they are packed with the event id and
 * optional Device into a Bundle, broadcast as a CommonSpinerEvent, and the fragment pops itself
 * off the back stack. initView must set rootView before initData runs, since initData goes through
 * initList and initTitle, which find views through rootView.
 */
package com.mm.android.messagemodule.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import adapter.CommonSpinnerAdapter;
import com.mm.android.mobilecommon.dmss.event.CommonSpinerEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

/**
 * 通用的单选或多选的List页面
 */

public class CommonSpinnerFragment extends BaseMvpFragment {

    private String title;
    /**
     * 是否多选
     */
    private boolean multiSelect;
    //返回的事件id
    private int eventId;

    /**
     * 选中的条目
     */
    private ArrayList<Integer> selectedIds;
    /**
     * 要显示的条目
     */
    private ArrayList<CommonSpinnerItem> items;
    private ListView listView;
    private CommonSpinnerAdapter adapter;
    private View rootView;
    /**
     * 是否是来自本地配置
     */
    private boolean fromLocalSetting;

    /**
     * 本地配置时传入的device对象
     */
    private Device device;


    /**
     * 返回结果
     * @param resultCode 操作结果
     */
    private void returnResult(int resultCode){
        Bundle bundle = new Bundle();
        // selectedIds holds row positions rather than item ids, under the same key initData reads
        // them back from.
        bundle.putIntegerArrayList("item_selected_ids", selectedIds);
        bundle.putInt("eventId",eventId);
        // Device is attached only when the arguments carried one.
        if (device != null) {
            bundle.putSerializable("Device",device);
        }

        // A cancelled result sends no event, so listeners hear nothing, but the fragment is still
        // popped below.
        if (resultCode == Activity.RESULT_OK) {
            LogHelper.d("blue", "go back", null);
            CommonSpinerEvent event = new CommonSpinerEvent("", bundle);
            event.notifyEvent();
            if(fromLocalSetting){
                onLocalSettingDone();
            }
        }
        // Runs on every path, so any result, confirmed or cancelled, closes this page.
        getFragmentManager().popBackStack();
    }


    private void onLocalSettingDone() {
    }

    private void initList() {

        initTitle();

        listView = rootView.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In multiple mode a tap toggles one row and stays on the page. remove is given an
                // Integer so the value is removed, not the index: with selectedIds [0, 3], tapping
                // row 3 removes the value 3, leaving [0].
                if (multiSelect) {
                    CommonSpinnerItem spinnerItem = (CommonSpinnerItem) adapter.getItem(position);
                    if (spinnerItem.isChecked) {
                        spinnerItem.isChecked = false;
                        selectedIds.remove(Integer.valueOf(position));
                    } else {
                        spinnerItem.isChecked = true;
                        selectedIds.add(position);
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    // In single mode only the tapped row stays checked, selectedIds is replaced by
                    // that one position, and the result is confirmed at once.
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        CommonSpinnerItem spinnerItem = (CommonSpinnerItem) adapter.getItem(i);
                        if (i == position) {
                            spinnerItem.isChecked = true;
                        } else {
                            spinnerItem.isChecked = false;
                        }
                    }

                    LogHelper.d("blue", "item click",null);
                    selectedIds.clear();
                    selectedIds.add(position);
                    returnResult(Activity.RESULT_OK);
                }

            }
        });
    }

    /**
     * Collects positions whose item is checked, in list order: flags false, true, true give [1,
     * 2]. items must be non-null.
     */
    public ArrayList<Integer> getCheckedIndices(){
        ArrayList<Integer> checkedIndex = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked) {
                checkedIndex.add(i);
            }
        }

        return checkedIndex;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        items = (ArrayList<CommonSpinnerItem>) bundle.getSerializable("items");
        title = bundle.getString("title");
        multiSelect = bundle.getBoolean("isMutSelect", false);
        eventId = bundle.getInt("eventId",0);

        // Two input forms are accepted: a non-empty item list, whose isChecked flags give the
        // selection, or title strings plus selected positions.
        if (null != items && items.size() > 0) {
            selectedIds = getCheckedIndices();
        }
        else
        {
            // A missing position list becomes an empty one, so contains below never sees null.
            selectedIds = bundle.getIntegerArrayList("item_selected_ids");
            if (null == selectedIds) {
                selectedIds = new ArrayList<>();
            }
            // If no titles were passed either, items stays as it was read and is handed to the
            // adapter as is.
            ArrayList<String> item_titles = bundle.getStringArrayList("item_titles");
            if (null != item_titles) {
                items = new ArrayList<>();
                for (int i = 0; i < item_titles.size(); i++) {
                    // Each item gets its position as its second argument. Titles [A, B, C] with
                    // selected ids [2] leave only C checked.
                    CommonSpinnerItem item = new CommonSpinnerItem(item_titles.get(i), i);
                    items.add(item);
                    if (null != selectedIds && selectedIds.contains(i)) {
                        item.isChecked = true;
                    }
                }
            }

        }
        adapter = new CommonSpinnerAdapter(items,multiSelect,getActivity());

        // fromLocalSetting and device are read after initList, which is enough because they are
        // used only when returnResult runs on a later click.
        initList();
        fromLocalSetting = bundle.getBoolean("fromLocalSetting");
        device = (Device) bundle.getSerializable("Device");

    }

    @Override
    protected void initView(View view) {
        rootView = view;
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * The back arrow confirms in multiple mode, delivering the toggled rows, and cancels in single
     * mode, where a choice is only made by tapping a row.
     */
    public void initTitle(){
        View titleLayout = rootView.findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.pad_level3_screen_bg));
        TextView textView = titleLayout.findViewById(R.id.title_center);
        textView.setText(title);
        ImageView backImageView = titleLayout.findViewById(R.id.title_left_image);
        backImageView.setBackgroundResource(R.drawable.title_back_btn_s);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiSelect) {
                    returnResult(Activity.RESULT_OK);

                } else {
                    returnResult(Activity.RESULT_CANCELED);
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates the layout; views are looked up later through rootView.
        return inflater.inflate(R.layout.message_module_common_list_pad,container,false);
    }
}

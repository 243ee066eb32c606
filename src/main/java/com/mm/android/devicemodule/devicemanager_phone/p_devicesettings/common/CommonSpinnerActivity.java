/*
 * A picker screen that returns the positions of the chosen items. Items arrive either as a
 * serialized list carrying their own isChecked flags, or as a title list plus a list of selected
 * positions. After recreation, the adapter restored from the saved bundle overrides both of these.
 * selectedIds is kept in step with the isChecked flags and is returned under "item_selected_ids"
 * together with eventId. In single-select mode a tap returns at once, while in multi-select mode
 * the result is sent on back. A from value of 0 adds a select-all toggle to the title bar.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;

import adapter.CommonSpinnerAdapter;

public class CommonSpinnerActivity extends BaseActivity {

    /**
     * 传入的条目数据
     */
    private ArrayList<CommonSpinnerItem> items;
    /**
     * 界面标题
     */
    private String title;
    private ListView listView;
    private CommonSpinnerAdapter adapter;
    /**
     * 是否多选
     */
    private boolean multiSelect;
    /**
     * 选中条目Id集合
     */
    private ArrayList<Integer> selectedIds;
    /**
     * 调用接口的事件ID 用于回调标识
     */
    private int eventId;
    /**
     * Stays -1 when the "from" extra is absent, and only 0 turns on the select-all toggle.
     */
    private int from = -1;

    /**
     * Set only when from is 0, which is why refreshSelectAll is called only in that case.
     */
    private ImageView selectAllButton;

    /**
     * Returns list positions, not item ids. For example, if items 0 and 2 of 3 are checked, the
     * result is [0, 2], and it is empty when nothing is checked.
     */
    public ArrayList<Integer> collectCheckedIds() {
        ArrayList<Integer> checkedIds;
        checkedIds = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            CommonSpinnerItem item = items.get(i);
            if (item.isChecked) {
                checkedIds.add(i);
            }
        }
        return checkedIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is being recreated, the adapter rebuilds its items from the bundle,
        // and readIntent then takes the items from the adapter instead of the intent.
        if (savedInstanceState != null) {
            adapter = new CommonSpinnerAdapter(savedInstanceState, this);
        }
        setContentView(R.layout.device_module_common_list);
        // readIntent must run first because it sets items, selectedIds, from and adapter, all of
        // which the title bar and list setup read.
        readIntent();
        setupListView();
    }

    /**
     * 读取Intent数据
     */
    @SuppressWarnings("unchecked")
    private void readIntent() {
        items = (ArrayList<CommonSpinnerItem>) getIntent().getSerializableExtra("items");
        title = getIntent().getStringExtra("title");
        multiSelect = getIntent().getBooleanExtra("isMutSelect", false);
        eventId = getIntent().getIntExtra("eventId", 0);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", -1);
        }
        // A non-empty serialized list gives its selection through its flags. Otherwise the
        // "item_titles" and "item_selected_ids" extras are required, and item i gets position i:
        // titles [A, B, C] with ids [1] leave only B checked.
        if (items != null && items.size() > 0) {
            selectedIds = collectCheckedIds();
        } else {
            selectedIds = getIntent().getIntegerArrayListExtra("item_selected_ids");
            ArrayList<String> itemTitles = getIntent().getStringArrayListExtra("item_titles");
            items = new ArrayList<CommonSpinnerItem>();
            for (int i = 0; i < itemTitles.size(); i++) {
                CommonSpinnerItem item = new CommonSpinnerItem(itemTitles.get(i), i);
                items.add(item);
                if (selectedIds.contains(i)) {
                    item.isChecked = true;
                }
            }
        }
        if (adapter == null) {
            adapter = new CommonSpinnerAdapter(items, multiSelect, this);
        } else {
            // The restored adapter wins, so items are copied from it and the selection is
            // recomputed, discarding whatever the intent supplied.
            items = new ArrayList<CommonSpinnerItem>();
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add((CommonSpinnerItem) adapter.getItem(i));
            }
            selectedIds = collectCheckedIds();
        }
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar() {
        View v = findViewById(R.id.title_layout);
        ((TextView) v.findViewById(R.id.title_center)).setText(title);
        ImageView mSaveImage;
        mSaveImage = (ImageView) v.findViewById(R.id.title_left_image);
        mSaveImage.setBackgroundResource(R.drawable.title_back_btn_s);
        mSaveImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In multi-select mode, leaving returns the current selection as OK; in
                // single-select mode, leaving without a tap counts as cancel.
                if (multiSelect) {
                    sendResult(RESULT_OK);
                } else {
                    sendResult(RESULT_CANCELED);
                }
            }
        });

        if (from == 0) {
            selectAllButton = (ImageView) v.findViewById(R.id.title_right_image);
            selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
            // Only visible items count. The toggle starts selected when every visible item is
            // checked, for example 4 of 5 items visible and those 4 checked.
            int size = 0;
            int checkedSize = 0;
            for(CommonSpinnerItem item : items) {
                if(item.isVisible) {
                    size++;
                    if(item.isChecked) {
                        checkedSize++;
                    }
                }
            }
            // If no item is visible, both counts are 0, so the toggle starts selected.
            if (checkedSize == size) {
                selectAllButton.setSelected(true);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
            } else {
                selectAllButton.setSelected(false);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
            }
            // The cast requires the button's parent to be a RelativeLayout, and 8 dp is converted
            // to pixels for the margin.
            RelativeLayout.LayoutParams layoutPara = (RelativeLayout.LayoutParams) selectAllButton.getLayoutParams();
            layoutPara.rightMargin = DisplayUtil.dip2px(this, 8);
            selectAllButton.setLayoutParams(layoutPara);
            selectAllButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The branch tests the toggle's state from before the click, and the state is
                    // flipped only at the end. Selecting all leaves selectedIds holding exactly
                    // the positions of the visible items.
                    selectedIds.clear();
                    if (!selectAllButton.isSelected()) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(i);
                            if (item.isVisible) {
                                item.isChecked = true;
                                selectedIds.add(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
                    } else {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(i);
                            if (item.isVisible) {
                                item.isChecked = false;
                                selectedIds.remove(Integer.valueOf(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
                    }
                    selectAllButton.setSelected(!selectAllButton.isSelected());
                }
            });
            selectAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化ListView相关
     */
    private void setupListView() {
        setupTitleBar();
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (multiSelect) {
                    CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(position);
                    if (item.isChecked) {
                        // 取消选中
                        item.isChecked = false;
                        // Integer.valueOf makes remove delete the value equal to position rather
                        // than the element at that index. For example, with [3, 5], tapping
                        // position 5 leaves [3].
                        selectedIds.remove(Integer.valueOf(position));
                    } else {
                        // 选中
                        item.isChecked = true;
                        selectedIds.add(position);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Single select checks only the tapped item, reduces the selection to that one
                    // position, then returns OK and finishes immediately.
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(i);
                        if (i == position) {
                            item.isChecked = true;
                        } else {
                            item.isChecked = false;
                        }
                    }
                    selectedIds.clear();
                    selectedIds.add(position);
                    sendResult(RESULT_OK);
                }
                if (from == 0)
                    refreshSelectAll();
            }
        });
    }

    /**
     * Stops at the first visible unchecked item, and hidden items never clear the toggle. When no
     * item is visible, the toggle ends up selected.
     */
    private void refreshSelectAll() {
        boolean isAllSelected = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(i);
            if (!item.isChecked && item.isVisible) {
                isAllSelected = false;
                break;
            }
        }
        selectAllButton.setSelected(isAllSelected);
        if (isAllSelected) {
            selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
        } else {
            selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
        }
    }

    /**
     * 发送返回结果
     *
     * @param reaultCode
     */
    private void sendResult(int reaultCode) {
        // Both result codes carry the same extras, so a caller reading a cancel still receives the
        // current positions and the eventId it passed in.
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putIntegerArrayList("item_selected_ids", selectedIds);
        b.putInt("eventId", eventId);
        i.putExtras(b);
        setResult(reaultCode, i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title's back button, and it is consumed so the
        // default finish does not run without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (multiSelect) {
                sendResult(RESULT_OK);
            } else {
                sendResult(RESULT_CANCELED);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its own state so that onCreate can rebuild it through the bundle
        // constructor.
        adapter.saveState(outState);
    }
}

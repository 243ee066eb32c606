/*
 * List picker shown with the common_list_for_me layout that returns chosen positions to the
 * caller. Items come either as serialized CommonSpinnerItem objects under "items", whose isChecked
 * flags set the starting selection, or as "item_titles" plus "item_selected_ids" positions. Clicks
 * keep the items' flags and selectedIds in step: multi-select toggles one position, while single
 * select checks one position and closes immediately. Results carry "item_selected_ids" and
 * "eventId", and a select-all button appears only when the "from" extra is 0.
 */
package com.mm.android.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;

import adapter.CommonSpinnerAdapter;

import java.util.ArrayList;

public class CommonSpinnerActivityNew extends BaseActivity {
    private ListView listView;
    private ImageView selectAllButton;
    private boolean multiSelect;
    /**
     * Holds list positions of checked items. It is filled from the items at start, changed in
     * place by clicks, and sent back as "item_selected_ids".
     */
    private ArrayList<Integer> selectedIds;
    private ArrayList<CommonSpinnerItem> items;
    private String title;
    private int eventId;
    private CommonSpinnerAdapter adapter;
    /**
     * Stays -1 unless the "from" extra is present. Only 0 creates the select-all button, so
     * selectAllButton stays null for any other value.
     */
    private int fromSource = -1;

    /**
     * Every way of leaving goes through here. The current positions and the caller's eventId are
     * returned with the given code.
     */
    private void finishWithResult(int code) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("item_selected_ids", selectedIds);
        bundle.putInt("eventId", eventId);
        intent.putExtras(bundle);
        setResult(code, intent);
        finish();
    }

    private void readIntentExtras() {
        items = (ArrayList<CommonSpinnerItem>) getIntent().getSerializableExtra("items");
        title = getIntent().getStringExtra("title");
        multiSelect = getIntent().getBooleanExtra("isMutSelect", false);
        eventId = getIntent().getIntExtra("eventId", 0);
        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getIntExtra("from", -1);
        }

        // A non-empty "items" list wins, and its own flags define the selection. Otherwise the
        // items are built from titles.
        if (items != null && items.size() > 0) {
            selectedIds = getCheckedIds();
        } else {
            // This path needs both the "item_titles" and "item_selected_ids" extras. Item ids
            // equal their indexes, so titles [X, Y] with ids [0] check only X.
            selectedIds = getIntent().getIntegerArrayListExtra(
                    "item_selected_ids");
            ArrayList<String> itemStrings = getIntent()
                    .getStringArrayListExtra("item_titles");
            items = new ArrayList<CommonSpinnerItem>();

            for (int i = 0; i < itemStrings.size(); i++) {
                CommonSpinnerItem item = new CommonSpinnerItem(
                        itemStrings.get(i), i);
                items.add(item);
                if (selectedIds.contains(i)) {
                    item.isChecked = true;
                }
            }
        }
        // An adapter restored from saved state in onCreate is kept and supplies the items.
        if (adapter == null) {
            adapter = new CommonSpinnerAdapter(items, multiSelect, this);
        } else {
            // Items are taken from the restored adapter so later counts and getCheckedIds use the
            // restored flags instead of the intent's.
            items = new ArrayList<CommonSpinnerItem>();
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add((CommonSpinnerItem) adapter.getItem(i));
            }
            selectedIds = getCheckedIds();
        }
    }

    private void initTitleBar() {
        View title_layout = findViewById(R.id.title_layout);
        ((TextView) title_layout.findViewById(R.id.title_center)).setText(title);
        ImageView backButton = (ImageView) title_layout.findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_back_btn_s);
        backButton.setOnClickListener(this::onBackClicked);

        // The select-all button is set up only for "from" 0, and updateSelectAllState is guarded
        // the same way.
        if (this.fromSource == 0) {
            this.selectAllButton = (ImageView) title_layout.findViewById(R.id.title_right_image);
            selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
            int itemSize = 0;
            int checkedSize = 0;
            for (CommonSpinnerItem itemTemp : items) {
                if (itemTemp.isVisible) {
                    itemSize++;
                    if (itemTemp.isChecked) {
                        checkedSize++;
                    }
                }
            }
            // Counts visible items only. For example, 4 items with 2 visible and both selected marks
            // the button as all selected.
            if (checkedSize == itemSize) {
                selectAllButton.setSelected(true);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
            } else {
                selectAllButton.setSelected(false);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (selectAllButton.getLayoutParams());
            // Sets an 8 dp right margin on the right title image, converted to pixels.
            layoutParams.rightMargin = DisplayUtil.dip2px(this, 8);
            selectAllButton.setLayoutParams(layoutParams);
            selectAllButton.setOnClickListener(this::onSelectAllClicked);
            selectAllButton.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        initTitleBar();

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * Multi-select treats back as confirming the current picks, while single select treats it as
     * cancelling. Both still send the positions.
     */
    private void onBackClicked(View v) {
        if (multiSelect) {
            finishWithResult(RESULT_OK);
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    private void onSelectAllClicked(View v) {
        // Emptied first, so after selecting all it holds exactly the visible positions and after
        // clearing it is empty. Hidden items' flags are not touched.
        selectedIds.clear();
        if (!selectAllButton.isSelected()) {// 全选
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
                    // Boxing the position makes this remove by value. An int argument would remove
                    // by list index instead.
                    selectedIds.remove(Integer.valueOf(i));
                }
            }
            adapter.notifyDataSetChanged();
            selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
        }
        // The state flips after the branch that was chosen by the old state, so taps alternate
        // between selecting all and clearing.
        selectAllButton.setSelected(!selectAllButton.isSelected()); // 设置全选按钮状态
    }

    /**
     * In multi-select a tap toggles one row. For example, with [1] selected, tapping 3 gives [1,
     * 3] and tapping 1 then gives [3].
     */
    private void onItemClicked(AdapterView adapter, View view, int position, long l) {
        if (multiSelect) {
            CommonSpinnerItem item = (CommonSpinnerItem) this.adapter.getItem(position);
            if (item.isChecked) {
                item.isChecked = false;
                selectedIds.remove(Integer.valueOf(position));
            } else {
                item.isChecked = true;
                selectedIds.add(position);
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // Single select checks only the tapped row, returns that position with RESULT_OK and
            // closes after one tap.
            int itemCount = this.adapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                CommonSpinnerItem item = (CommonSpinnerItem) this.adapter.getItem(i);
                if (i == position) {
                    item.isChecked = true;
                } else {
                    item.isChecked = false;
                }
            }
            selectedIds.clear();
            selectedIds.add(position);
            finishWithResult(RESULT_OK);
        }

        if (this.fromSource == 0) {
            updateSelectAllState();
        }
    }

    /**
     * Only visible unchecked items clear the flag. For example, two visible checked items and one
     * hidden unchecked item still give "all selected", and so does an empty list.
     */
    private void updateSelectAllState() {
        // 设置全选按钮选中状态
        boolean isSelectAll = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            CommonSpinnerItem tempitem = (CommonSpinnerItem) adapter.getItem(i);
            if (!tempitem.isChecked && tempitem.isVisible) {
                isSelectAll = false;
                break;
            }
        }
        selectAllButton.setSelected(isSelectAll);
        if (isSelectAll) {
            selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
        } else {
            selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
        }
    }

    /**
     * Uses the items field, not the adapter. For example, flags [false, true] give [1].
     */
    public ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked) {
                ids.add(i);
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is restored before readIntentExtras so that method keeps it and reads the
        // items and selection from it.
        if (savedInstanceState != null) {
            adapter = new CommonSpinnerAdapter(savedInstanceState, this);
        }
        setContentView(R.layout.common_list_for_me);
        readIntentExtras();
        initListView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the adapter's state for the bundle constructor used in onCreate.
        adapter.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and behaves like the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (multiSelect) {
                finishWithResult(RESULT_OK);
            } else {
                finishWithResult(RESULT_CANCELED);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Full-screen list picker that returns the chosen positions to its caller. Items arrive either as
 * a serialized CommonSpinnerItem list under "items", whose isChecked flags give the starting
 * selection, or as "item_titles" strings plus "item_selected_ids" positions. Every click updates
 * both the items' isChecked flags and selectedIds. In multi-select a click toggles one position;
 * in single select it checks one position and finishes at once. Every result carries
 * "item_selected_ids" and "eventId", and when the "from" extra is 0 a title-bar button checks or
 * clears all visible items.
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

public class CommonSpinnerActivity extends BaseActivity {
    private ListView listView;
    private ImageView selectAllButton;
    private boolean multiSelect;
    /**
     * Holds list positions of checked items, not item ids. It is rebuilt from the items at start,
     * edited in place by clicks, and returned as "item_selected_ids".
     */
    private ArrayList<Integer> selectedIds;
    private ArrayList<CommonSpinnerItem> items;
    private String title;
    private int eventId;
    private CommonSpinnerAdapter adapter;
    /**
     * Stays -1 unless the intent has a "from" extra. Only the value 0 turns on the select-all
     * button, and selectAllButton is assigned only in that case.
     */
    private int fromSource = -1;

    /**
     * The single exit path. It packs the current positions and the caller's eventId into the
     * result and closes the screen, whatever the result code.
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

        // A non-empty "items" list takes priority, and its selection is read from the items' own
        // flags. Otherwise the list is built from plain titles.
        if (items != null && items.size() > 0) {
            selectedIds = getCheckedIds();
        } else {
            // This branch expects both "item_titles" and "item_selected_ids". Each title becomes
            // an item whose id is its index, and it is checked if that index is listed. For
            // example, titles [A, B, C] with ids [2] check only C.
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
        // An adapter rebuilt from saved state in onCreate is kept, and the list follows it.
        if (adapter == null) {
            adapter = new CommonSpinnerAdapter(items, multiSelect, this);
        } else {
            // Items are rebuilt from the restored adapter so that getCheckedIds and the select-all
            // count read the restored flags rather than the intent's.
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
        // Back in the title bar behaves like the hardware back key: multi-select returns its
        // current picks as RESULT_OK, and single select returns RESULT_CANCELED.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSelect) {
                    finishWithResult(RESULT_OK);
                } else {
                    finishWithResult(RESULT_CANCELED);
                }
            }
        });

        // The select-all button exists only when the "from" extra is 0. updateSelectAllState is
        // guarded by the same check, because selectAllButton stays null otherwise.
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
            // Compares the checked visible count with visible items only. For example, 5 items
            // with 3 visible and those 3 checked shows "all selected".
            if (checkedSize == itemSize) {
                selectAllButton.setSelected(true);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_selectall_n);
            } else {
                selectAllButton.setSelected(false);
                selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (selectAllButton.getLayoutParams());
            // Sets an 8 dp right margin on the title bar's right image, converted to pixels for
            // this screen.
            layoutParams.rightMargin = DisplayUtil.dip2px(this, 8);
            selectAllButton.setLayoutParams(layoutParams);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptied first, so selecting all leaves exactly the visible positions and
                    // clearing leaves the list empty. Hidden items keep their flags.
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
                                // Removing by Integer value drops the position itself. A plain int
                                // would call remove(int index) and take out whatever entry sits at
                                // that index.
                                selectedIds.remove(Integer.valueOf(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setBackgroundResource(R.drawable.common_nav_cancelall_n);
                    }
                    // The branch above chose by the old state, and the state flips only
                    // afterwards, so each tap alternates between select-all and clear.
                    selectAllButton.setSelected(!selectAllButton.isSelected()); // 设置全选按钮状态
                }
            });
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
     * In multi-select a tap toggles one item and its position. For example, with [0, 2] selected,
     * tapping 2 leaves [0], and tapping 1 then gives [0, 1].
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
            // Single select checks only the tapped row. It returns just that position with
            // RESULT_OK, so the screen closes after one tap.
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

        // Keeps the select-all button in step after a row tap. It runs only when the button was
        // created.
        if (this.fromSource == 0) {
            updateSelectAllState();
        }
    }

    /**
     * Ignores hidden items. For example, a visible checked item and a hidden unchecked one still
     * count as all selected, and an empty list also counts as all selected.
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
     * Reads positions from the items field rather than the adapter. For example, flags [true,
     * false, true] give [0, 2].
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
        // The adapter is restored before readIntentExtras runs, because that method keeps an
        // existing adapter and takes the items and selection from it.
        if (savedInstanceState != null) {
            adapter = new CommonSpinnerAdapter(savedInstanceState, this);
        }
        setContentView(R.layout.common_list);
        readIntentExtras();
        initListView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's state so onCreate can rebuild it from the bundle after recreation.
        adapter.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes like the title-bar back button: RESULT_OK with the
        // picks in multi-select, RESULT_CANCELED in single select.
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

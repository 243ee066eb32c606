/*
 * Lets the user switch push on or off per channel within a group. The entries from the intent are
 * flattened into one row list, each entry followed by its channels, and the adapter draws entries
 * in bold without a checkbox and channels with a checkbox picked from isChecked. A tap flips a
 * channel's checked flag on the node itself, so the list read from the intent is the same object
 * that goes back as the result, carrying every change. The title's back button and system back
 * both end in onBackPressed, which finishes with RESULT_OK.
 */
package com.mm.android.messagemodule.phone;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.android.messagemodule.common.PushNode;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * Picks the channels of a push group whose entries have channels of their own (extras "data", the
 * group's entries, and "title"): each entry is a heading over its channels, and a tap checks or
 * unchecks a channel. Back returns the edited entries under "data" (RESULT_OK).
 */
public class PushSelectActivity extends BaseFragmentActivity {
    /**
     * The entries as received; taps change their channels in place, and this same list is
     * returned.
     */
    private ArrayList<PushNode> nodes;
    /** The rows: entries (headings) and their channels, in order. */
    private final List<PushNode> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives an empty list and an empty screen instead of a failure later.
        nodes = (ArrayList<PushNode>) getIntent().getSerializableExtra("data");
        if (nodes == null) {
            nodes = new ArrayList<>();
        }
        // Row order example: entry A with channels a1, a2 and entry B with b1 give rows A, a1, a2,
        // B, b1; adapter and click positions index into this list.
        for (PushNode node : nodes) {
            rows.add(node);
            rows.addAll(node.getPushItems());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitle title = new CommonTitle(this);
        title.initView(R.drawable.title_btn_back, 0, 0);
        String text = getIntent().getStringExtra("title");
        title.setTitleTextCenter(text == null ? "" : text);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == CommonTitle.ID_LEFT) {
                    onBackPressed();
                }
            }
        });
        root.addView(title);
        final ListView list = new ListView(this);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = convertView == null
                        ? (CheckedTextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
                        : (CheckedTextView) convertView;
                PushNode node = rows.get(position);
                // A row counts as a heading when it is one of the entries; contains uses equals
                // and scans the entries once per row drawn.
                boolean heading = nodes.contains(node);
                row.setText(node.getTitle());
                row.setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
                // Headings have no check (no drawable: AppCompat's row looks an id up, and 0 is none);
                // a channel shows whether it pushes.
                row.setCheckMarkDrawable(heading ? null : getResources().getDrawable(node.isChecked()
                        ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background));
                row.setChecked(node.isChecked());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushNode node = rows.get(position);
                // Taps on headings change nothing; for a channel, notifying the adapter redraws
                // the rows, and getView picks the checkbox drawable again from the new isChecked.
                if (!nodes.contains(node)) {
                    node.setChecked(!node.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Height 0 with weight 1 makes the list fill the space left under the title.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // Sent even when nothing was tapped, so the caller always receives the entries back.
        result.putExtra("data", nodes);
        setResult(RESULT_OK, result);
        finish();
    }
}

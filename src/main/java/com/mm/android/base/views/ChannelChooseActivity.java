/*
 * Lets a remote config screen pick one channel or a set of channels and hands the choice back as
 * an activity result. initData turns the extras into rows (list position to channel index) and
 * selected; initViews wires the title bar and list to toggle, which either finishes at once or
 * flips the channel in selected and redraws. The adapter reads rows and selected to draw each row.
 * The back button and back key both finish with RESULT_CANCELED and no data.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel picker of the remote config screens. The rows are the "channelNames" extra, limited to
 * the indexes in "showlist" (or, for type 101, "openChannels") when given; "usefulChannel" holds
 * the indexes checked at start. Types 100 and 101 are single choice: a tap returns the index as
 * "channelNum" at once. Any other type is multiple choice, returned as the "usefulChannel" int
 * array on save.
 */
public class ChannelChooseActivity extends BaseActivity {

    private static final int TYPE_SINGLE = 100;
    private static final int TYPE_SINGLE_OPEN = 101;

    private int type;
    private String[] channelNames;
    /** Channel index of each row. */
    private final List<Integer> rows = new ArrayList<>();
    /**
     * Channel indexes in the order they were first checked; indexes from "usefulChannel" stay even
     * when no row shows them, and save returns them too.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();
    private ChannelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listtree);
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        channelNames = intent.getStringArrayExtra("channelNames");
        // With no names there are no rows, and save can only return the "usefulChannel" entries.
        if (channelNames == null) {
            channelNames = new String[0];
        }
        ArrayList<Integer> shown = intent.getIntegerArrayListExtra("showlist");
        // "openChannels" counts only when "showlist" is absent and the type is 101.
        if (shown == null && type == TYPE_SINGLE_OPEN) {
            shown = intent.getIntegerArrayListExtra("openChannels");
        }
        for (int i = 0; i < channelNames.length; i++) {
            // i is boxed for contains, so the Integer values of the list are matched. With 4 names
            // and showlist [1, 3], rows is [1, 3] and position 1 stands for channel 3; listed
            // indexes past the names are ignored.
            if (shown == null || shown.contains(i)) {
                rows.add(i);
            }
        }
        int[] useful = intent.getIntArrayExtra("usefulChannel");
        if (useful != null) {
            for (int channel : useful) {
                selected.add(channel);
            }
        }
    }

    private boolean isSingleChoice() {
        return type == TYPE_SINGLE || type == TYPE_SINGLE_OPEN;
    }

    private void initViews() {
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutSaving();
            }
        });

        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(R.string.fav_choose_channel);

        ImageView save = (ImageView) findViewById(R.id.title_right_image);
        save.setBackgroundResource(R.drawable.title_save_btn);
        // Single choice returns on the tap, so there is nothing to save.
        save.setVisibility(isSingleChoice() ? View.INVISIBLE : View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array keeps the order of selected.
                int[] result = new int[selected.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = selected.get(i);
                }
                Intent intent = new Intent();
                intent.putExtra("usefulChannel", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ListView list = (ListView) findViewById(R.id.list);
        adapter = new ChannelAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
    }

    private void toggle(int position) {
        // Kept boxed so that remove below removes this channel value, not the element at that
        // index.
        Integer channel = rows.get(position);
        if (isSingleChoice()) {
            Intent intent = new Intent();
            // The channel index is returned, not the list position.
            intent.putExtra("channelNum", channel.intValue());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // remove returns false when the channel was not checked, and it is then added, so each tap
        // flips it.
        if (!selected.remove(channel)) {
            selected.add(channel);
        }
        adapter.notifyDataSetChanged();
    }

    private void finishWithoutSaving() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled like the back button so the caller always gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithoutSaving();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ChannelAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        ChannelAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.device_item, parent, false);
            }
            convertView.findViewById(R.id.device_icon).setVisibility(View.GONE);
            TextView name = (TextView) convertView.findViewById(R.id.device_item_desc);
            // rows turns the list position into the index of the name in channelNames.
            name.setText(channelNames[rows.get(position)]);
            ImageView check = (ImageView) convertView.findViewById(R.id.device_arrow);
            check.setBackgroundResource(selected.contains(rows.get(position))
                    ? R.drawable.common_body_check_h : R.drawable.common_body_check_n);
            // The icon gets its own listener, which makes it take its taps from the row, so they
            // are sent to the same toggle; each bind replaces it, so a recycled view toggles the
            // position it last showed.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            return convertView;
        }
    }
}

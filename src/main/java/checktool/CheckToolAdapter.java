/*
 * Feeds the check-tool grid from a list of tool ids: setData swaps in the list and asks the grid
 * to redraw, and getView fills each cell with the label that labelOf picks for its id.
 */
package checktool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-tool hub's grid: one cell per tool id ("TOOL_WIFI", "TOOL_PUSH", "TOOL_PWD_RESET"),
 * labelled with the tool's name.
 */
public class CheckToolAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutRes;
    private List<String> data = new ArrayList<>();

    public CheckToolAdapter(Context context, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getCount and getItem always have a list to read.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only a new one is inflated, with the parent giving
        // layout params but not attached to it.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.device_item_desc)).setText(labelOf(data.get(position)));
        return convertView;
    }

    private static int labelOf(String tool) {
        switch (tool) {
            case "TOOL_WIFI":
                return R.string.mobile_common_wifi_check_tool;
            case "TOOL_PUSH":
                return R.string.push_check_tool;
            case "TOOL_PWD_RESET":
                return R.string.more_reset_pwd;
            // Any id other than the three known ones, e.g. "TOOL_X", gets the general tool manager
            // label.
            default:
                return R.string.text_tool_manager;
        }
    }
}

/*
 * Shows a list of alarm parts, each as a row with its name and an on/off switch for the current
 * mode. setData stores the list, turning null into an empty list, and stores the mode, then
 * redraws. getView reads each switch's state from TelriLorHelper.isPartOnInMode. A tap flips the
 * switch and writes the rebuilt mode state back into that same AlarmPart, so getParts later
 * returns the edited parts.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.deviceaddbase.helper.TelriLorHelper;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.utils.UIUtils;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

import java.util.ArrayList;

public class BoxModeChildAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so switch taps edit the caller's own AlarmPart
     * objects.
     */
    ArrayList<AlarmPart> parts;
    /**
     * One mode serves every row, both to read each part's state and to build its new one.
     */
    TelriLorHelper.TelriLorMode mode;

    public BoxModeChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the list with any switch changes applied; it is null until setData has run.
     */
    public ArrayList<AlarmPart> getParts() {
        return parts;
    }

    /**
     * Null becomes an empty list so that getCount and getView can always call size();
     * notifyDataSetChanged makes the list rebind every row.
     */
    public void setData(ArrayList<AlarmPart> parts, TelriLorHelper.TelriLorMode mode) {
        this.parts = parts;
        if (parts == null) {
            this.parts = new ArrayList<>();
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires setData to have run first, since parts starts out null.
        return parts.size();
    }

    /**
     * Rows are looked up by position only, so no item object or id is given out.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Kept in the row's tag so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder2 {
        ImageView icon;
        TextView descText;
        ImageView arrow;
        View divider;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder2 viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            if (AppContext.getInstance().isPad()) {
                view = inflater.inflate(R.layout.device_module_device_item_pad, null);
            } else {
                view = inflater.inflate(R.layout.device_module_device_item, null);
            }
            viewHolder.icon = (ImageView) view.findViewById(R.id.device_icon);
            viewHolder.descText = (TextView) view.findViewById(R.id.device_item_desc);
            viewHolder.arrow = (ImageView) view.findViewById(R.id.device_arrow);
            viewHolder.divider = view.findViewById(R.id.line);

            if (AppContext.getInstance().isPad()) {
                // The switch is set to 52x32 dp on a pad and 47x28 dp otherwise, converted to
                // pixels; the cast needs the arrow to sit in a RelativeLayout.
                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) viewHolder.arrow.getLayoutParams();
                arrowParams.width = UIUtils.dip2px(context, 52);
                arrowParams.height = UIUtils.dip2px(context, 32);
                arrowParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.control_view_padding);

                viewHolder.arrow.setLayoutParams(arrowParams);
            } else {
                RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) viewHolder.arrow.getLayoutParams();
                arrowParams.width = UIUtils.dip2px(context, 47);
                arrowParams.height = UIUtils.dip2px(context, 28);
                arrowParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.control_view_padding);
                viewHolder.arrow.setLayoutParams(arrowParams);
            }
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder2) view.getTag();
        }
        // Only the last row hides its divider; with 3 parts, row 2 hides it. Both branches are set
        // because a recycled row keeps its old visibility.
        if (position == parts.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        viewHolder.descText.setText(parts.get(position).getName());
        viewHolder.arrow.setImageResource(R.drawable.common_body_switch);
        // The selected flag is the switch's only state, and the click handler reads it back.
        viewHolder.arrow.setSelected(TelriLorHelper.isPartOnInMode(mode, parts.get(position)));
        viewHolder.icon.setVisibility(View.GONE);
        // Each bind sets a new listener that replaces the recycled row's old one and captures this
        // position and holder.
        viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip must come first, because the new mode state is built from the switch's
                // updated selection.
                viewHolder.arrow.setSelected(!viewHolder.arrow.isSelected());
                parts.get(position).setModeState(TelriLorHelper.buildModeState(mode, parts.get(position), viewHolder.arrow.isSelected()));
            }
        });
        return view;
    }
}

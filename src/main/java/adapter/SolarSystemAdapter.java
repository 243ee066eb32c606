/*
 * Lists SolarSystemItem rows, each with a name, an id and a status icon for online, offline or
 * alarm. The constructor copies the given items into allItems but leaves the shown list empty, so
 * rows appear only after setItems. getCount, getItem and getView read only the list set there.
 * Views are recycled through a SolarViewHolder stored as the row's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;

import java.util.ArrayList;
import java.util.List;

public class SolarSystemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * items is what the list shows and what every getter reads; allItems holds the constructor's
     * items.
     */
    private List<SolarSystemItem> items,allItems;
    private int layoutRes;

    public SolarSystemAdapter(Context context, int layoutRes,List<SolarSystemItem> items) {
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.allItems = new ArrayList<>();
        this.items =  new ArrayList<>();
        // Copied into a new list, so later adds or removes on the caller's list don't reach
        // allItems.
        allItems.addAll(items);
    }

    /**
     * Keeps the caller's list itself rather than a copy. Rows already shown change only once the
     * list is redrawn, for example through notifyDataSetChanged.
     */
    public void setItems(List<SolarSystemItem> items) {
        this.items =items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SolarViewHolder viewHolder;
        final SolarSystemItem item = items.get(position);
        // Only a null convertView is inflated; any other view is taken to carry a SolarViewHolder
        // tag set by this method.
        if (convertView == null) {
            viewHolder = new SolarViewHolder();
            convertView = inflater.inflate(R.layout.device_module_solar_row_item, null);
            convertView.setBackgroundResource(R.color.color_common_all_page_bg);
            viewHolder.rootView = convertView.findViewById(R.id.root);
            viewHolder.dividerLine = convertView.findViewById(R.id.solar_item_line);
            viewHolder.labelText = (TextView) convertView.findViewById(R.id.solar_id_label);
            viewHolder.idText = (TextView) convertView.findViewById(R.id.solar_id);
            viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.solar_rightarrow);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.solar_name);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.solar_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SolarViewHolder) convertView.getTag();
        }
        // Set on the root child at every bind, while the inflated row's own background is set
        // once, at inflation.
        viewHolder.rootView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
        // Any status other than the three named ones, null included, falls back to the offline
        // icon.
        if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_ONLINE) {
            viewHolder.statusIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_list_online_n);
        } else if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE) {
            viewHolder.statusIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_list_offline_n);
        } else if (item.getStatus() == SolarSystemItem.SOLAR_STATUS.SOLAR_ALARM) {
            viewHolder.statusIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_list_alarm_n);
        } else {
            viewHolder.statusIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_list_offline_n);
        }
        viewHolder.nameText.setText(item.getName());
        viewHolder.idText.setText(item.getId());
        return convertView;
    }

    private static class SolarViewHolder {
        View rootView;
        View dividerLine;
        TextView labelText;
        TextView idText;
        ImageView arrowIcon;
        TextView nameText;
        ImageView statusIcon;
    }

}

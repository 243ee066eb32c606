/*
 * Lists cities as time-zone rows with the text "(zone)name" and marks the city at selectedIndex
 * with an icon. getSelectedCity returns the city at that index. setSelectedIndex only stores the
 * index, so the mark moves when rows are next bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {
    private Context context;
    private List<CityHelper.City> cities;
    /**
     * Starts at the first city, so getSelectedCity needs a non-empty list even before any choice
     * is made.
     */
    private int selectedIndex = 0;

    public TimeZoneAdapter(Context context, List<CityHelper.City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public CityHelper.City getSelectedCity() {
        return cities.get(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeZoneViewHolder viewHolder;
        if (convertView == null) {
            // The row layout comes from the app's fragment provider, and that layout must contain
            // time_zone_name and time_zone_select.
            int resId = AppContext.getFragmentProvider().getTimeZoneLayoutId();
            // Inflating against parent without attaching gives the row the parent's layout params;
            // the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            viewHolder = new TimeZoneViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.time_zone_name);
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.time_zone_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TimeZoneViewHolder) convertView.getTag();
        }
        // Example: zone Z and name N give "(Z)N", with no space after the bracket.
        viewHolder.nameText.setText("(" + cities.get(position).getTimeZone() + ")" + cities.get(position).getName());
        if (position == selectedIndex) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class TimeZoneViewHolder {
        TextView nameText;
        ImageView selectIcon;
    }
}

package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the country select list. Each entry has a "name" and a "value"; an entry whose value is
 * "title" is a letter header (shown bold, never checked), the others are countries. The country
 * whose name is the selected name shows the check mark.
 */
public class CountryListAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<Map<String, String>> data = new ArrayList<>();
    private String selectedName = "";

    public CountryListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Shows the given entries (kept by reference) and refreshes the list. */
    public void setData(List<Map<String, String>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Does not refresh; setData or notifyDataSetChanged moves the check mark. */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView name = view.findViewById(R.id.splash_country_item_name);
        ImageView check = view.findViewById(R.id.splash_country_item_check);
        Map<String, String> item = data.get(position);
        boolean header = "title".equals(item.get("value"));
        name.setText(item.get("name"));
        name.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        check.setVisibility(!header && item.get("name").equals(selectedName) ? View.VISIBLE : View.GONE);
        return view;
    }
}

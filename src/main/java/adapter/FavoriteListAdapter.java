package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favorite groups in the preview's favorite pop window, one group name a row.
 */
public class FavoriteListAdapter extends BaseAdapter {

    /** Implemented by the pop window that shows the list. */
    public interface FavoriteListAdapterListener {
    }

    private final LayoutInflater inflater;
    private final List<Group> groups = new ArrayList<>();
    private FavoriteListAdapterListener listener;

    /**
     * @param viewType the pop window's layout variant (0 from the factory); the rows look alike in all
     */
    public FavoriteListAdapter(Context context, List<Group> groups, int viewType) {
        this.inflater = LayoutInflater.from(context);
        setGroups(groups);
    }

    public void setListener(FavoriteListAdapterListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with these groups (null empties the list) and refreshes. */
    public void setGroups(List<Group> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Group getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).getGroupId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(groups.get(position).getGroupName());
        return convertView;
    }
}

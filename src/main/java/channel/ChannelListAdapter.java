package channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.mvp.entity.ChannelEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a favourite group. In edit mode each row carries a check mark and rows can be
 * picked (for deleting); the listener hears of each change of the picked rows.
 */
public class ChannelListAdapter extends BaseAdapter {

    /** Told when the picked rows change. */
    public interface ChannelAdapterListener {
        void onSelectionChanged();
    }

    private final LayoutInflater inflater;
    private final int layoutRes;
    private final ChannelAdapterListener listener;
    private List<ChannelEntity2> data = new ArrayList<>();
    private final List<ChannelEntity2> selected = new ArrayList<>();
    private boolean editMode;

    public ChannelListAdapter(Context context, int layoutRes, ChannelAdapterListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    public List<ChannelEntity2> getData() {
        return data;
    }

    public void setData(List<ChannelEntity2> data) {
        this.data = data == null ? new ArrayList<ChannelEntity2>() : data;
        selected.clear();
        changed();
    }

    /** The picked channels, in the order they were picked. */
    public List<ChannelEntity2> getSelected() {
        return selected;
    }

    /** Edit mode on or off; leaving it drops the picks. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        changed();
    }

    /** Picks the row at the position, or drops it when it is picked. */
    public void select(int position) {
        ChannelEntity2 channel = data.get(position);
        if (!selected.remove(channel)) {
            selected.add(channel);
        }
        changed();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(data);
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChannelEntity2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        ChannelEntity2 channel = data.get(position);
        ((TextView) convertView.findViewById(R.id.device_item_desc)).setText(channel.getName());
        ImageView check = convertView.findViewById(R.id.device_arrow);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setBackgroundResource(selected.contains(channel) ? R.drawable.common_body_check_h
                : R.drawable.common_body_check_n);
        check.setOnClickListener(v -> select(position));
        return convertView;
    }
}

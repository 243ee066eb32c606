package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.ListElement.SELECT_STATE;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a device/channel tree with a check mark each (picked, half picked for a device with
 * some channels picked, or not). The listener hears of each new list.
 */
public class TreeAdapter extends BaseAdapter {

    /** Told when the picked rows may have changed. */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    private final LayoutInflater inflater;
    private final int layoutRes;
    private final Group group;
    private final SelectionListener listener;
    private List<ListElement> data;

    public TreeAdapter(Context context, int layoutRes, List<ListElement> data, Group group, SelectionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.data = data == null ? new ArrayList<ListElement>() : data;
        this.group = group;
        this.listener = listener;
    }

    public List<ListElement> getData() {
        return data;
    }

    public void setData(List<ListElement> data) {
        this.data = data == null ? new ArrayList<ListElement>() : data;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /** The picked rows, devices and channels. */
    public List<ListElement> getSelectedElements() {
        List<ListElement> selected = new ArrayList<>();
        for (ListElement element : data) {
            if (element.getSelectState() == SELECT_STATE.ALL_SELECTED) {
                selected.add(element);
            }
        }
        return selected;
    }

    /** How many channel rows are picked. */
    public int getChannelCount() {
        int count = 0;
        for (ListElement element : getSelectedElements()) {
            if (!element.isMhasChild()) {
                count++;
            }
        }
        return count;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ListElement getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        ListElement element = data.get(position);
        ((TextView) convertView.findViewById(R.id.device_item_desc)).setText(element.getName());
        ImageView check = convertView.findViewById(R.id.device_arrow);
        switch (element.getSelectState()) {
            case ALL_SELECTED:
                check.setBackgroundResource(R.drawable.common_body_check_h);
                break;
            case HALF_SELECTED:
                check.setBackgroundResource(R.drawable.common_body_checkhalf_n);
                break;
            default:
                check.setBackgroundResource(R.drawable.common_body_check_n);
                break;
        }
        return convertView;
    }
}
